/*
 * Starts an upload of a recorded video from the video_files folder in the app cache, named after
 * the URI's file name. It logs that path, then shows a loading overlay titled "uploading" before
 * calling the view model.
 */
package com.mimenex.shoppingMall.view.report

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.mimenex.base.widget.takephoto.VideoResult
import java.io.File

class ReportVideoCacheUploader(private val reportViewMode: CounterfeitGoodsReportViewMode) : (VideoResult) -> Unit {
    override fun invoke(result: VideoResult) {
        Log.v(
            "uploadphoto", Utils.getApp().cacheDir.absolutePath + "/video_files/" +
                FileUtils.getFileName(result.uri.toString())
        )
        reportViewMode.isCustomLoading.value = true
        reportViewMode.customTitleLoading.value = "上传中"
        // Builds the same path as the log line and passes 2 as the second argument, which the
        // photo uploaders leave out.
        reportViewMode.getuploadphoto(
            File(Utils.getApp().cacheDir.absolutePath + "/video_files/" + FileUtils.getFileName(result.uri.toString())),
            2
        )
    }
}
