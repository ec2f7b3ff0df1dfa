/*
 * Shows the signIn_passwordHint string resource in a snackbar; being suspend, it must run in a
 * coroutine.
 */
package com.mimenex.mine.view

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import com.mimenex.mine.R

internal class PasswordHintSnackbar(
	private val snackBarState: SnackbarHostState,
	private val context: Context
) {
	
	suspend operator fun invoke() {
		snackBarState.showSnackbar(
			context.getString(R.string.signIn_passwordHint)
		)
	}
}
