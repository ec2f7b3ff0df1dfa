/*
 * A shared composable row content for the clear-code button. It draws a white "清码" label at 15
 * scaled sp, so every caller shows the same text.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.mimenex.base.ex.xfsp

// 清码按钮的文字内容
internal val clearCodeButtonContent: @Composable RowScope.() -> Unit = @Composable {
  Text(text = "清码", color = Color.White, fontSize = 15.xfsp)
}
