/*
 * Builds pill-shaped clickable buttons on a Material 3 Surface. The two titled variants fix their
 * colors and a one-line truncated label, then delegate to WcButton. WcButton draws the surface,
 * applies the theme's button text style and centers the caller's content in a padded Row. Of the
 * ButtonColors passed in, only the container and content colors are read.
 */
package com.mimenex.base.widget.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.theme.XFTheme

@Composable
fun WcButtonRed(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    title:String,
    onClick: () -> Unit,
    fontSize:TextUnit = 12.getXfsp(),
    enabled: Boolean = true
){
    // The label inherits the theme button style from WcButton, but the explicit fontSize given to
    // Text overrides its size.
    WcButton(
        onClick = onClick ,
        modifier =modifier ,
        buttonColors = WcButtonDefaults.textButtonColors(Color(0xffe50011),Color.White,Color(0xffe50011),Color.White),
        enabled = enabled
    ) {
        // maxLines = 1 with Ellipsis keeps a long title from adding lines to the button; the text
        // that does not fit is cut and ends in an ellipsis.
        Text(
            text = title,
            modifier = textModifier,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}

@Composable
fun WcButtonBorder(
    modifier: Modifier = Modifier,
    title:String,
    onClick: () -> Unit,
    enabled: Boolean = true
){
    // Only this variant passes a border; WcButton's default is no border.
    val border =
        BorderStroke(1.getXfdp(), Color(0xffcccccc))
    WcButton(
        onClick = onClick ,
        modifier =modifier ,
        buttonColors = WcButtonDefaults.textButtonColors(Color.White,Color.Black,Color.Black,Color.White),
        enabled = enabled,
        border = border
    ) {
        Text(
            text = title,
            fontSize = 12.getXfsp(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}

/**
 * A corner radius of 25 rounds the ends fully for any button height up to 50, giving a pill shape;
 * taller buttons keep straight sides between the rounded corners.
 */
@Composable
fun WcButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonColors: ButtonColors,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(25.getXfdp()),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = WcButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // The clickable Surface handles the click and the enabled state, and its contentColor becomes
    // the default color for any Text inside content.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = buttonColors.containerColor,
        contentColor = buttonColors.contentColor,
        border = border,
    ) {
        // Every Text in content takes this style unless it sets its own values.
        ProvideTextStyle(XFTheme.typography.button) {
            WcButtonContent(contentPadding, content = content)
        }
    }


}

/**
 * 按钮内容：按 contentPadding 留白，子项水平、垂直居中。
 */
@Composable
private fun WcButtonContent(contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit) {
    // Centering on both axes keeps the content in the middle when modifier makes the button larger
    // than its content.
    Row(
        Modifier.padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
