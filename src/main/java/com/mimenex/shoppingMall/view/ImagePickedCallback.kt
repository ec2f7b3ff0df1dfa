/*
 * Resolves a picked or captured picture's URI to a file with UriUtils.uri2File and uploads it
 * through getuploadphoto as type 1, raising the loading flag first.
 */
package com.mimenex.shoppingMall.view

import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.widget.takephoto.PictureResult
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

import java.io.File

/**
 * 图片，选择或拍摄的回调处理
 */
class ImagePickedCallback(private val webviewViewMode: ShoppingWebviewViewMode)
    : (PictureResult) -> Unit {

    override fun invoke(pictureResult: PictureResult) {
        webviewViewMode.updateType = 1
        var resultFile = UriUtils.uri2File(pictureResult.uri)
        webviewViewMode.isCustomLoading.value = true
        webviewViewMode.getuploadphoto(File(resultFile?.absolutePath ?: ""))
    }
}
