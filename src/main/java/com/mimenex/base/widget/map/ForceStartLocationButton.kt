/*
 * Places a 60dp tappable icon in the bottom-end corner of the enclosing Box and forwards taps to
 * onClick, with no ripple or pressed indication.
 */
package com.mimenex.base.widget.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimenex.base.R

/**
 * 强制获取当前位置
 */
@Composable
fun BoxScope.ForceStartLocationButton(onClick: () -> Unit) {
    // Always invoke the latest callback without restarting the clickable modifier
    val currentOnClick by rememberUpdatedState(onClick)
    // Remembered so the same interaction source survives recompositions; it is passed to clickable
    // together with the null indication.
    val interactionSource = remember { MutableInteractionSource() }

    // The Box and the Icon share the 60dp size, so the whole icon is the tap target.
    Box(
        modifier = Modifier
            .size(60.dp)
            .align(Alignment.BottomEnd)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = currentOnClick
            ),
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it, and the null
        // contentDescription gives accessibility services no label.
        Icon(
            painter = painterResource(R.drawable.ic_map_start_location),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = Color.Unspecified,
        )
    }
}
