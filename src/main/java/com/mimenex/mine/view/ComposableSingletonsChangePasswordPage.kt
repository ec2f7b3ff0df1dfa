/*
 * Holds two parameterless composable lambdas that each draw one fixed string in textColor_gray9 at
 * 14.xfsp; as object vals they are created once, so callers share each instance.
 */
package com.mimenex.mine.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R

/** Placeholder texts for the password fields of the change-password page. */
internal object ComposableSingletonsChangePasswordPage {

    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }

    /**
     * Same styling as lambda_1 with a different string, so a change to color or size has to be
     * made in both.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u5bc6\u7801",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }
}
