/*
 * Lays out a one-line search field inside a caller's ConstraintLayout: from left to right, a
 * search icon, the text area, a clear icon, a vertical divider and a tappable search word. The
 * class holds the layout scope, the current text and the callbacks. Its invoke builds the five
 * children and attaches each one to a constraint lambda defined below. The current text drives two
 * choices: the placeholder shows only while the text is blank, and the clear icon only while it is
 * not.
 */
package com.mimenex.app.iat.widget.textField

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.mimenex.base.R
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * An instance can be called like a composable lambda; invoke must run inside the ConstraintLayout
 * whose scope was passed in.
 */
class LeftIconRightWordClearConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val searchClick: (String) -> Unit,
    private val value: String,
    private val placeholder: (@Composable () -> Unit)?,
    private val innerTextField: @Composable () -> Unit,
    private val clear: () -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        with(scope) {
            // All five references exist before any constrainAs runs, so the row and the divider
            // can link to vd and search before those children are declared.
            val (icon, box, row, vd, search) = createRefs()
            Icon(
                painter = painterResource(id = R.drawable.ic_common_search),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon, iconConstraint)
                    .size(18.xfdp),
                tint = Color(0xFFCCCCCC)
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(box, boxConstraint(icon)),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Whitespace-only text also counts as blank, so the placeholder shows over spaces;
                // innerTextField is drawn after it, on top.
                if (value.isBlank()) {
                    placeholder?.invoke()
                }
                innerTextField.invoke()
            }
            Row(
                modifier = Modifier
                    .constrainAs(row, rowConstraint(vd)),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // While the text is blank the row has no children, so nothing appears left of the
                // divider.
                if (value.isNotBlank()) {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.xfdp)
                            .debouncedClickable { clear.invoke() },
                        tint = Color(0xFF333333)
                    )
                }
            }
            // The padding comes before the background, so the coloured line is 10 units shorter at
            // the top and at the bottom than the full height.
            VerticalDivider(
                modifier = Modifier
                    .width(1.xfdp)
                    .fillMaxHeight()
                    .padding(vertical = 10.xfdp)
                    .background(color = Color(0xFFCCCCCC))
                    .constrainAs(vd, dividerConstraint(search))
            )
            // Each tap passes searchClick the value captured when this instance was composed.
            Text(
                text = "搜索",
                modifier = Modifier
                    .constrainAs(search, searchConstraint)
                    .debouncedClickable { searchClick.invoke(value) },
                color = Color(0xFFFB453F),
                fontSize = 14.xfsp
            )
        }
    }
}

// Left to right: search icon, text box, clear icon, divider, the "搜索" word.
private val iconConstraint: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 12.xfdp)
    centerVerticallyTo(parent)
}

/**
 * The box spans from 8 units past the icon to 90 units before the parent's end, and
 * fillToConstraints stretches it to that span. The row, divider and word sit in that 90-unit
 * strip.
 */
private fun boxConstraint(icon: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(icon.end, 8.xfdp)
    end.linkTo(parent.end, 90.xfdp)
    centerVerticallyTo(parent)
    width = Dimension.fillToConstraints
}

/**
 * The end links form a chain from the right: the word sits 12 units from the parent's end, the
 * divider 12 left of the word, and the row 10 left of the divider.
 */
private fun rowConstraint(vd: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    end.linkTo(vd.start, 10.xfdp)
    centerVerticallyTo(parent)
}

private fun dividerConstraint(search: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    end.linkTo(search.start, 12.xfdp)
    centerVerticallyTo(parent)
}

private val searchConstraint: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, 12.xfdp)
    centerVerticallyTo(parent)
}
