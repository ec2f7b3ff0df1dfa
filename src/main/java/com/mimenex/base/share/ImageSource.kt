package com.mimenex.base.share

import android.graphics.Bitmap

/**
 * 分享图片类型
 */
sealed class ImageSource {
    /**
     * 本地路径
     */
    data class ImagePath(val imagePath: String) : ImageSource()

    /**
     * url
     */
    data class ImageUrl(val imageUrl: String) : ImageSource()

    /**
     * 图片数据
     */
    data class ImageData(val imageData: Bitmap) : ImageSource()
}
