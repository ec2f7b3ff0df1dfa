/*
 * Renders one banner page: the banner calls the instance with a page index, and an Image item at
 * that index shows its URL as a network image scaled to fill the page width.
 */
package com.mimenex.base.widget.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.mimenex.base.widget.banner.BannerScope
import com.mimenex.base.widget.image.NetworkImage

internal class BannerItemContent(val data: List<PreviewItem>) {
    @Composable
    operator fun invoke(bannerScope: BannerScope, index: Int) {
        // The index must lie within data, or the list lookup throws.
        val page = data[index]

        if (page?.type == PreviewType.Image) {
            NetworkImage(
                Modifier.fillMaxSize(),
                url = data[index]?.url,
                contentScale = ContentScale.FillWidth,
            )
        } else {
            PreviewType.Video
        }
    }
}
