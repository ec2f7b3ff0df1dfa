/*
 * Supplies one composable hint for the withdrawal page: full-width, start-aligned light gray text
 * at getXfsp(14).
 */
package com.mimenex.mine.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.mimenex.base.ex.getXfsp

internal object `ComposableSingletons$WithdrawImmediatelyPageKt` {

    // Hint about the minimum withdrawal amount
    var lambda_1: @Composable () -> Unit = {
        Text(
            text = "满50.0元可提现",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFFCCCCCC),
            fontSize = getXfsp(14),
            textAlign = TextAlign.Start
        )
    }
}
