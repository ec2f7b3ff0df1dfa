/*
 * Shows a verification-code hint snackbar whose text comes from a string resource resolved through
 * the given context.
 */
package com.mimenex.mine.view

import android.content.Context
import androidx.compose.material3.SnackbarHostState

import com.mimenex.mine.R

class VerifyCodeHintSnackbar(private val snackBarState: SnackbarHostState, private val context: Context) {
    suspend operator fun invoke() {
        snackBarState.showSnackbar(message = context.getString(R.string.signIn_verifyCodeHint))
    }
}
