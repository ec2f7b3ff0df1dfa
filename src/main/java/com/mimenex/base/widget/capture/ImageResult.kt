package com.mimenex.base.widget.capture

import android.graphics.Bitmap

/**
 * Outcome of a screenshot attempt. Initial is internal, so code outside this module cannot name
 * it.
 */
sealed class ImageResult {
    /**
     * Initial ImageResult before any operation has performed. Only internal.
     */
    internal object Initial : ImageResult()

    /**
     * Represents an error while attempting to take screenshot.
     *
     * @param exception The error as [Exception].
     */
    data class Error(val exception: Exception) : ImageResult()

    /**
     * Represents a success result while attempting to take screenshot
     * with its [Bitmap].
     *
     * @param data The successfully performed screenshot as [Bitmap].
     */
    data class Success(val data: android.graphics.Bitmap) : ImageResult()
}
