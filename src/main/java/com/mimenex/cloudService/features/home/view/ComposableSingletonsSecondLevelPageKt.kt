package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 二级页面按钮的文字内容
object `ComposableSingletons$SecondLevelPageKt` {
    /**
     * Needs a RowScope receiver, so it fits only row-based content slots.
     */
    internal val lambda_1: @Composable (RowScope.() -> Unit) = @Composable {
        Text("跳转到三级页面")
    }
}
