/*
 * Starts an upload of a taken photo. It rebuilds the photo's path under the img_files folder in
 * the app cache from the URI's file name, then raises the view model's loading flag before handing
 * over the file.
 */
package com.mimenex.shoppingMall.view.report

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.mimenex.base.widget.takephoto.PictureResult
import java.io.File

class ReportPhotoCacheUploader(
    private val reportViewMode: CounterfeitGoodsReportViewMode,
    private val context: Context
) : (PictureResult) -> Unit {
    override fun invoke(result: PictureResult) {
        reportViewMode.isCustomLoading.value = true
        reportViewMode.getuploadphoto(
            File(
                context.cacheDir.absolutePath + "/img_files/" +
                    FileUtils.getFileName(result.uri.toString())
            )
        )
    }
}
