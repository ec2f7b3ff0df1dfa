/*
 * Composable content for a ConstraintLayout showing a maximum fuel-consumption improvement label,
 * the unit "L/100km" pinned to the bottom-end corner, and the improvement value set just before
 * that unit. invoke saves scope.helpersHashCode, resets the scope, declares three constrained Text
 * children from the supplied references, then calls onHelpersChanged when the hash changed. The
 * value comes from a State, so updates to OilConsumeRankInfo recompose this content.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.xfsp
import com.mimenex.cloudService.model.response.OilConsumeRankInfo

class OilImproveConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val maxOilRef: ConstrainedLayoutReference,
    private val oilUnitRef: ConstrainedLayoutReference,
    private val oilValueRef: ConstrainedLayoutReference,
    private val oilConsumeRankInfoDelegate: State<OilConsumeRankInfo?>
) : @Composable () -> Unit { // Interface is a function
    @Composable
    override fun invoke() {
        // Captured before reset, so the comparison at the end reflects only constraints declared
        // in this pass.
        val helpersHashCodeState = scope.helpersHashCode
        scope.reset()
        with(scope) {
            Text(
                text = "最大油耗改进",
                color = Color(0xFF333333),
                fontSize = 14.xfsp,
                modifier = Modifier.constrainAs(maxOilRef) {
                    bottom.linkTo(parent.bottom, margin = 2.dp)
                },
            )
            Text(
                text = "L/100km",
                color = Color(0xFF999999),
                fontSize = 14.xfsp,
                modifier = Modifier.constrainAs(oilUnitRef) {
                    bottom.linkTo(parent.bottom, margin = 2.dp)
                    // Pinning the unit to the parent's end makes it the right-hand anchor from
                    // which the value is positioned.
                    end.linkTo(parent.end)
                }
            )
            // A missing info object or a null oilConsumeImprove shows "--"; a value of 1.2 shows
            // "1.2" followed by "L/100km".
            Text(
                text = "${oilConsumeRankInfoDelegate.value?.oilConsumeImprove ?: "--"}",
                color = Color(0xFF333333),
                fontSize = 14.xfsp,
                modifier = Modifier.constrainAs(oilValueRef) {
                    // The value sits on the unit's baseline and 3dp before the unit's start, so
                    // the number and "L/100km" line up.
                    baseline.linkTo(oilUnitRef.baseline)
                    end.linkTo(oilUnitRef.start, margin = 3.dp)
                },
            )
        }
        // Tell the layout when the helpers changed while composing the content
        if (helpersHashCodeState != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }
}
