/*
 * Composes an oil-consumption ranking card into a ConstraintLayoutScope supplied by the caller.
 * The rank data comes from a Compose State, so the card recomposes whenever that state changes.
 * Content first records the scope's helper hash and resets the scope. It then declares two stacked
 * 295×40 gradient banners and two text lines tied to the second banner. When all constraints are
 * declared, it compares the helper hash again and calls onHelpersChanged if it differs, so the
 * hash must be read before reset and checked only at the end.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloudService.model.response.OilConsumeRankInfo

class OilRankConstraintLayout4(
    private val scope: ConstraintLayoutScope,
    private val changed : Int,
    private val onHelpersChanged: () -> Unit,
    val rankInfoState: State<OilConsumeRankInfo?>
){

    /**
     * Must run inside a composition, and every read of rankInfoState.value here subscribes it to
     * recomposition when the rank info changes.
     */
    @Composable
    fun Content() {
        // Captured before reset so the final comparison reflects only the helpers this pass
        // creates.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's constraints so each composition rebuilds them from scratch
        // rather than adding to stale ones.
        scope.reset()
        with(scope) {
            // remember keeps these four references stable across recompositions of the same scope.
            val (root, icon, title, content) = remember { createRefs() }
            val modifier = Modifier
                .width(295.getXfdp())
                .height(40.getXfdp())
                .clip(RoundedCornerShape(4.getXfdp()))
                .background(
                    Brush.linearGradient(
                        colors = listOf(Color(0xFFFFF5F5), Color(0xCCFFF5F5)),
                        start = Offset.Zero,
                        end = Offset.Infinite
                    )
                )
                .constrainAs(root) {
                    // A bias of 0 pins the banner to the top of the parent, while the start and
                    // end links centre it horizontally.
                    centerVerticallyTo(parent, 0.0f)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            // Inner layout: here "parent" means this 295×40 banner, not the outer scope.
            ConstraintLayout(modifier = modifier) {
                Box(
                    Modifier
                        .size(4.getXfdp())
                        .constrainAs(icon) {
                            centerVerticallyTo(parent)
                            start.linkTo(parent.start, margin = 16.dp)
                        }
                )
                // Shows similarWorkCondition, or "--" when either the state value or the field is
                // null.
                Text(
                    text = "${rankInfoState.value?.similarWorkCondition ?: "--"}",
                    modifier = Modifier.constrainAs(title) {
                        centerVerticallyTo(parent)
                        start.linkTo(icon.end, margin = 5.getXfdp())
                    }
                )
                // For a rank of 85 this reads "85%", and a null rank gives "--%".
                Text(
                    text = "${rankInfoState.value?.oilConsumptionRank ?: "--"}%",
                    modifier = Modifier.constrainAs(content) {
                        centerVerticallyTo(parent)
                        start.linkTo(title.end, margin = 5.getXfdp())
                    }
                )
            }
            val (rankBox, rankIcon, rankTitle, rankContent) = remember { createRefs() }
            val rankBoxStyle = Modifier
                .width(295.getXfdp())
                .height(40.getXfdp())
                .clip(RoundedCornerShape(4.getXfdp()))
                .background(
                    Brush.linearGradient(
                        colors = listOf(Color(0xFFFFF5F5), Color(0xCCFFF5F5)),
                        start = Offset.Zero,
                        end = Offset.Infinite
                    )
                )
            // The style is built first and then constrained to sit directly under root, starting
            // where root starts.
            val rankBoxModifier = rankBoxStyle.constrainAs(rankBox) {
                top.linkTo(root.bottom)
                start.linkTo(root.start)
            }
            // Same dot, title and percentage arrangement as the first banner, with its own
            // references.
            ConstraintLayout(modifier = rankBoxModifier) {
                Box(
                    Modifier
                        .size(4.getXfdp())
                        .constrainAs(rankIcon) {
                            centerVerticallyTo(parent)
                            start.linkTo(parent.start, margin = 16.dp)
                        }
                )
                Text(
                    text = "${rankInfoState.value?.similarWorkCondition ?: "--"}",
                    modifier = Modifier.constrainAs(rankTitle) {
                        centerVerticallyTo(parent)
                        start.linkTo(rankIcon.end, margin = 5.getXfdp())
                    }
                )
                Text(
                    text = "${rankInfoState.value?.oilConsumptionRank ?: "--"}%",
                    modifier = Modifier.constrainAs(rankContent) {
                        centerVerticallyTo(parent)
                        start.linkTo(rankTitle.end, margin = 5.getXfdp())
                    }
                )
            }
            // Unlike the banner references, these are created fresh on every composition without
            // remember.
            val (similarCountText, scoreRankText) = createRefs()
            // With similarWorkCondition = 120, this reads that 120 vehicles with similar working
            // conditions were selected for comparison.
            val annotatedString = buildAnnotatedString {
                append("已为您选取")
                append(
                    "${rankInfoState.value?.similarWorkCondition ?: "--"}"
                )
                append("辆相似工况的车辆进行对比")
            }
            Text(
                annotatedString,
                modifier = Modifier.constrainAs(similarCountText) {
                    // Bias 0 aligns this text's top with the top of rankBox, so it is drawn over
                    // the second banner.
                    centerVerticallyTo(rankBox, 0.0f)
                    start.linkTo(parent.start, margin = 16.dp)
                },
                color = Color(0xFF333333),
                fontSize = 14.getXfsp(),
                style = TextStyle(lineHeight = 20.getXfsp())
            )
            val scoreRankString = buildAnnotatedString {
                append("油耗评分超过了 ")
                // Only the percentage is drawn bold and red; the surrounding words keep the Text's
                // grey colour.
                withStyle(SpanStyle(color = Color(0xFFFF6F6A), fontWeight = FontWeight.Bold)) {
                    append("${rankInfoState.value?.oilConsumptionRank ?: "--"}%")
                }
                append(" 相似车辆")
            }
            Text(
                scoreRankString,
                modifier = Modifier.constrainAs(scoreRankText) {
                    // Top-aligned with the first line and placed 5 scaled dp after its end, so the
                    // two lines read as one row.
                    centerVerticallyTo(similarCountText, 0.0f)
                    start.linkTo(similarCountText.end, margin = 5.getXfdp())
                },
                color = Color(0xFF333333),
                fontSize = 14.getXfsp()
            )
        }
        // Helpers created during this pass differ from the previous ones: let the layout re-measure
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }

    }
}
