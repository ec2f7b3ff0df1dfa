/*
 * Shows the images in a lazy grid and draws a full-screen ImagePreviewer over it inside the same
 * box. One previewer state, built from the list's size and ids and the animation settings, goes to
 * the grid items along with the coroutine scope, and also drives the previewer pages; a back press
 * or an emptied list closes it.
 */
package com.mimenex.base.widget.preview

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.origeek.imageViewer.previewer.ImagePreviewer
import com.origeek.imageViewer.previewer.rememberPreviewerState
import kotlinx.coroutines.launch

/**
 * [MediaPreviewer] 画廊式的预览布局，支持图片删除/添加
 * @param images 图片数据源
 * @param state 控制器
 * @param onDeleteItem 返回删除的图片
 * @param addPicture 点击添加图片callback
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaPreviewer(
    images: List<DrawableItem>,
    state: PreviewSettingState = rememberSettingState(),
    onDeleteItem: ((DrawableItem) -> Unit)? = null,
    addPicture: (() -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    // pageCount and key are lambdas that read images on each call, so the pager follows the
    // current list, and key maps a page index to that image's id.
    val previewerState = rememberPreviewerState(
        animationSpec = tween(state.animationDuration),
        verticalDragType = state.verticalDrag,
        pageCount = { images.size },
        key = { images[it].id },
    )
    // Keyed on the size, so this reruns after an add or delete; if the last image is removed while
    // the preview is shown or animating, it closes, since no page is left.
    LaunchedEffect(images.size) {
        if (images.isEmpty() && (previewerState.canClose || previewerState.animating)) previewerState.close()
    }

    //开启预览后，支持系统返回键
    if (previewerState.canClose || previewerState.animating) {
        // Registered only while the preview is open or animating; during an animation the press is
        // consumed but does nothing until canClose becomes true.
        BackHandler {
            if (previewerState.canClose) scope.launch {
                // transformExit chooses the transform exit animation over a plain close.
                if (state.transformExit) previewerState.closeTransform() else previewerState.close()
            }
        }
    }
    BoxWithConstraints(modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()) {
        //根据屏幕宽高动态设置列数
        val columnCount = if (maxWidth > maxHeight) 6 else 3
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(count = columnCount),
            ) {
                MediaPreviewerItems(
                    images,
                    addPicture,
                    columnCount,
                    onDeleteItem,
                    scope,
                    state,
                    previewerState
                )
            }
        }
        // Placed after the column in the same box, so it draws on top of the grid.
        ImagePreviewer(state = previewerState, modifier = Modifier.fillMaxSize()) { page ,_,_->
            MediaPreviewerItemPainter(
                state,
                images
            ).invoke(page)
        }
    }

}
