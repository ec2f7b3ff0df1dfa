/*
 * Rebuilds a cached video's path as cacheDir/video_files/ plus the file name from the result URI
 * and logs it. It then marks the upload as type 2, shows the loading state with the title 上传中, and
 * hands the file to getuploadphoto.
 */
package com.mimenex.shoppingMall.view

import android.util.Log

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.mimenex.base.widget.takephoto.VideoResult
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

import java.io.File

/**
 * 视频，缓存获取后的回调处理
 */
class VideoCacheCallback(private val webviewViewMode: ShoppingWebviewViewMode)
    : (VideoResult) -> Unit {
    override fun invoke(pictureResult: VideoResult) {
        Log.v(
            "zsjphoto",
            Utils.getApp().cacheDir.absolutePath + "/video_files/" + FileUtils.getFileName(pictureResult.uri.toString())
        )
        webviewViewMode.updateType = 2
        webviewViewMode.isCustomLoading.value = true
        webviewViewMode.customTitleLoading.value = "上传中"
        // Builds the same path that the log line above prints.
        webviewViewMode.getuploadphoto(
            File(
                Utils.getApp().cacheDir.absolutePath + "/video_files/" + FileUtils.getFileName(
                    pictureResult.uri.toString()
                )
            )
        )
    }
}
