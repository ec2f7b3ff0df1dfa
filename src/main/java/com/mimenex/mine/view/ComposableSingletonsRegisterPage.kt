/*
 * Keeps register-page composable content in mutable object fields, where the two hint lambdas draw
 * fixed text in gray at getXfsp(14) and the first three fields take their values from other
 * declarations.
 */
package com.mimenex.mine.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.mimenex.base.ex.getXfsp
import com.mimenex.mine.R

/**
 * Every field is a var, so code in the module can swap a lambda at runtime, and each later read
 * gets the replacement.
 */
internal object `ComposableSingletons$RegisterPageKt` {

    var lambda_1: @Composable () -> Unit = ComposableSingletonsRegisterPage1

    var lambda_2: @Composable () -> Unit = ComposableSingletonsRegisterPage2

    var lambda_3: @Composable () -> Unit = ComposableSingletonsRegisterPage3

    // Placeholder of the referrer phone number field
    var lambda_4: @Composable () -> Unit = {
        Text(
            text = "推荐人手机号（非必填）",
            color = colorResource(id = R.color.textColor_gray9),
            fontSize = getXfsp(14)
        )
    }

    // Placeholder of the referrer company agreement number field
    var lambda_5: @Composable () -> Unit = {
        Text(
            text = "推荐单位协议号（非必填）",
            color = colorResource(id = R.color.textColor_gray9),
            fontSize = getXfsp(14)
        )
    }
}
