/*
 * Composable placeholder for the Spn input: grey "请输入" text at size 14, converted through xfsp,
 * identical to FmiInputPlaceholder.
 */
package com.mimenex.home.view.faultcode

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

@Composable
internal fun SpnInputPlaceholder() {
	val itemFontSize = 14.xfsp
	Text(text = "请输入", color = Color(0xFF999999), fontSize = itemFontSize)
}
