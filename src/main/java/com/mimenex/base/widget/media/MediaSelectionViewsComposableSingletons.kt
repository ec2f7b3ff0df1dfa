/*
 * Holds the header composables for the permission dialogs as shared, replaceable lambdas. Both
 * headers draw the same alert title: medium-weight black text sized by getXfsp(16), inset 20 dp
 * from the start and top.
 */
package com.mimenex.base.widget.media

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.mimenex.base.R
import com.mimenex.base.ex.getXfsp

internal object MediaSelectionViewsComposableSingletons {
    /**
     * The PaddingValues argument is ignored; the padding is fixed in the modifier. Because this is
     * a var, callers can swap in another header.
     */
    internal var requestExplainHeader: @Composable (PaddingValues) -> Unit =
            {
                Text(
                    stringResource(R.string.alert), Modifier.padding(
                        start = 20.dp, top = 20.dp
                    ), fontSize = getXfsp(16), fontWeight = FontWeight.Medium, color = Color.Black
                )
            }

    /**
     * Draws the same text as requestExplainHeader, but as its own var it can be reassigned without
     * changing that header.
     */
    internal var deniedSettingsHeader: @Composable (PaddingValues) -> Unit =
            {
                Text(
                    stringResource(R.string.alert), Modifier.padding(
                        start = 20.dp, top = 20.dp
                    ), fontSize = getXfsp(16), fontWeight = FontWeight.Medium, color = Color.Black
                )
            }
}
