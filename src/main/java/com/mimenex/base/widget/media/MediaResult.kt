package com.mimenex.base.widget.media

import android.net.Uri

/**
 * MediaResult description: 媒体结果数据类
 */
data class MediaResult(
    val mediaUri: Uri?, val isSuccess: Boolean
)
