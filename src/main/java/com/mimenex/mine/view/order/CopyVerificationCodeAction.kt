/*
 * Copies the order's verification code to the system clipboard and confirms the copy with a
 * snackbar.
 */
package com.mimenex.mine.view.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyVerificationCodeAction(
    private val context: Context,
    private val orderViewMode: MyOrderViewMode,
    private val scope: CoroutineScope,
    private val snackBarState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null code is copied as an empty string, so the clipboard is still overwritten.
        val clipData = ClipData.newPlainText("label", orderViewMode.verificationCode ?: "")
        clipboardManager.setPrimaryClip(clipData)
        // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched
        // coroutine.
        scope.launch { snackBarState.showSnackbar("复制成功") }
    }
}
