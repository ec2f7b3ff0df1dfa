/*
 * Starts an upload of a picked photo by resolving its URI to a File, raising the loading flag,
 * then passing the file to the view model.
 */
package com.mimenex.shoppingMall.view.report

import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.widget.takephoto.PictureResult
import java.io.File

class ReportPhotoUriUploader(private val reportViewMode: CounterfeitGoodsReportViewMode) : (PictureResult) -> Unit {
    override fun invoke(result: PictureResult) {
        val file = UriUtils.uri2File(result.uri)
        reportViewMode.isCustomLoading.value = true
        // If the URI cannot be resolved, a File with an empty path is passed.
        reportViewMode.getuploadphoto(File(file?.absolutePath ?: ""))
    }
}
