/*
 * Draws one lazy-grid cell holding an icon button that calls the supplied add-picture callback on
 * click.
 */
package com.mimenex.base.widget.preview

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MediaPreviewerAddItem(private val addPicture: () -> Unit) {
    @Composable
    fun invoke(scope: LazyGridItemScope) {
        // fillMaxSize followed by aspectRatio(1f) keeps the button square within the cell's width.
        IconButton(
            onClick = addPicture,
            content = ComposableSingletonsMediaPreviewerKt.addIcon,
            modifier = Modifier.fillMaxSize().aspectRatio(1f)
        )
    }
}
