/*
 * Holds the eight text styles that form the app's type scale, one per role from title down to
 * micro. The primary constructor stores the styles exactly as given. The secondary constructor
 * builds default styles from getXfsp sizes, all with zero letter spacing, and then applies one
 * shared font family to them. LocalTypography creates its fallback instance through that secondary
 * constructor, so a composition with no provided value sees those defaults.
 */
package com.mimenex.base.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.getXfsp

/**
 * 字体定义
 *
 */
@Stable
class XFTypography(
    // 标题字体 18sp bold
    val title: TextStyle,
    // 标题字体 16sp semibold
    val headline: TextStyle,
    // 默认字体 14sp normal
    val body: TextStyle,
    // 按钮字体 15sp normal
    val button: TextStyle,
    // 辅助说明数据  16sp normal italic
    val bodyItalic: TextStyle,
    // 字体大小 14sp medium
    val subhead: TextStyle,
    // 字体大小 14sp normal italic
    val subheadItalic: TextStyle,
    // subtitle2 ,傍注，批注 10sp normal
    val micro: TextStyle,
) {
    /**
     * Any style can be overridden by name. Each style then passes through withFontFamily, which
     * keeps a family the style already sets and otherwise applies defaultFontFamily. For example,
     * XFTypography(defaultFontFamily = f, title = TextStyle(fontFamily = g)) gives a title in g
     * and the other seven styles in f. A call with no arguments can only resolve to this
     * constructor, because the primary one has no default values.
     */
    constructor(
        defaultFontFamily: FontFamily = FontFamily.Default,
        title: TextStyle = TextStyle(
            fontSize = 18.getXfsp(),
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.getXfsp(),
        ),
        headline: TextStyle =
            TextStyle(
                fontSize = 16.getXfsp(),
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.getXfsp(),
            ),
        body: TextStyle =
            TextStyle(
                fontSize = 14.getXfsp(),
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.getXfsp(),
            ),
        button: TextStyle =
            TextStyle(
                fontSize = 15.getXfsp(),
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.getXfsp(),
            ),
        bodyItalic: TextStyle =
            TextStyle(
                fontSize = 16.getXfsp(),
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Italic,
                letterSpacing = 0.getXfsp(),
            ),
        subhead: TextStyle =
            TextStyle(
                fontSize = 14.getXfsp(),
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.getXfsp(),
            ),
        subheadItalic: TextStyle =
            TextStyle(
                fontSize = 14.getXfsp(),
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Italic,
                letterSpacing = 0.getXfsp(),
            ),
        micro: TextStyle =
            TextStyle(
                fontSize = 10.getXfsp(),
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.getXfsp(),
            ),
    ) : this(
        title = title.withFontFamily(defaultFontFamily),
        headline = headline.withFontFamily(defaultFontFamily),
        body = body.withFontFamily(defaultFontFamily),
        button = button.withFontFamily(defaultFontFamily),
        bodyItalic = bodyItalic.withFontFamily(defaultFontFamily),
        subhead = subhead.withFontFamily(defaultFontFamily),
        subheadItalic = subheadItalic.withFontFamily(defaultFontFamily),
        micro = micro.withFontFamily(defaultFontFamily),
    )
}
