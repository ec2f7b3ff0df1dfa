/*
 * Handles a picked picture by pointing mbrPhoto at a same-named file under the cache's img_files
 * folder, then switching on the loading state and uploading that file.
 */
package com.mimenex.mine.view

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.mimenex.base.widget.takephoto.PictureResult
import com.mimenex.mine.viewmodel.UserInfoViewModel
import java.io.File

internal class PhotoCacheUploadListener(
    private val userInfoViewModel: UserInfoViewModel,
    private val context: Context,
) : (PictureResult) -> Unit {
    override fun invoke(it: PictureResult) {
        // Only the file name is taken from the URI, so ".../x/a.jpg" becomes
        // "<cacheDir>/img_files/a.jpg".
        userInfoViewModel.mbrPhoto =
            context.cacheDir.absolutePath + "/img_files/" + FileUtils.getFileName(it.uri.toString())
        userInfoViewModel.isCustomLoading.value = true
        userInfoViewModel.titleLoading.value = "上传中..."
        userInfoViewModel.getuploadphoto(
            File(userInfoViewModel.mbrPhoto),
        )
    }
}
