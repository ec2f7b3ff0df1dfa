/*
 * Holds one parameterless composable lambda that renders a fixed string in textColor_gray9 at
 * 14.xfsp, built once as an object val.
 */
package com.mimenex.mine.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R

/** Placeholder text for the e-mail field of the enterprise-password page. */
internal object ComposableSingletonsEnterprisePasswordPage {

    /**
     * colorResource is read during composition, so the color follows the active resource
     * configuration.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u8f93\u5165\u7533\u8bf7\u90ae\u7bb1",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }
}
