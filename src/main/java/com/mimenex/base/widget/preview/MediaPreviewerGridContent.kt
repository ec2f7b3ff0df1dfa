/*
 * Fills a lazy grid with one cell per drawable item, each drawn by MediaPreviewerGridItem, then an
 * optional add cell. As the grid's content lambda, it is called with the LazyGridScope to register
 * these cells.
 */
package com.mimenex.base.widget.preview

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.origeek.imageViewer.previewer.ImagePreviewerState
import kotlinx.coroutines.CoroutineScope

internal class MediaPreviewerGridContent(
    private val images: List<DrawableItem>,
    private val addPicture: (() -> Unit)?,
    private val lineCount: Int,
    private val onDeleteItem: (DrawableItem) -> Unit,
    private val scope: CoroutineScope,
    private val settingState: PreviewSettingState,
    private val previewerState: ImagePreviewerState,
) : (LazyGridScope) -> Unit {
    override fun invoke(content: LazyGridScope) {
        // Keys come from each item's id, so cells keep their state when the list reorders; Compose
        // throws if two items share an id.
        images.forEachIndexed { index, drawableItem ->
            content.item(key = drawableItem.id, content = {
                MediaPreviewerGridItem(
                    index,
                    lineCount,
                    drawableItem,
                    onDeleteItem,
                    scope,
                    settingState,
                    previewerState
                ).invoke(this)
            })
        }
        // Trailing grid cell for adding a new picture, only when a handler is given
        if (addPicture != null) {
            // The fixed key "add" must not equal any item id.
            content.item(key = "add", content = { MediaPreviewerAddItem(addPicture).invoke(this) })
        }
    }
}
