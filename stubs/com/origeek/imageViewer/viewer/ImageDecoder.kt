// Stand-in for the image viewer library (com.origeek.imageViewer; working replacement).
package com.origeek.imageViewer.viewer

import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect

const val ROTATION_0 = 0

/** A large image read through a region decoder, turned by [rotation] degrees. */
class ImageDecoder(private val decoder: BitmapRegionDecoder, val rotation: Int = ROTATION_0) {
    val width: Int get() = decoder.width
    val height: Int get() = decoder.height

    /** The whole image, scaled down by [sampleSize] (a power of two), turned by [rotation]. */
    fun decodeBitmap(sampleSize: Int = 1): Bitmap? {
        val options = android.graphics.BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = decoder.decodeRegion(Rect(0, 0, width, height), options) ?: return null
        if (rotation == ROTATION_0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun release() {
        decoder.recycle()
    }
}
