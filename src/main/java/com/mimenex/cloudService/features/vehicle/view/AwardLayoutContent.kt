/*
 * Draws a fixed image and a fixed two-line message inside a caller's ConstraintLayout, each placed
 * against a reference passed in at construction. Call it with the scope of the same
 * ConstraintLayout that created those references.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

private class AwardLayoutContent internal constructor(
    private val awardImg: ConstrainedLayoutReference,
    private val dateText: ConstrainedLayoutReference
) {

    /**
     * The text's constraint is remembered with awardImg as its key, so it is rebuilt only when
     * that reference changes.
     */
    @Composable
    operator fun invoke(scope: ConstraintLayoutScope) {
        // constrainAs is only reachable inside a ConstraintLayoutScope, so the modifiers below
        // need this receiver.
        with(scope) {
            Image(
                painter = painterResource(id = R.mipmap.light_truck_map), contentDescription = null,
                modifier = Modifier
                    .height(100.xfdp)
                    .width(305.xfdp).constrainAs(awardImg, AwardImageConstraint())
            )

            /**
             * 奖励文本
             */
            Text(
                text = "基于您最近运行数据，判断您的驾驶场景为非倒短工况。\n        请您继续保持",
                color = Color(0xFF333333),
                fontSize = 14.xfsp,
                modifier = Modifier
                    .height(63.xfdp)
                    .width(305.xfdp).constrainAs(dateText, remember(awardImg) { AwardDateConstraint(awardImg) }),
            )
        }
    }
}
