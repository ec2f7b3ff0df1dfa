/*
 * Holds one composable lambda that draws a fixed string; as an object val it is created once and
 * shared by every caller.
 */
package com.mimenex.mine.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R

/** Placeholder text for the verification-code field of the change-phone page. */
internal object ComposableSingletonsChangePhonePage {

    /**
     * It takes no parameters, so the text, the color and the 14.xfsp size can only be changed
     * here.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }
}
