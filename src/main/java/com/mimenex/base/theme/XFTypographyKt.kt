/*
 * Provides LocalTypography, which falls back to a default XFTypography, plus TextStyle helpers for
 * color and font family.
 */
@file:JvmName("XFTypographyKt")

package com.mimenex.base.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign

/**
 * 全局底层定义
 */
val LocalTypography =
    staticCompositionLocalOf {
        XFTypography()
    }

/**
 * Keeps only size, weight and style from textStyle, while family, letter spacing and all other
 * attributes are left unset.
 */
fun ColoredTextStyle(
    textStyle: TextStyle,
    color: Color,
    textAlign: TextAlign = TextAlign.Start,
): TextStyle = TextStyle(color, textStyle.fontSize, textStyle.fontWeight, textStyle.fontStyle, textAlign = textAlign)

internal fun TextStyle.withFontFamily(family: FontFamily): TextStyle = if (fontFamily != null) this else copy(fontFamily = family)
