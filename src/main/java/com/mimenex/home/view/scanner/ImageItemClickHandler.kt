/*
 * Forwards each GridImageItem click to the held ScannerFormsViewModel's onImageClicked, so the
 * view model can be passed where a click callback is expected.
 */
package com.mimenex.home.view.scanner

import com.mimenex.base.widget.compose.GridImageItem

/**
 * 图片点击处理类
 *
 * 功能说明：
 * - 封装图片点击时的ViewModel调用
 * - 触发ScannerFormsViewModel中的onImageClicked方法
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal class ImageItemClickHandler(private val viewModel: ScannerFormsViewModel) : (GridImageItem) -> Unit {
    override fun invoke(imageItem: GridImageItem) {
        // 调用ViewModel中的点击处理方法
        viewModel.onImageClicked(imageItem)
    }
}
