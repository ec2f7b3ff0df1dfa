/*
 * Picks the Coil model for the item at an index: a video model for videos, otherwise an image
 * painter from the item's path.
 */
package com.mimenex.base.widget.preview

import androidx.compose.runtime.Composable

internal class MediaPreviewerItemPainter(
    private val settingState: PreviewSettingState,
    private val images: List<DrawableItem>,
) {
    // With loader errors enabled, every even index gets no model
    @Composable
    fun invoke(index: Int): Any? {
        // Example: with loaderError on, index 4 yields null while index 3 still loads.
        return if (settingState.loaderError && index % 2 == 0) null else images[index].run {
            if (isVideo) {
                rememberCoilVideoModel(this)
            } else rememberCoilImagePainter(
                path,
            )
        }
    }
}
