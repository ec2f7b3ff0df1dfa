/*
 * Result of a bitmap request: either the Bitmap or an error message.
 */
package com.mimenex.base.share

import android.graphics.Bitmap

/**
 * 图片响应
 */
sealed class BitmapResponse {
    data class Success(val bitmap: Bitmap) : BitmapResponse()
    data class Error(val message: String) : BitmapResponse()
}
