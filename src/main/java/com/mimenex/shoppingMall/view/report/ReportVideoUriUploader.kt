/*
 * Starts an upload of a picked video by resolving its URI to a File. It logs the resolved path and
 * shows the "uploading" overlay before handing the file to the view model.
 */
package com.mimenex.shoppingMall.view.report

import android.util.Log
import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.widget.takephoto.VideoResult
import java.io.File

class ReportVideoUriUploader(private val reportViewMode: CounterfeitGoodsReportViewMode) : (VideoResult) -> Unit {
    override fun invoke(result: VideoResult) {
        Log.e("TAG", "ScannerFormsImageItem: ${UriUtils.uri2File(result.uri)?.absolutePath}")
        reportViewMode.isCustomLoading.value = true
        reportViewMode.customTitleLoading.value = "上传中"
        // The URI is resolved again here, and an unresolved URI becomes an empty-path File; 2 is
        // passed as in the cache video uploader.
        reportViewMode.getuploadphoto(
            File(UriUtils.uri2File(result.uri)?.absolutePath ?: ""), 2
        )
    }
}
