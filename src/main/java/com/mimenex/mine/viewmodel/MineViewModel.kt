/*
 * Backs the Mine screen: it exposes the login type, the menu lists, dialog data and a global state
 * toast (loading, success or failure) as LiveData, and routes navigation through the base class.
 * Showing the state toast starts a 15-second countdown that checks about every 5 seconds and
 * force-hides the toast with a timeout message if it is still visible at the end. Hiding the toast
 * cancels the countdown. The login type is read from MMKV at construction and again on each
 * onResume call, so a value changed elsewhere appears when the screen returns.
 */
package com.mimenex.mine.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.viewmodel.DialogDataInfo
import com.mimenex.base.viewmodel.StateToastInfo
import com.mimenex.base.viewmodel.ViewModelAction
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.widget.enums.InfoDialogTypeEnum
import com.mimenex.base.widget.enums.StateToastTypeEnum
import com.mimenex.base.widget.state.models.ProgressIndicator
import com.mimenex.base.widget.state.models.State
import com.mimenex.mine.R
import com.mimenex.mine.model.MineMenuItem
import com.mimenex.mine.model.MineTabEnum
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.repository.RepositoryMine
import javax.inject.Inject

class MineViewModel @Inject constructor(repositoryMine: RepositoryMine) : BaseViewModel() {

    //登陆类型
    var islogin: MutableLiveData<Int> = MutableLiveData(MMKVUtils.getInt("loginType") ?: 0)

    private val _infoDialogData = MutableLiveData<DialogDataInfo>()
    override val infoDialogData: LiveData<DialogDataInfo>
        get() = _infoDialogData

    override fun showDialog(
        title: String,
        content: String,
        type: InfoDialogTypeEnum,
        positiveButton: String,
        negativeButton: String,
        negativeBtnVisibility: Boolean,
    ) {
        // Each call replaces the whole dialog state with a visible dialog, and observers see only
        // the latest value.
        _infoDialogData.value =
            DialogDataInfo(true, title, content, positiveButton, negativeButton, type, negativeBtnVisibility)
    }

    private val _stateToastData = MutableLiveData<StateToastInfo>()
    override val stateToastInfo: LiveData<StateToastInfo>
        get() = _stateToastData

    // 设置自动消失的计时器 (15 秒后超时，每 5 秒检查一次)
    private val autoDismissLoadingTimer = object : CountDownTimer(15000, 5000) {
        override fun onTick(millisUntilFinished: Long) {
            val state = _stateToastData.value
            // A tick that finds the toast hidden stops the countdown early, so onFinish does not
            // run.
            if (state?.visibility == true) {
                // 每次检查时打印，证明 Timer 还在工作
                Logger.i("检查全局LoadingView的显示状态：显示中，距离自动消失还剩${millisUntilFinished / 1000}秒")
            } else {
                Logger.i("检查全局LoadingView的显示状态：不显示，距离自动消失还剩${millisUntilFinished / 1000}秒。取消计时器。")
                cancel()
            }
        }

        override fun onFinish() {
            // 只有当 Loading 依然显示时，才强制隐藏并报错
            val state = _stateToastData.value
            // Visibility is checked again at the deadline, since the toast may have been hidden
            // after the last tick.
            if (state?.visibility == true) {
                Logger.i("检查全局LoadingView的显示状态：显示中。已经持续显示了5分钟，强制消失，取消计时器。")
                changeStateToast(false)
                ToastUtils.showLong("操作超时")
            } else {
                Logger.i("检查全局LoadingView的显示状态：不显示。已经持续显示了5分钟，取消计时器。")
                cancel()
            }
        }
    }


    override fun changeStateToast(visibility: Boolean, title: String, state: StateToastTypeEnum) {
        // FAIL and SUCCESS map to their own states, and every other type is drawn as loading with
        // a Lottie indicator.
        val newState = when (state) {
            StateToastTypeEnum.FAIL -> {
                State.Failure(title)
            }
            StateToastTypeEnum.SUCCESS -> {
                State.Success(title)
            }
            else -> {
                State.Loading(title, ProgressIndicator.Lottie())
            }
        }

        _stateToastData.value = StateToastInfo(visibility, title, state, newState)

        // Cancelling before starting restarts the 15-second window: a toast shown at 0 s and shown
        // again at 10 s is force-hidden at 25 s, not at 15 s.
        if (visibility) {
            autoDismissLoadingTimer.cancel()
            autoDismissLoadingTimer.start()
        } else {
            autoDismissLoadingTimer.cancel()
        }
    }

    override fun onCleared() {
        // Stops the timer so that no callback touches toast state after the view model is cleared.
        autoDismissLoadingTimer.cancel()
        super.onCleared()
    }

    fun onResume() {
        islogin.value = MMKVUtils.getInt("loginType") ?: 0
    }

    //我的页菜单
    val topMenuList = listOf(
        MineMenuItem("shopping_webView_page/{url}?url=${WebViewConnect.H5_COLLECT_RECORDS}", R.mipmap.m_bottom1, "收藏中心"),
        MineMenuItem("shopping_webView_page/{url}?url=${WebViewConnect.H5_BROWSING_HISTORY}", R.mipmap.m_bottom2, "我的足迹"),
        MineMenuItem(DestMine.InvitationRegisterPage.route, R.mipmap.m_bottom3, "我的分享"),
        MineMenuItem(DestMine.PromotionRewardsPage.route, R.mipmap.m_bottom4, "推广奖励"),
        MineMenuItem(DestMine.InvoiceManagePage.route, R.mipmap.m_bottom6, "发票管理"),
        MineMenuItem(DestMine.RedemptionCodePage.route, R.mipmap.m_bottom7, "兑换码"),
    )
    /**
     * Skips the first four home tabs, so with four or fewer tabs this list is empty.
     */
    val otherMenuList = MineTabEnum.homeTabs().drop(4).map { MineMenuItem(it.tabRoute, it.res, it.tabName) }

    fun navigateToChangePhone(mobile: String?) {
        navigateTo(DestMine.ChangePhonePage.route)
    }

    fun navigateToAgreement() {
        navigateTo(DestMine.AboutUsPage.route + "?type=SERVICE_AGREEMENT")
    }

    fun onActionNavigation(action: ViewModelAction) {
        when (action) {
            ViewModelAction.BackAction -> navigateUp()
            else -> navigateTo(DestMine.PromotionDetailsPage.route)
        }
    }
}
