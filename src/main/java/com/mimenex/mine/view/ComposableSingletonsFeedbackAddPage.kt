/*
 * Holds one composable lambda that draws a fixed string in gray at 14.xfsp, created once and
 * reused by every caller.
 */
package com.mimenex.mine.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R

/** Placeholder text for the phone-number field of the feedback page. */
internal object ComposableSingletonsFeedbackAddPage {

    /**
     * Same string as lambda_1 of the forgot-password singletons, but a separate copy, so editing
     * one does not change the other.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }
}
