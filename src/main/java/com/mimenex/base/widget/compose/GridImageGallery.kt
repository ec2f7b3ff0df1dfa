/*
 * Renders a vertical grid of image tiles capped at maxImages, with an add tile after them while
 * the cap is not reached. GridImageGallery trims the list and requests one grid slot per image
 * plus one extra slot. Each image slot delegates to GridImageGalleryItem, which loads the URL
 * asynchronously and reports taps with the tapped item. The final slot delegates to
 * GridImageGalleryAddItem. Both tiles use a 77:57 aspect ratio and show no press indication.
 */
package com.mimenex.base.widget.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import com.mimenex.base.R
import com.mimenex.base.ex.getXfdp

/**
 * 宫格图片
 *
 * 最多显示 maxImages 张图片，未满时在末尾显示添加图片按钮
 */
@Composable
fun GridImageGallery(
    modifier: Modifier = Modifier,
    images: List<GridImageItem>,
    maxImages: Int,
    onImageClicked: (GridImageItem) -> Unit,
    onAddImageClicked: () -> Unit
) {

    // Shadows the parameter so every later index check sees the trimmed list; e.g. 12 images with
    // maxImages 9 leaves 9, so no add tile is shown.
    val images = images.take(maxImages)
    // Caps the grid height at 680 scaled units; taller content scrolls inside the lazy grid.
    val modifier = modifier.heightIn(
        max = 680.getXfdp(),
    )

    // Adaptive cells fit as many columns at least 77 units wide as the width allows, after the
    // 10-unit padding and 10-unit gaps.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 77.getXfdp()),
        modifier = modifier,
        contentPadding = PaddingValues(10.getXfdp()), // 设置内边距
        verticalArrangement = Arrangement.spacedBy(10.getXfdp()),
        horizontalArrangement = Arrangement.spacedBy(10.getXfdp())
    ) {
        // The extra slot is always requested; when the list is full it renders nothing but still
        // exists. Keys come from the position, so a tile's key follows its index, not its image.
        items(count = images.size + 1, key = { "key $it" }) { index ->
            if (index < images.size) {
                val item = images[index]
                GridImageGalleryItem(item, onImageClicked)
            } else if (index == images.size && images.size < maxImages) {
                GridImageGalleryAddItem(onAddImageClicked)
            }
        }
    }
}

@Composable
private fun GridImageGalleryAddItem(
    onAddImageClicked: () -> Unit,
) {
    // With indication null, taps give no visual feedback; the remembered interaction source stays
    // the same across recompositions.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(77f / 57f)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onAddImageClicked
            ),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the drawable to the tile's exact size, ignoring its own
        // proportions.
        Image(
            painter = painterResource(id = R.drawable.ic_grid_image_gallery_add),
            contentDescription = "Add Image",
            modifier = Modifier.fillMaxSize(),  // 填充父容器
            contentScale = ContentScale.FillBounds,  // 拉伸图片以填充容器
        )
    }
}

@Composable
private fun GridImageGalleryItem(
    item: GridImageItem,
    onImageClicked: (GridImageItem) -> Unit
) {
    // An item with a null imageUrl renders nothing, yet its slot still takes a grid cell because
    // it is counted in images.size.
    item.imageUrl?.let { imageUrl ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(77f / 57f)  // 设置宽高比为77:57
                .clip(RoundedCornerShape(8.getXfdp()))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onImageClicked(item) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Crop scales the image to cover the whole tile and cuts the overflow, which the Box
            // then clips to rounded corners.
            Image(
                painter = rememberAsyncImagePainter(model = imageUrl),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),  // 填充父容器
                contentScale = ContentScale.Crop,  // 裁剪图片以填充容器
            )
        }
    }
}
