/*
 * Publishes two UI streams, a status toast (loading, success or failure) and an info dialog, which
 * the screen observes through the read-only LiveData overrides. changeStateToast turns the toast
 * type into a State, posts it, and restarts a 15-second watchdog whenever the toast is shown. If
 * the toast is still visible when the watchdog ends, it hides the toast and shows a timeout toast.
 * onCleared cancels the watchdog. startScan passes on a scan result only when the scan succeeded
 * with a non-empty value.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger
import com.mimenex.antiCounterfeitingCode.repository.RepositoryAntiCounterfeitingCode
import com.mimenex.base.ex.findActivity
import com.mimenex.base.scan.ScanMaster
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.viewmodel.DialogDataInfo
import com.mimenex.base.viewmodel.StateToastInfo
import com.mimenex.base.widget.enums.InfoDialogTypeEnum
import com.mimenex.base.widget.enums.StateToastTypeEnum
import com.mimenex.base.widget.state.models.ProgressIndicator
import com.mimenex.base.widget.state.models.State
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AntiCounterfeitingCodeViewModel @Inject constructor(private val repositoryAntiCounterfeitingCode: RepositoryAntiCounterfeitingCode) :
    BaseViewModel() {
    private val _infoDialogData = MutableLiveData<DialogDataInfo>()
    private val _stateToastData = MutableLiveData<StateToastInfo>()

    /*观察全局状态管理器的信号，如果显示时间超过15秒，自动消失*/
    private val autoDismissLoadingTimer = object : CountDownTimer(15_000, 5_000) {
        override fun onTick(millisUntilFinished: Long) {
            if (_stateToastData.value?.visibility != true) {
                Logger.i("检查全局LoadingView的显示状态：不显示，距离自动消失还剩${millisUntilFinished / 1000}秒。取消计时器。")
                cancel()
            } else {
                Logger.i("检查全局LoadingView的显示状态：显示中，距离自动消失还剩${millisUntilFinished / 1000}秒")
            }
        }

        override fun onFinish() {
            if (_stateToastData.value?.visibility == true) {
                Logger.i("检查全局LoadingView的显示状态：显示中。已经持续显示了5分钟，强制消失，取消计时器。")
                // Hiding the toast through changeStateToast also cancels this timer, so the
                // timeout path leaves no countdown pending.
                changeStateToast(false)
                ToastUtils.showLong("操作超时")
            } else {
                Logger.i("检查全局LoadingView的显示状态：不显示。已经持续显示了5分钟，取消计时器。")
                cancel()
            }
        }
    }

    override fun onCleared() {
        autoDismissLoadingTimer.cancel()
        super.onCleared()
    }

    override val stateToastInfo: LiveData<StateToastInfo> get() = _stateToastData

    override val infoDialogData: LiveData<DialogDataInfo> get() = _infoDialogData

    override fun changeStateToast(visibility: Boolean, title: String, state: StateToastTypeEnum) {
        // FAIL becomes Failure and SUCCESS becomes Success. Every other type falls into the
        // Loading branch with a Lottie indicator, so a new enum value would show as loading.
        val newState = when (state) {
            StateToastTypeEnum.FAIL -> {
                State.Failure(title)
            }
            StateToastTypeEnum.SUCCESS -> {
                State.Success(title)
            }
            else -> {
                State.Loading(
                    title,
                    ProgressIndicator.Lottie()
                )
            }
        }
        // Setting value directly requires the main thread.
        _stateToastData.value = StateToastInfo(visibility, title, state, newState)
        if (visibility) {
            // Cancelling before start keeps only one countdown pending. Each new visible state
            // therefore restarts the full 15 s window, for example when loading switches to
            // success.
            autoDismissLoadingTimer.cancel()
            autoDismissLoadingTimer.start()
        } else {
            autoDismissLoadingTimer.cancel()
        }
    }

    /** 扫码：成功且有内容时回传码值 */
    fun startScan(context: Context, onResult: (String) -> Unit) {
        // The callback is forwarded only when the status string equals "success". Failed or empty
        // scans are dropped without notifying the caller.
        ScanMaster.startScan(context.findActivity()) { code, value ->
            if (code == "success" && !value.isNullOrEmpty()) onResult(value)
        }
    }

    override fun showDialog(
        title: String,
        content: String,
        type: InfoDialogTypeEnum,
        positiveButton: String,
        negativeButton: String,
        negativeBtnVisibility: Boolean
    ) {
        // The visible flag is always true here, so this only opens a dialog and never closes one.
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
}
