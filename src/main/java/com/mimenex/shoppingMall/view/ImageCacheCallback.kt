/*
 * Rebuilds the cached picture's path from the result URI's file name under cacheDir/img_files/,
 * then marks the upload as type 1, raises the loading flag and hands the file to getuploadphoto.
 */
package com.mimenex.shoppingMall.view

import android.content.Context

import com.blankj.utilcode.util.FileUtils
import com.mimenex.base.widget.takephoto.PictureResult
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

import java.io.File

/**
 * 图片，从缓存读取后的回调处理
 */
class ImageCacheCallback(private val webviewViewMode: ShoppingWebviewViewMode,
                         private val context: Context)
    : (PictureResult) -> Unit {
    override fun invoke(pictureResult: PictureResult) {
        // Set before the upload call; the video callbacks set 2 instead.
        webviewViewMode.updateType = 1
        webviewViewMode.isCustomLoading.value = true
        webviewViewMode.getuploadphoto(
            File(
                context.cacheDir.absolutePath + "/img_files/" + FileUtils.getFileName(pictureResult.uri.toString())
            )
        )
    }
}
