package com.mimenex.base.widget.takephoto

import android.net.Uri

/**
 * @Description: 照片返回体
 */
data class PictureResult(val uri: Uri?, val isSuccess: Boolean)
