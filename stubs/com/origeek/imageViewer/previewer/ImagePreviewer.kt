// Stand-in for the image viewer library (com.origeek.imageViewer; working replacement).
package com.origeek.imageViewer.previewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import com.origeek.imageViewer.viewer.ComposeModel
import com.origeek.imageViewer.viewer.ImageDecoder
import kotlinx.coroutines.launch

/**
 * The full-screen previewer, shown while [state] is open: one page per item, swiped sideways. [imageLoader] gives the
 * model of a page (a Painter, ImageBitmap, ImageDecoder or ComposeModel; anything else draws nothing); it gets the page
 * index, the page count and whether the page is the current one. A vertical drag of a quarter of the height closes the
 * previewer when [ImagePreviewerState.verticalDragType] allows that direction.
 */
@Composable
fun ImagePreviewer(
    state: ImagePreviewerState,
    modifier: Modifier = Modifier,
    imageLoader: @Composable (page: Int, pageCount: Int, isCurrent: Boolean) -> Any?,
) {
    if (!state.visible) return
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = state.initialPage) { state.pageCount }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { state.currentPage = it }
    }
    Box(
        modifier
            .background(Color.Black)
            .pointerInput(state.verticalDragType) {
                if (state.verticalDragType == VerticalDragType.None) return@pointerInput
                var dragged = 0f
                detectVerticalDragGestures(
                    onDragStart = { dragged = 0f },
                    onVerticalDrag = { _, amount -> dragged += amount },
                    onDragEnd = {
                        val far = kotlin.math.abs(dragged) > size.height / 4f
                        val allowed = dragged > 0f || state.verticalDragType == VerticalDragType.UpAndDown
                        if (far && allowed && state.canClose) scope.launch { state.close() }
                    },
                )
            }
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            key = { state.keyState.value(it) },
        ) { page ->
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                when (val model = imageLoader(page, state.pageCount, page == pagerState.currentPage)) {
                    is Painter -> Image(model, null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    is ImageBitmap -> Image(model, null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    is ImageDecoder -> model.decodeBitmap()?.let {
                        Image(it.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    }
                    is ComposeModel -> model.content(model)
                    else -> {}
                }
            }
        }
    }
}
