package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 三级页面按钮的文字内容
object `ComposableSingletons$ThirdLevelPageKt` {
    /**
     * Needs a RowScope receiver, so it fits only row-based content slots.
     */
    internal val lambda_1: @Composable (RowScope.() -> Unit) = @Composable {
        Text("返回第一级页面")
    }
}
