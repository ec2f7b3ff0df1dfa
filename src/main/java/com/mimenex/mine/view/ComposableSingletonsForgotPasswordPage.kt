/*
 * Holds four parameterless composable lambdas, each drawing one fixed string in textColor_gray9 at
 * 14.xfsp; as object vals they are created once and every caller shares the same instances. They
 * keep no state and need no call order.
 */
package com.mimenex.mine.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R

/** Placeholder texts for the input fields of the forgot-password page. */
internal object ComposableSingletonsForgotPasswordPage {

    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }

    /**
     * Uses the same string as lambda_1 of the change-phone singletons, kept as a separate copy.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }

    /**
     * Same string as lambda_1 of the change-password singletons; each copy has to be edited on its
     * own.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text(
            text = "\u8bf7\u786e\u8ba4\u60a8\u7684\u5bc6\u7801",
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp
        )
    }
}
