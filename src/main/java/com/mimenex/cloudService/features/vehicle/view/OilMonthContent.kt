/*
 * Places the monthly fuel-consumption row inside the caller's ConstraintLayout scope: a label, a
 * unit text and a value taken from the OilConsumeRankInfo state. Each element is bound to a
 * reference the caller created, and set() runs only when rebuilding the children changed the
 * scope's helper hash.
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
fun OilMonthContent(
    scope: ConstraintLayoutScope,
    set: () -> Unit,
    monthOilCost: ConstrainedLayoutReference,
    oilUnit: ConstrainedLayoutReference,
    oilValue: ConstrainedLayoutReference,
    oilConsumeRankInfo: State<OilConsumeRankInfo?>
) {
    // Read before reset() so this holds the previous composition's hash, to compare with the one
    // this pass rebuilds.
    val oldHelpers = scope.helpersHashCode
    scope.reset()
    with(scope) {
        Text(
            text = "月平均油耗",
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
            modifier = Modifier.constrainAs(monthOilCost) {
                monthCostConstraint()
            },
        )
        Text(
            text = "L/100km",
            color = Color(0xFF999999),
            fontSize = getXfsp(14),
            modifier = Modifier.constrainAs(oilUnit) {
                oilUnitConstraint()
            }
        )
        // Reading State.value here makes a new rank info recompose this text. A null info or a
        // null field falls back to "--"; for example, 6.8 is shown as "6.8" through toString().
        val oilConsumptionAverageValue = oilConsumeRankInfo.value?.oilConsumptionAverageValue ?: "--"
        Text(
            text = oilConsumptionAverageValue.toString(),
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
            modifier = Modifier.constrainAs(oilValue) {
                // Positioned against oilUnit, which is constrained just above in this same scope.
                oilValueConstraint(oilUnit)
            }
        )
    }
    // Tell the layout to re-measure when helper constraints changed
    if (oldHelpers != scope.helpersHashCode) {
        set()
    }
}
