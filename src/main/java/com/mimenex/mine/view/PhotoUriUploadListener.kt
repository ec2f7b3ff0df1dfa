/*
 * Handles a picked picture by resolving its URI to a file, switching on the loading state, storing
 * the path in mbrPhoto and uploading from that path.
 */
package com.mimenex.mine.view

import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.widget.takephoto.PictureResult
import com.mimenex.mine.viewmodel.UserInfoViewModel
import java.io.File

internal class PhotoUriUploadListener(
    private val userInfoViewModel: UserInfoViewModel,
) : (PictureResult) -> Unit {
    override fun invoke(it: PictureResult) {
        val file = UriUtils.uri2File(it.uri)
        userInfoViewModel.isCustomLoading.value = true
        userInfoViewModel.titleLoading.value = "上传中..."
        // If the URI cannot be resolved, mbrPhoto becomes empty and the upload still runs with
        // File("").
        userInfoViewModel.mbrPhoto = file?.absolutePath ?: ""
        userInfoViewModel.getuploadphoto(
            File(
                userInfoViewModel.mbrPhoto,
            ),
        )
    }
}
