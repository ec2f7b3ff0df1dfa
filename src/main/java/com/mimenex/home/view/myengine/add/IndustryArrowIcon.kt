/*
 * Draws a small down arrow beside the industry selector only while rawData has no industry; once
 * an industry is set, nothing is drawn.
 */
package com.mimenex.home.view.myengine.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfdp
import com.mimenex.home.R

class IndustryArrowIcon(
    private val rawData: AddEngineRawData
) {
    @Composable
    operator fun invoke() {
        // A null industry and an empty one are both treated as not yet chosen.
        if (rawData.industry.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_selector_arrow_down),
                contentDescription = null,
                modifier = Modifier.size(15.xfdp)
            )
        }
    }
}
