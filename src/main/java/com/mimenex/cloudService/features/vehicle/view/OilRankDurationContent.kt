/*
 * Composes an icon and a text label as constrained children of a ConstraintLayoutScope supplied
 * from outside, tying each child to a layout reference that the caller passes in. Each call resets
 * the scope, composes both children, and then calls onHelpersChanged only when the scope's helpers
 * hash differs from the value read before the reset.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

class OilRankDurationContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val timeImg: ConstrainedLayoutReference,
    private val timeText: ConstrainedLayoutReference,
){
@Composable
    operator fun invoke(){
        // Read before reset() so that the check at the end covers the whole call; reading it after
        // reset() would miss any change that the reset itself causes.
        val helpers=scope.helpersHashCode
        scope.reset()
        Image(
            painterResource(R.mipmap.oil_rank_idle_duration),
            "怠速时长",
            modifier = with(scope) {
                Modifier
                    .width(26.xfdp)
                    .height(23.xfdp)
                    .constrainAs(timeImg, OilRankTimeImgConstrain)
            }
        )
        Text("怠速时长",
            modifier = with(scope) { Modifier.constrainAs(timeText, OilRankTimeTextConstrain) },
            color = Color(0xFF333333),
            fontSize = 14.xfsp,)
        // Notify the layout when the constraint helpers changed during composition
        if (helpers != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }
}
