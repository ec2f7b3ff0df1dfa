/*
 * Holds two fixed composable labels, both centred at font size 12.xfsp: a red "Set default" and a
 * white "Delete".
 */
package com.mimenex.mine.view.addres

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.mimenex.base.ex.xfsp

/**
 * Each label is stored once in this object, so every caller gets the same lambda instance.
 */
object `ComposableSingletons$AddressManagePageKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            "设置默认",
            color = Color(0xFFE60012),
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center,
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Text(
            "删除",
            color = Color.White,
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center,
        )
    }
}
