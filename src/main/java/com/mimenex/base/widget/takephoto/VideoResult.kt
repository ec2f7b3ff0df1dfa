package com.mimenex.base.widget.takephoto

import android.net.Uri

/**
 * @Description: 视频返回体
 */
data class VideoResult(val uri: Uri?, val isSuccess: Boolean)
