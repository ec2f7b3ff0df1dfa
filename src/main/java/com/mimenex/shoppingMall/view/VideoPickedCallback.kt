/*
 * Resolves a picked or recorded video's URI to a file with UriUtils.uri2File and logs its path. It
 * then uploads the file through getuploadphoto as type 2, with the loading state showing the title
 * 上传中.
 */
package com.mimenex.shoppingMall.view

import android.util.Log

import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.widget.takephoto.VideoResult
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

import java.io.File

/**
 * 视频，选择或拍摄的回调处理
 */
class VideoPickedCallback(private val webviewViewMode: ShoppingWebviewViewMode)
    : (VideoResult) -> Unit {
    override fun invoke(videoResult: VideoResult) {
        Log.e("TAG", "ScannerFormsImageItem: ${UriUtils.uri2File(videoResult.uri)?.absolutePath}");
        webviewViewMode.updateType = 2
        webviewViewMode.isCustomLoading.value = true
        webviewViewMode.customTitleLoading.value = "上传中"
        // The URI is resolved a second time here instead of reusing the logged result.
        webviewViewMode.getuploadphoto(
            File(
                UriUtils.uri2File(
                    videoResult.uri
                )?.absolutePath ?: ""
            )
        )
    }
}
