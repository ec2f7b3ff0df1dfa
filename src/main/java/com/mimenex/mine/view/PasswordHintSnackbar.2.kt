package com.mimenex.mine.view

import android.content.Context
import androidx.compose.material3.SnackbarHostState

import com.mimenex.mine.R

class PasswordHintSnackbar(private val snackBarState: SnackbarHostState, private val context: Context) {
    suspend operator fun invoke() {
        // Suspends until dismissed; the message comes from string resources.
        snackBarState.showSnackbar(message = context.getString(R.string.signIn_passwordHint))
    }
}
