/*
 * Shows an image from a URL in a full-screen scrollable dialog, opened and closed through a
 * caller-owned MutableState flag; tapping the image calls the caller's callback.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp

@Composable
fun ImageDialog(
    isShow: MutableState<Boolean>,
    url: String,
    click: () -> Unit
) {
    // The dialog exists only while the flag is true; the dismiss handler clears it, which removes
    // the dialog on recomposition.
    if (isShow.value) {
        // With the platform default width turned off, fillMaxSize below can span the whole window.
        Dialog(
            onDismissRequest = { isShow.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Scrolling keeps an image taller than the window reachable instead of clipped.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(
                        Color(0xFFCCCCCC),
                        shape = RoundedCornerShape(8.xfdp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .debouncedClickable {
                            // Tapping does not hide the dialog; click must clear isShow itself if
                            // the dialog should close.
                            click.invoke()
                        })
            }
        }
    }
}
