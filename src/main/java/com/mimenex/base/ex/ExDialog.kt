/*
 * View extension that shows an alert-titled confirm/cancel AlertDialog.
 */
package com.mimenex.base.ex

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.mimenex.base.R

/**
 * 弹出确认对话框，点确定时回调 sureCallBack，点取消只关闭。
 */
fun View.showConfirmDialog(message: String, sureCallBack: () -> Unit) {
    // Uses the view's context, which must carry an AppCompat theme for this AlertDialog.
    AlertDialog.Builder(context)
        .setTitle(R.string.alert)
        .setMessage(message)
        .setPositiveButton(R.string.confirm) { _, _ -> sureCallBack() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
