/*
 * Draws the success visual: the state's custom view when present, otherwise a green check icon
 * from the config's icon set, padded vertically and sized with the sheets library's dimension
 * resources.
 */
package com.mimenex.base.widget.state.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource

import com.mimenex.base.widget.state.models.State
import com.mimenex.base.widget.state.models.StateConfig

@Composable
fun StateSuccessComponent(config: StateConfig, state: State.Success) {
    // invoke() returns Unit, which is not null, so when a custom view exists the ?: branch is
    // skipped and the icon is never drawn as well.
    state.customView?.let {
        it.invoke()
    } ?: run {
        // The null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            imageVector = config.icons.check,
            contentDescription = null,
            tint = Color.Green,
            modifier = Modifier
                .testTag("state_success")
                .padding(
                    vertical = dimensionResource(com.maxkeppeler.sheets.core.R.dimen.scd_normal_100)
                )
                .size(dimensionResource(com.maxkeppeler.sheets.core.R.dimen.scd_size_350))
        )
    }
}
