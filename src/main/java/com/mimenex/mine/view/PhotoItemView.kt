package com.mimenex.mine.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp

/**
 * 图片格：model is a url, a path or a drawable id; the whole cell is the click target.
 */
@Composable
fun PhotoItemView(model: Any?, modifier: Modifier = Modifier, onClick: () -> Unit) {
    AsyncImage(
        model = model,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .clip(RoundedCornerShape(3.xfdp))
            .debouncedClickable { onClick() }
    )
}
