/*
 * Opens the previewer at index, animating from the item's transform state when transformEnter is
 * set, otherwise opening it directly.
 */
package com.mimenex.base.widget.preview

import com.origeek.imageViewer.previewer.ImagePreviewerState
import com.origeek.imageViewer.previewer.TransformItemState

/**
 * 打开预览，根据设置决定是否使用过渡动画
 */
internal suspend fun runItemTransition(
    settingState: PreviewSettingState,
    previewerState: ImagePreviewerState,
    index: Int,
    itemState: TransformItemState,
) {
    if (settingState.transformEnter) {
        previewerState.openTransform(index, itemState)
    } else {
        previewerState.open(index)
    }
}
