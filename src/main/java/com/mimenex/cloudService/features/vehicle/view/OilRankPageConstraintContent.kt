/*
 * Builds the oil-consumption ranking page inside a ConstraintLayout, as a composable lambda object
 * that Compose invokes with a Composer and change flags. The rank data comes from a State holding
 * OilConsumeRankInfo, so reading its value makes this content recompose when the info changes; a
 * null info shows "--" and the default award image. The date, texts and button form a vertical
 * chain, each linked below the previous reference, while the award image is pinned to the parent's
 * bottom on its own. The scope's helpers hash is compared before and after the layout pass, and
 * onHelpersChanged is called if it changed.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloudService.features.vehicle.vm.OilRankViewModel
import com.mimenex.cloudService.model.response.OilConsumeRankInfo
import com.mimenex.cloud_service.R

class OilRankPageConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val dateValue: ConstrainedLayoutReference,
    private val dateText: ConstrainedLayoutReference,
    private val awardText: ConstrainedLayoutReference,
    private val historyButton: ConstrainedLayoutReference,
    private val awardImg: ConstrainedLayoutReference,
    private val oilConsumeRankInfoDelegate: State<OilConsumeRankInfo?>,
    private val oilRankViewModel: OilRankViewModel,
    private val engineCode: String
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        composerFlags: Int
    ) {
        // Nothing changed and the composer may skip: reuse the previous content
        if (((composerFlags and 11) xor 2) == 0 && composer.skipping) {
            // Skipping happens only when (composerFlags and 11) equals 2; for example, flags 2
            // give 2 xor 2 = 0 and may skip, while flags 3 give 1 and always rebuild.
            composer.skipToGroupEnd()
        } else {
            // Captured before reset so the check at the end can tell whether this pass changed the
            // scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears the previous pass's constraint state so the references below are constrained
            // afresh on each recomposition.
            scope.reset()
            // Opens the group that endReplaceableGroup closes after the Image, so every call in
            // between must stay inside it.
            composer.startReplaceableGroup(252351677)
            Text(
                text = oilConsumeRankInfoDelegate.value?.date ?: "--",
                modifier = with(scope) {
                    Modifier.constrainAs(dateValue) {
                        top.linkTo(parent.top, 0.dp)
                        start.linkTo(parent.start, 8.dp)
                    }
                },
                color = Color(4281545523),
                fontSize = 12.xfsp,
            )
            Text(
                text = "榜单出炉",
                modifier = with(scope) {
                    Modifier.constrainAs(dateText) {
                        // Linked to dateValue's bottom, so any change in the date's height shifts
                        // this text and everything chained below it.
                        top.linkTo(dateValue.bottom, 9.dp)
                        end.linkTo(parent.end, 20.dp)
                    }
                },
                color = Color(4281545523),
                fontSize = 12.xfsp,
            )
            Text(
                text = buildAnnotatedString {
                    append("恭喜您！您获得 ")
                    withStyle(
                        style = SpanStyle(
                            color = Color(4294930282),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(
                            oilConsumeRankInfoDelegate.value?.saveOilName ?: "--"
                        )
                    }
                    append(" 称号")
                },
                modifier = with(scope) {
                    Modifier.constrainAs(awardText) {
                        top.linkTo(dateText.bottom, 16.dp)
                        // Bias 0 places the text at the start edge of the span between the
                        // parent's start and end instead of centering it.
                        linkTo(parent.start, parent.end, 0.dp, 0.dp, bias = 0f)
                    }
                },
                color = Color(4281545523),
                fontSize = 16.xfsp,
            )
            Button(
                onClick = {
                    HistoryButtonOnClick(oilRankViewModel, engineCode)
                },
                modifier = with(scope) {
                    (Modifier.height(34.xfdp)
                        .width(200.xfdp))
                        .constrainAs(historyButton) {
                            // Continues the chain below awardText, so a longer award title that
                            // wraps pushes the button down.
                            top.linkTo(awardText.bottom, 16.dp)
                            linkTo(parent.start, parent.end, 0.dp, 0.dp, bias = 0f)
                        }
                },
                colors = (ButtonDefaults.buttonColors(
                    containerColor = Color(4294657343)
                )),
                shape = RoundedCornerShape(100.xfdp),
                content = { Text(text = "历史榜单") },
                enabled = true,
            )
            // A missing rank info or a null title becomes an empty string, which no named branch
            // below matches.
            val funcision = oilConsumeRankInfoDelegate.value?.saveOilName ?: ""
            // Each title maps to a star image; an empty or unknown title falls back to the
            // one-star image, the same one "节油能手" uses.
            val drawableRes = when (funcision) {
                "低碳大师" -> R.mipmap.oil_rank_award_five_star
                "节油先锋" -> R.mipmap.oil_rank_award_three_star
                "节油标兵" -> R.mipmap.oil_rank_award_two_star
                "节油能手" -> R.mipmap.oil_rank_award_one_star
                "节油达人" -> R.mipmap.oil_rank_award_four_star
                else -> R.mipmap.oil_rank_award_one_star
            }
            Image(
                painter = painterResource(drawableRes),
                modifier = with(scope) {
                    (Modifier.width(116.xfdp)
                        .height(116.xfdp))
                        .constrainAs(awardImg) {
                            // Anchored to the parent's bottom rather than to the chain, so its
                            // position does not depend on the texts above.
                            bottom.linkTo(parent.bottom, 0.dp)
                            start.linkTo(parent.start, 8.dp)
                        }
                },
                contentDescription = null,
            )
            composer.endReplaceableGroup()
            // A different hash means the helpers changed during this pass, so the owner is told
            // through the callback to apply them again.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
