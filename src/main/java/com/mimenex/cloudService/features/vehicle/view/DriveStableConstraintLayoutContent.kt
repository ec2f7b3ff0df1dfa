/*
 * Composable content for a ConstraintLayout showing a 26 by 26 drive-stability icon and a text
 * label of the same name, with no data-driven values. invoke snapshots scope.helpersHashCode,
 * resets the scope, constrains the Image and the Text to the parent's bottom through the supplied
 * references, and finally calls onHelpersChanged when the hash moved during composition.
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

class DriveStableConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val driveImgRef: ConstrainedLayoutReference,
    private val driveTextRef: ConstrainedLayoutReference,
) : @Composable () -> Unit { // Interface is a function
    @Composable
    override fun invoke() {
        // Captured before reset so that helpers declared by this pass show up as a hash difference
        // at the end.
        val helpersHashCodeState = scope.helpersHashCode
        scope.reset()
        with(scope) {

            Image(
                painter = painterResource(id = R.mipmap.oil_rank_drive_stable),
                contentDescription = "驾驶稳定性",
                modifier = Modifier
                    .width(26.xfdp)
                    .height(26.xfdp)
                    .constrainAs(driveImgRef) {
                        // The icon's bottom sits 15dp above the parent's bottom, leaving room
                        // beneath it for the label, whose bottom is only 2dp above.
                        bottom.linkTo(parent.bottom, margin = 15.dp)
                        start.linkTo(parent.start, margin = 3.dp)
                    }
            )


            Text(
                text = "驾驶稳定性",
                color = Color(0xFF333333),
                fontSize = 14.xfsp,
                modifier = Modifier.constrainAs(driveTextRef) {
                    bottom.linkTo(parent.bottom, 2.dp)
                },
            )
        }
        // Tell the layout when the helpers changed while composing the content
        if (helpersHashCodeState != scope.helpersHashCode) {
            // Only a hash change calls onHelpersChanged; identical helpers between compositions
            // leave the callback uncalled.
            onHelpersChanged()
        }
    }
}
