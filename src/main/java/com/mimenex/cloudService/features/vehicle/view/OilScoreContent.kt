/*
 * Places the fuel-consumption score row inside the caller's ConstraintLayout scope: a label, a
 * unit text and the score taken from the OilConsumeRankInfo state. Each element uses a reference
 * from the caller, and set() is invoked only when the rebuilt children change the scope's helper
 * hash.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.mimenex.base.ex.getXfsp
import com.mimenex.cloudService.model.response.OilConsumeRankInfo

@Composable
fun OilScoreContent(
    scope: ConstraintLayoutScope,
    set: () -> Unit,
    oilScore: ConstrainedLayoutReference,
    oilScoreUnit: ConstrainedLayoutReference,
    oilScoreValue: ConstrainedLayoutReference,
    oilConsumeRankInfo: State<OilConsumeRankInfo?>
) {
    // Must be taken before reset(), otherwise the previous pass's hash is lost and no change can
    // be detected.
    val oldHelpers = scope.helpersHashCode
    scope.reset()
    with(scope) {
        Text(
            text = "油耗评分",
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
            modifier = Modifier.constrainAs(oilScore) {
                oilScoreConstraint()
            },
        )
        Text(
            text = "分",
            color = Color(0xFF999999),
            fontSize = getXfsp(14),
            modifier = Modifier.constrainAs(oilScoreUnit) {
                oilScoreUnitConstraint()
            }
        )
        // Reading State.value subscribes this composable, so an updated score recomposes it. A
        // null info or a null score shows "--"; a score of 85, for example, is shown as "85".
        val oilConsumptionScore = oilConsumeRankInfo.value?.oilConsumptionScore ?: "--"
        Text(
            text = oilConsumptionScore.toString(),
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
            modifier = Modifier.constrainAs(oilScoreValue) {
                // Anchored to oilScoreUnit, which is constrained earlier in this same scope.
                oilScoreValueConstraint(oilScoreUnit)
            }
        )
    }
    // Tell the layout to re-measure when helper constraints changed
    if (oldHelpers != scope.helpersHashCode) {
        set()
    }
}
