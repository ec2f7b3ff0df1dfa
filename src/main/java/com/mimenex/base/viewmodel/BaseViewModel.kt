/*
 * Provides a base ViewModel that publishes UI events through two LiveData streams, one for info
 * dialog requests and one for a loading, failure or success state toast, and forwards navigation
 * calls to a NavActions host. Showing the state toast restarts a 15-second countdown that checks
 * every 5 seconds whether the toast is still visible. The countdown stops early once the toast is
 * hidden, and on running out it hides the toast itself and shows a timeout message.
 * setupNavActions must be called before any navigation method, and the countdown is canceled when
 * the ViewModel is cleared.
 */
package com.mimenex.base.viewmodel

import android.os.CountDownTimer
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger
import com.mimenex.base.R
import com.mimenex.base.widget.enums.InfoDialogTypeEnum
import com.mimenex.base.widget.enums.StateToastTypeEnum
import com.mimenex.base.widget.state.models.ProgressIndicator
import com.mimenex.base.widget.state.models.State

abstract class BaseViewModel() : ViewModel() {
    // 全局Dialog消息发布者
    private val _infoDialogData = MutableLiveData<DialogDataInfo>()
    open val infoDialogData: LiveData<DialogDataInfo> get() = _infoDialogData
    // 全局状态Toast消息发布者
    private val _stateToastData = MutableLiveData<StateToastInfo> ()
    open val stateToastInfo: LiveData<StateToastInfo> get() = _stateToastData

    /**
     * lateinit, so every navigation method throws UninitializedPropertyAccessException until
     * setupNavActions has run.
     */
    private lateinit var _navActions: NavActions

    // 全局LoadingView显示后，到时自动隐藏
    private val autoDismissLoadingTimer = object : CountDownTimer(15000, 5000) {
        // Fires every 5 s of the 15 s countdown; if the toast is already hidden it cancels early
        // instead of waiting for onFinish.
        override fun onTick(millisUntilFinished: Long) {
            if (_stateToastData.value?.visibility == true) {
                Logger.i("检查全局LoadingView的显示状态：显示中，距离自动消失还剩" + millisUntilFinished / 1000 + "秒")
            } else {
                Logger.i("检查全局LoadingView的显示状态：不显示，距离自动消失还剩" + millisUntilFinished / 1000 + "秒。取消计时器。")
                cancel()
            }
        }

        // After 15 s with the toast still visible, hides it through changeStateToast(false), which
        // also cancels the timer, then shows a timeout toast.
        override fun onFinish() {
            if (_stateToastData.value?.visibility == true) {
                Logger.i("检查全局LoadingView的显示状态：显示中。已经持续显示了5分钟，强制消失，取消计时器。")
                changeStateToast(false)
                ToastUtils.showLong("操作超时")
            } else {
                Logger.i("检查全局LoadingView的显示状态：不显示。已经持续显示了5分钟，取消计时器。")
                cancel()
            }
        }
    }

    /**
     * Cancels the pending countdown so its callbacks stop after the ViewModel is cleared.
     */
    override fun onCleared() {
        autoDismissLoadingTimer.cancel()
        super.onCleared()
    }

    /**
     * 显示一个状态Toast[StateToastInfo] 如果visibility=True则会显示，否则直接隐藏
     * @param visibility 控制StateToast的显示状态
     * @param state ：LOADING FAIL SUCCESS
     * @param title 要显示的内容
     */
    open fun changeStateToast(
        visibility: Boolean,
        title: String = StringUtils.getString(R.string.loading),
        state: StateToastTypeEnum = StateToastTypeEnum.LOADING
    ) {
        // Any type other than FAIL or SUCCESS becomes Loading with a Lottie indicator; for example
        // FAIL with title "x" gives State.Failure("x").
        val newState: State = when (state) {
            StateToastTypeEnum.FAIL -> State.Failure(title)
            StateToastTypeEnum.SUCCESS -> State.Success(title)
            else -> State.Loading(title, ProgressIndicator.Lottie())
        }
        // Setting value means this must run on the main thread, and observers also receive the
        // update when visibility is false.
        _stateToastData.value = StateToastInfo(visibility, title, state, newState)

        if (visibility) {
            // 开启计时器，检查多少秒后自动隐藏对话框
            autoDismissLoadingTimer.cancel()
            // Canceling before starting restarts the countdown, so each visible call gets a fresh
            // 15 s, for SUCCESS and FAIL as well as LOADING.
            autoDismissLoadingTimer.start()
        } else {
            autoDismissLoadingTimer.cancel()
        }
    }

    open fun showDialog(
        title: String,
        content: String,
        type: InfoDialogTypeEnum,
        positiveButton:String = StringUtils.getString(R.string.confirm),
        negativeButton:String =StringUtils.getString(R.string.cancel),
        negativeBtnVisibility:Boolean= true
    ) {

        // The first flag is always true here, and no cancelable value is passed, so
        // DialogDataInfo's own default applies.
        _infoDialogData.value = DialogDataInfo(true,
            title,
            content,
            positiveButton,
            negativeButton,
            type,
            negativeBtnVisibility
        )


    }

    /** 同上，cancelable=false 时 dialog 不能被返回键/点击外部关闭 */
    open fun showDialog(
        title: String,
        content: String,
        type: InfoDialogTypeEnum,
        positiveButton:String = StringUtils.getString(R.string.confirm),
        negativeButton:String =StringUtils.getString(R.string.cancel),
        negativeBtnVisibility:Boolean= true,
        cancelable: Boolean
    ) {
        // cancelable comes after defaulted parameters and has no default, so callers must name it;
        // calls that omit it go to the other overload.
        _infoDialogData.value = DialogDataInfo(true, title, content, positiveButton, negativeButton,
            type, negativeBtnVisibility, cancelable)
    }
    fun setupNavActions(host: NavActions) {
        _navActions = host
    }
    fun getNavActions() : NavActions{
        return _navActions
    }

    /**
     * 跳转到制定页面
     * @param route
     * @param isFinishCurrent
     */
    fun navigateTo(route: String, isFinishCurrent: Boolean = false) {
        if(isFinishCurrent) _navActions.navigateToAndFinishedSelf(route) else _navActions.navigate(route)
    }

    /**
     * 彻底跳走
     * @param routeName
     * @param popUpToRouteName
     */
    fun navigateToAndSingleTop(routeName: String, popUpToRouteName: String = "tab_page") {
        _navActions.navigateToAndSingleTop(routeName, popUpToRouteName)
    }

    /**
     * 返回上一页
     */
    fun navigateUp() {
        _navActions.navigateUp()
    }

    /**
     * 返回上一页
     */
    fun popBackStack() {
        _navActions.popBackStack()
    }

    /**
     * 返回到指定页面
     * @param routeName
     * @param inclusive ..., c, b, a，如果inclusive=true，那就一直返回到a
     */
    fun popBackStackInclusive(routeName: String, inclusive:Boolean = false) {
        _navActions.popBackStackInclusive(routeName, inclusive)
    }

    /**
     * 返回上一层的fragment，双向传参数
     * @param key
     * @param result
     */
    fun navigateUpWithResult(key: String, result: Any) {
        _navActions.navigateUpWithResult(key, result)
    }

    /**
     * 返回上一层的fragment，双向传参数
     * @param key
     * @param result
     */
    fun popBackStackWithResult(key: String, result: Any) {
        // Calls the host's popBackStack overload that takes a key and a result, not the
        // no-argument one used above.
        _navActions.popBackStack(key, result)
    }

    fun popBackStackInclusiveWithResult(routeName: String, key: String, result: Any, inclusive: Boolean = false) {
        _navActions.popBackStackInclusive(routeName, key, result, inclusive)
    }

    /**
     * 在currentBackStackEntry中设置当前路由或跳转的路由
     * @param key
     * @param result
     */
    fun setResult(key: String, result: Any) {
        _navActions.setResult(key, result)
    }

    /**
     * 跳转到制定页面，并传递参数，需调用savedStateHandle
     * @param route
     * @param key
     * @param result
     */
    fun setResult(route: String, key: String, result: Any) {
        _navActions.setResult(route, key, result)
    }

    fun getCurrentRouteName() : String {
        // A null route from the host is returned as an empty string.
        return _navActions.getCurrentRouteName() ?: ""
    }

    @Composable
    fun <T> GetOnResult(resultKey: String, callback: (T) -> Unit) {
        // Composable, so it can only be called during composition; it passes the key and the
        // callback straight to the host.
        _navActions.GetOnResult(resultKey, callback)
    }
}
