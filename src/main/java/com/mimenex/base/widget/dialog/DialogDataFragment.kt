package com.mimenex.base.widget.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mimenex.base.viewmodel.DialogDataInfo

/**
 * 显示全局 DialogDataInfo 的对话框：确定回调 Listener.onConfirm，取消按钮按 negativeBtnVisibility 显示，
 * cancelable=false 时不能被返回键/点击外部关闭。
 */
class DialogDataFragment : DialogFragment() {

    interface Listener {
        fun onConfirm(fragment: DialogFragment)
    }

    private var data: DialogDataInfo = DialogDataInfo()
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the FragmentManager restores after a recreation has lost its data and listener: it takes
        // itself away before its dialog is made, and the host shows the dialog again from the data it still holds.
        if (listener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = data.cancelable
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setMessage(data.content)
            .setPositiveButton(data.positiveButton) { _, _ -> listener?.onConfirm(this) }
        if (data.negativeBtnVisibility) {
            builder.setNegativeButton(data.negativeButton) { _, _ -> dismiss() }
        }
        return builder.create().apply { setCanceledOnTouchOutside(data.cancelable) }
    }

    companion object {
        private const val TAG = "DialogDataFragment"

        fun show(activity: FragmentActivity, data: DialogDataInfo, listener: Listener): DialogDataFragment {
            val fragment = DialogDataFragment()
            fragment.data = data
            fragment.listener = listener
            fragment.show(activity.supportFragmentManager, TAG)
            return fragment
        }
    }
}
