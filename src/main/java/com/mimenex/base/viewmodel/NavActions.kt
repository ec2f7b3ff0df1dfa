/*
 * Wraps a NavHostController so screens can navigate by route string and pass results back through
 * back-stack entries' savedStateHandle. Results are written with setResult, navigateUpWithResult
 * or the keyed popBackStack variants, and read on the receiving screen through GetOnResult with
 * the same key.
 */
package com.mimenex.base.viewmodel

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.mimenex.base.ex.GetOnResult

class NavActions(private val navController: NavHostController) {

    val controller: NavHostController
        get() = navController

    /**
     * 跳转页面，route不在导航图中时不跳转
     */
    fun navigate(route: String) {
        // findNode returns null for a route absent from the graph, so the call then does nothing
        // instead of throwing.
        navController.graph.findNode(route)?.apply {
            navController.navigate(route.ifBlank { "tab_page" })
        }
    }

    /**
     * 返回上一页
     */
    fun navigateUp() {
        navController.navigateUp()
    }

    /**
     * 跳转并关闭当前界面
     */
    fun navigateToAndFinishedSelf(route: String) {
        navController.navigate(route) {
            // The `!!` throws when there is no current destination; popping up to the current
            // route inclusively removes this page, so Back skips it.
            popUpTo(getCurrentRouteName()!!) {
                inclusive =
                    true//inclusive = true:表示当前页面也一并弹出
            }
        }
    }

    /**
     * 跳转并关闭先前界面
     */
    fun navigateToAndSingleTop(route: String, popUpToRoute: String) {
        navController.navigate(route) {
            popUpTo(popUpToRoute) {
                inclusive = true
            }
            launchSingleTop = true  // 避免重复创建目标页面的实例
        }
    }

    /**
     * 回到上一页，并携带内容过去
     */
    fun navigateUpWithResult(key: String, value: Any) {
        // The value is stored before navigating up so the previous screen finds it on return; with
        // no previous entry it is dropped.
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
        navController.navigateUp()
    }

    /**
     * 回到上一页
     */
    fun popBackStack() {
        navController.popBackStack()
    }

    /**
     * 返回上一页，并携参数回去
     */
    fun popBackStack(key: String, value: Any) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
        navController.popBackStack()
    }


    /**
     * 返回到指定页面，inclusive为true时该页面也一并弹出
     */
    fun popBackStackInclusive(route: String, inclusive: Boolean = false) {
        navController.popBackStack(route = route, inclusive = inclusive)
    }

    /**
     * 返回到指定页面，并携参数回去
     */
    fun popBackStackInclusive(
        route: String,
        key: String,
        value: Any,
        inclusive: Boolean = false
    ) {
        // getBackStackEntry throws IllegalArgumentException if the route is not on the back stack,
        // so nothing is popped.
        navController.getBackStackEntry(route).savedStateHandle[key] = value
        navController.popBackStack(route = route, inclusive = inclusive)
    }


    /**
     * 给上一页设置返回内容
     */
    fun setResult(key: String, value: Any) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    /**
     * 给具体页面设置返回内容
     */
    fun setResult(route: String, key: String, value: Any) {
        //route的页面一定要启动过
        navController.getBackStackEntry(route).savedStateHandle[key] = value
    }

    @Composable
    fun <T> GetOnResult(resultKey: String, callback: (T) -> Unit) {
        navController.GetOnResult<T>(resultKey, callback)
    }

    /**
     * Null before any destination is shown.
     */
    fun getCurrentRouteName() = navController.currentDestination?.route
}
