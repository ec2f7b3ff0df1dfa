/*
 * Backs the shopping mall screen with LiveData for a global state toast and an info dialog, plus
 * Compose state for a dialog URL. changeStateToast maps the toast type to a loading, success or
 * failure State and publishes it. Whenever the toast is shown it also restarts a 15-second
 * countdown, which polls the published value and hides a toast that is still visible when time
 * runs out. Product taps navigate to a web-view route, and clearing the ViewModel cancels the
 * countdown.
 */
package com.mimenex.shoppingMall.viewmodel

import android.net.Uri
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.viewmodel.DialogDataInfo
import com.mimenex.base.viewmodel.StateToastInfo
import com.mimenex.base.widget.enums.InfoDialogTypeEnum
import com.mimenex.base.widget.enums.StateToastTypeEnum
import com.mimenex.base.widget.state.models.ProgressIndicator
import com.mimenex.base.widget.state.models.State
import com.mimenex.shoppingMall.model.ShoppingHome
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall
import javax.inject.Inject

class ShoppingMallViewModel @Inject constructor(private val repositoryShoppingMall: RepositoryShoppingMall) :
    BaseViewModel() {
    private val _infoDialogData = MutableLiveData<DialogDataInfo>()
    private val _stateToastData = MutableLiveData<StateToastInfo>()

    override val stateToastInfo: LiveData<StateToastInfo> get() = _stateToastData
    override val infoDialogData: LiveData<DialogDataInfo> get() = _infoDialogData

    override fun changeStateToast(
        visibility: Boolean,
        title: String,
        state: StateToastTypeEnum,
    ) {
        // The when must cover every StateToastTypeEnum constant, so backgroundState is always set;
        // only LOADING also carries a Lottie progress indicator.
        val backgroundState = when (state) {
            StateToastTypeEnum.LOADING -> {
                State.Loading(
                    title,
                    ProgressIndicator.Lottie(),
                )
            }

            StateToastTypeEnum.SUCCESS -> {
                State.Success(title)
            }

            StateToastTypeEnum.FAIL -> {
                State.Failure(title)
            }
        }
        _stateToastData.value =
            StateToastInfo(visibility, title, state = state, toast = backgroundState)
        if (visibility) {
            // Cancelling before start restarts the full 15000 ms window, so repeated show calls
            // extend the timeout rather than running two timers; a hide call only cancels.
            autoDismissLoadingTimer.cancel()
            autoDismissLoadingTimer.start()
        } else {
            autoDismissLoadingTimer.cancel()
        }
    }

    /**
     * 自动关闭全局LoadingView的计时器
     */
    private val autoDismissLoadingTimer: CountDownTimer = object : CountDownTimer(
        15000,
        5000,
    ) {
        // Fires every 5000 ms of the 15000 ms countdown and logs the whole seconds left
        // (millisUntilFinished / 1000, so 9999 ms logs 9). It stops the timer early as soon as the
        // toast is absent or hidden.
        override fun onTick(millisUntilFinished: Long) {
            if (_stateToastData.value != null) {
                if (_stateToastData.value!!.visibility) {
                    Logger.i("检查全局LoadingView的显示状态：显示中，距离自动消失还剩" + millisUntilFinished / 1000 + "秒")
                } else {
                    Logger.i("检查全局LoadingView的显示状态：不显示，距离自动消失还剩" + millisUntilFinished / 1000 + "秒。取消计时器。")
                    this.cancel()
                }
            } else {
                Logger.i("检查全局LoadingView的显示状态：不显示，距离自动消失还剩" + millisUntilFinished / 1000 + "秒。取消计时器。")
                this.cancel()
            }
        }

        // Reached only when no tick cancelled the timer. If the toast is still visible it is
        // hidden and a long timeout toast is shown; if it was hidden since the last tick, the
        // timer is just cancelled.
        override fun onFinish() {
            if (_stateToastData.value != null) {
                if (_stateToastData.value!!.visibility) {
                    Logger.i("检查全局LoadingView的显示状态：显示中。已经持续显示了5分钟，强制消失，取消计时器。")
                    changeStateToast(false)
                    ToastUtils.showLong("操作超时")
                } else {
                    Logger.i("检查全局LoadingView的显示状态：不显示。已经持续显示了5分钟，取消计时器。")
                    this.cancel()
                }
            } else {
                Logger.i("检查全局LoadingView的显示状态：不显示。已经持续显示了5分钟，取消计时器。")
                this.cancel()
            }
        }
    }

    override fun showDialog(
        title: String,
        content: String,
        type: InfoDialogTypeEnum,
        positiveButton: String,
        negativeButton: String,
        negativeBtnVisibility: Boolean,
    ) {
        // Replaces any earlier dialog data; setValue must run on the main thread, and observers
        // receive only the latest value.
        _infoDialogData.value = DialogDataInfo(
            true,
            title,
            content,
            positiveButton,
            negativeButton,
            type,
            negativeBtnVisibility
        )
    }

    /** 商品详情（H5） */
    fun toShoppingCommodityDetails(item: ShoppingHome) {
        // The whole detail URL, including its &goodsType part, goes through Uri.encode, so it
        // travels as the single url value of the route instead of splitting into separate
        // parameters; for example & becomes %26.
        navigateTo(DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=" + Uri.encode(WebViewConnect.H5_PARTS_DETAIL + item.goodsId + "&goodsType=" + item.goodsType))
    }

    override fun onCleared() {
        // The timer's callbacks read this ViewModel's LiveData and call changeStateToast, so the
        // timer is stopped before the ViewModel is torn down.
        autoDismissLoadingTimer.cancel()
        super.onCleared()
    }

    /**
     * Compose state rather than LiveData, so composables read .value directly and recompose when
     * it changes.
     */
    var isdialog = androidx.compose.runtime.mutableStateOf(false)
    var urldialog = androidx.compose.runtime.mutableStateOf("")
}
