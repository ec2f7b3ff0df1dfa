/*
 * Draws the trailing icons of the engine code field: a clear button that appears only while a code
 * is entered, then a search image that is always shown. Both respond to taps through
 * debouncedClickable, handing off to ResetClickHandler and EngineInfoSearchClick, which share the
 * uiState and viewModel given here.
 */
package com.mimenex.home.view.myengine.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.home.R

class EngineCodeFieldIcons(
    private val uiState: AddEngineUiState,
    private val viewModel: AddEngineViewModel
) {
    @Composable
    operator fun invoke() {
        // A null engine code counts as empty, so the clear icon stays hidden until something is
        // typed.
        val code = uiState.engineCode.orEmpty()
        if (code.isNotEmpty()) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(16.xfdp)
                    .debouncedClickable(onClick = ResetClickHandler(viewModel)),
                tint = Color.Black
            )
        }
        // The start padding spaces the search image from the clear icon when that icon is present.
        Image(
            painter = painterResource(R.drawable.ic_home_search_red),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 15.xfdp)
                .size(20.xfdp)
                .debouncedClickable(onClick = EngineInfoSearchClick(uiState, viewModel))
        )
    }
}
