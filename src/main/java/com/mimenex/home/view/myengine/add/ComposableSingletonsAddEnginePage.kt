/*
 * Holds three identical composable lambdas that each draw ArgumentInputHint with no arguments,
 * kept as top-level values so each is built once.
 */
package com.mimenex.home.view.myengine.add

import androidx.compose.runtime.Composable
import com.mimenex.home.view.service.maintenance.submit.ArgumentInputHint

val `lambda-1`: @Composable () -> Unit = @Composable {
    ArgumentInputHint()
}

val `lambda-2`: @Composable () -> Unit = @Composable {
    ArgumentInputHint()
}

val `lambda-3`: @Composable () -> Unit = @Composable {
    ArgumentInputHint()
}
