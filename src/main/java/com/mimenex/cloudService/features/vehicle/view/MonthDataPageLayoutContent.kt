/*
 * Fills a ConstraintLayout scope with the month data page's engine-code label, plate-number label
 * and car image, binding each to its reference through constrainAs. Invoke resets the scope first,
 * then declares the children, then compares the scope's helpersHashCode with the value read before
 * the reset and calls onHelpersChanged only when it differs.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

/**
 *  车犁月度信息页
 */
internal class MonthDataPageLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val engineCode: String,
    private val engineCodeText: ConstrainedLayoutReference,
    private val plateNumber: String,
    private val licenseNumberText: ConstrainedLayoutReference,
    private val awardImg: ConstrainedLayoutReference
) {
    @Composable
    fun invoke() {
        // Read before reset so the comparison at the end can spot helpers added or removed by this
        // pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            Text(
                text = "发动机编号 : $engineCode",
                modifier = Modifier.constrainAs(
                    engineCodeText,
                    EngineCodeTextConstraint
                ),
                color = Color(0xFF333333),
                fontSize = 14.xfsp
            )
            Text(
                text = "车牌号 : $plateNumber",
                modifier = Modifier.constrainAs(
                    licenseNumberText,
                    remember(engineCodeText) {
                        LicenseNumberConstraint(
                            engineCodeText
                        )
                    }
                ),
                color = Color(0xFF333333),
                fontSize = 14.xfsp
            )
            Image(
                painter = painterResource(id = R.mipmap.car),
                contentDescription = null,
                modifier = Modifier.constrainAs(awardImg, AwardImgConstraint)
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
