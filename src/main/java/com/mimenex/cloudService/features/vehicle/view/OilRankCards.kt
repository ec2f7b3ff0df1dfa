/*
 * Formatting extensions and two text composables for the vehicle cards. Hex strings become colours
 * and doubles become two-decimal text. AnnotatedStringWithValueText joins two coloured spans in a
 * single Text. ConstrainTextValueCardData works only inside a ConstraintLayout, where it links a
 * title to the parent and hangs the value under the title.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/** "333333" -> opaque colour. */
fun String.toColor(): Color = Color(android.graphics.Color.parseColor("#$this"))

/** Two decimals, e.g. 7.456 -> "7.46". */
fun Double.toStringTwo(): String = String.format("%.2f", this)

/** text1 in color1 followed by text2 in grey, on one line. */
@Composable
fun AnnotatedStringWithValueText(modifier: Modifier = Modifier, text1: String, text2: String, color1: Color) {
    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = color1)) { append(text1) }
            append(" ")
            // The second span always uses the fixed grey, whatever color1 is, so only text1
            // follows the caller's colour.
            withStyle(SpanStyle(color = "666666".toColor())) { append(text2) }
        },
        fontSize = 12.xfsp,
    )
}

/** Card body: title at the top left, value (two decimals, "--" while null) below it. */
@Composable
fun ConstraintLayoutScope.ConstrainTextValueCardData(title: String, value: Double?) {
    // Makes two new references on each run. The value is placed against titleRef rather than the
    // parent.
    val (titleRef, valueRef) = createRefs()
    Text(
        modifier = Modifier.constrainAs(titleRef) {
            // The title sits 16 xfdp in from the parent's top and start edges.
            top.linkTo(parent.top, 16.xfdp)
            start.linkTo(parent.start, 16.xfdp)
        },
        text = title,
        color = "333333".toColor(),
        fontSize = 14.xfsp,
    )
    Text(
        modifier = Modifier.constrainAs(valueRef) {
            // Anchored to the title's bottom, so a taller title pushes the value down while the 20
            // xfdp gap stays the same.
            top.linkTo(titleRef.bottom, 20.xfdp)
            start.linkTo(parent.start, 16.xfdp)
        },
        text = value?.toStringTwo() ?: "--",
        color = "333333".toColor(),
        fontSize = 28.xfsp,
    )
}
