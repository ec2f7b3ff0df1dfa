/*
 * Handles the search field's keyboard action. Guests (stored loginType 0) are sent to login.
 * Otherwise, a non-empty query navigates to the search page with cityId and the query as route
 * arguments, and an empty query shows a snackbar.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.mimenex.base.ex.createRoute
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 搜索框键盘完成：游客去登录页，否则跳转搜索页或提示空关键词。
 */
internal class SearchKeyboardAction(
    private val unifyViewModel: ShoppingMallViewModel,
    private val shoppingListViewModel: ShoppingListViewModel,
    private val scope: CoroutineScope,
    private val search: MutableState<String>,
    private val snackBarState: SnackbarHostState,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardScope: KeyboardActionScope) {
        //是否登录判断
        val loginType = MMKVUtils.getInt("loginType")
        if (loginType != null && loginType == 0) {
            //游客状态
            unifyViewModel.navigateTo("login_new_page")
            return
        }
        // Only an exactly empty string counts as missing; whitespace-only text such as "  " still
        // navigates.
        if (search.value != ""){
            //跳转搜索页
            unifyViewModel.navigateTo(
                DestShoppingMall.SearchHistoryPage.route.createRoute(
                    mapOf("cityId" to shoppingListViewModel.cityId.toString(), "searchFor" to search.value.toString())
                )
            )
        }else{
            // showSnackbar is a suspend call, so it runs in a coroutine launched from the supplied
            // scope.
            scope.launch {
                snackBarState.showSnackbar("请输入关键词")
            }
        }
    }
}
