/*
 * Holds one shared composable lambda that draws the grey placeholder text for the order search
 * field.
 */
package com.mimenex.mine.view.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

/**
 * Placeholder text of the order search field.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
internal object `ComposableSingletons$MyOrderPageKt` {
    /**
     * Created once with a fixed key and tracking turned off, so every caller reuses this same
     * instance.
     */
    @JvmField
    val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(
        329989060,
        false,
        @Composable
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        {
            // The 14 goes through xfsp, so the text size follows that extension's scaling.
            Text(
                "搜索订单",
                color = Color(0xFF999999),
                fontSize = 14.xfsp
            )
        }
    )
}
