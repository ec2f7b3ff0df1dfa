/*
 * Draws a fixed promotional card inside the caller's ConstraintLayout scope: a 60×60 mark image, a
 * bold title, a savings line and a trailing arrow icon. Each element is bound to a caller-supplied
 * reference, and the title and savings text are constrained relative to markImg. None of the
 * content comes from data; the saving figure is a literal. As in the other row composables, the
 * helper hash is read before reset(), the children are rebuilt, and set() runs only when that hash
 * differs.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloud_service.R

@Composable
fun OilRankMarkContent(
    scope: ConstraintLayoutScope,
    set: () -> Unit,
    markImg: ConstrainedLayoutReference,
    markTitleText: ConstrainedLayoutReference,
    markContentText: ConstrainedLayoutReference,
    markGoIcon: ConstrainedLayoutReference,
) {
    // Captured ahead of reset() so the prior composition's helper hash survives for the comparison
    // at the end.
    val oldHelpers = scope.helpersHashCode
    scope.reset()
    with(scope) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(R.mipmap.oil_rank_oil_mark),
            contentDescription = null,
            modifier = Modifier
                .width(getXfdp(60))
                .height(getXfdp(60))
                .constrainAs(markImg) {
                    markImgConstraint()
                }
        )
        Text(
            text = "定制节油版标定",
            color = Color(0xFF333333),
            fontSize = getXfsp(17),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(markTitleText) {
                // Takes markImg, so the image must be constrained in this scope, and it is, just
                // above.
                markTitleConstraint(markImg)
            }
        )
        Text(
            text = buildAnnotatedString {
                append("可节省油耗")
                withStyle(SpanStyle(color = Color(0xFFFB453F))) {
                    append("1.0")
                }
                append(" L/100km")
            },
            color = Color(0xFF666666),
            fontSize = getXfsp(13),
            modifier = Modifier.constrainAs(markContentText) {
                markContentConstraint(markImg)
            },
        )
        // The auto-mirrored arrow flips in right-to-left layouts, and its tint matches the
        // highlighted saving figure.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = Color(0xFFFB453F),
            modifier = Modifier.constrainAs(markGoIcon) {
                markGoIconConstraint()
            }
        )
    }
    // Tell the layout to re-measure when helper constraints changed
    if (oldHelpers != scope.helpersHashCode) {
        set()
    }
}
