package com.mimenex.base.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine

object ShareableUtils {

    /**
     * One shared loader, built from the application context on first use, so every URL request
     * reuses its caches.
     */
    private val imageLoader by lazy {
        val app = Utils.getApp()
        ImageLoader.Builder(app).build()
    }

    /**
     * Converts a Bitmap object to a thumbnail-sized ByteArray.
     *
     * @param originalBitmap The original Bitmap object to be converted.
     * @return A ByteArray containing the converted, thumbnail-sized Bitmap data.
     */
    fun bitmapToThumbData(originalBitmap: Bitmap): ByteArray {
        // Defaults are a 32 KB limit (32768 bytes) and a 100×100 px thumbnail.
        val maxSizeKB = 32
        val targetSize = 100
        return bitmapToThumbData(originalBitmap, maxSizeKB, targetSize)
    }

    /**
     * Converts a Bitmap object to a thumbnail-sized ByteArray, with control over the maximum size in KB and target dimensions.
     *
     * @param originalBitmap The original Bitmap object to be converted.
     * @param maxSizeKB The maximum size of the resulting thumbnail, in kilobytes.
     * @param targetSize The target size (in pixels) of the resulting thumbnail.
     * @return A ByteArray containing the converted, thumbnail-sized Bitmap data.
     */
    fun bitmapToThumbData(
        originalBitmap: Bitmap,
        maxSizeKB: Int,
        targetSize: Int
    ): ByteArray {
        // Cropping comes before scaling so the square resize keeps the aspect ratio. A 400×300
        // bitmap becomes 300×300 at x=50, y=0, and is then scaled to 100×100.
        val croppedBitmap = cropToSquare(originalBitmap)
        val resizedBitmap = resizeBitmap(croppedBitmap, targetSize, targetSize)
        return compressBitmap(resizedBitmap, maxSizeKB)
    }

    /** Square crop scaled to width x height, compressed under 32 KB (the mini-program/video share call form). */
    fun bitmapToThumbData(bitmap: Bitmap, width: Int = 100, height: Int = 100, maxSizeKB: Int = 32): ByteArray =
        compressBitmap(resizeBitmap(cropToSquare(bitmap), width, height), maxSizeKB)

    /**
     * Crops the given [originalBitmap] to a square centered on the original image.
     *
     * @param originalBitmap The bitmap to be cropped.
     * @return The cropped square bitmap, centered on the original image.
     */
    private fun cropToSquare(originalBitmap: Bitmap): Bitmap {
        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        // Calculate the new square size
        val newSquareSize = minOf(originalWidth, originalHeight)

        // Calculate the new X and Y coordinates for cropping
        val newX = (originalWidth - newSquareSize) / 2
        // Odd differences round down, so a 301-wide image crops at x=0 and drops its last column.
        val newY = (originalHeight - newSquareSize) / 2

        // Create the new square bitmap
        val newSquareBitmap = Bitmap.createBitmap(
            originalBitmap,
            newX,
            newY,
            newSquareSize,
            newSquareSize
        )

        // createBitmap can hand back its input for a full-size crop, so a copy is made then to keep
        // the caller's bitmap out of the later recycle.
        if (newSquareBitmap === originalBitmap) {
            return originalBitmap.copy(originalBitmap.config ?: Bitmap.Config.ARGB_8888, false)
        }
        return newSquareBitmap
    }

    private fun resizeBitmap(
        originalBitmap: Bitmap,
        width: Int,
        height: Int
    ): Bitmap {
        // A bitmap already at the target size is returned as is and is not recycled.
        if (originalBitmap.width == width && originalBitmap.height == height) {
            return originalBitmap
        }
        val resizedBitmap = Bitmap.createScaledBitmap(
            originalBitmap,
            width,
            height,
            true
        )
        // createScaledBitmap can hand back its input, so the source is recycled only when a
        // separate bitmap was made.
        if (resizedBitmap != originalBitmap) {
            originalBitmap.recycle()
        }
        return resizedBitmap
    }

    /**
     * Compresses a bitmap to the specified maximum size in kilobytes (KB).
     *
     * @param bitmap The bitmap to be compressed.
     * @param maxSizeKB The maximum size of the compressed bitmap in KB.
     * @return The compressed bitmap as a byte array.
     */
    fun compressBitmap(bitmap: Bitmap, maxSizeKB: Int): ByteArray {
        // Convert the bitmap to a byte array using a ByteArrayOutputStream
        val outputStream = ByteArrayOutputStream()
        // Qualities tried are 100, 91, 82 … 10, 1, which is at most 12 passes. Quality 0 is never
        // used, because the loop stops once the next value clamps to 0.
        var compressQuality = 100 // Start with the maximum quality
        var byteArray: ByteArray
        do {
            // Reset the output stream to reuse it
            outputStream.reset()
            // Compress the bitmap and store the result in the output stream
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                compressQuality,
                outputStream
            )
            // Convert the output stream to a byte array
            byteArray = outputStream.toByteArray()
            // Reduce the compression quality for the next iteration
            compressQuality -= 9
            // Ensure the compression quality is not less than 0
            compressQuality = compressQuality.coerceAtLeast(0)
            // Continue the loop until the compressed byte array is under the maxSizeKB or compression quality reaches 0
        } while (byteArray.size > maxSizeKB * 1024 && compressQuality > 0)

        // Close the output stream
        outputStream.close()
        // If even quality 1 is over maxSizeKB, the last, oversized result is still returned.
        return byteArray
    }

    /**
     * Retrieves a Bitmap from the provided ImageSource.
     *
     * @param imageSource The ImageSource from which to retrieve the Bitmap.
     *                    It can be an ImageSource.ImageUrl, ImageSource.ImageData, ImageSource.ImagePath, or null.
     * @return A Flow that emits a BitmapResponse containing a Bitmap on success,
     *         or an error message on failure.
     */
    suspend fun getBitmapFromImageSource(imageSource: ImageSource?): Flow<BitmapResponse> {
        // Use the flow builder to create a Flow of BitmapResponse
        return flow {
            // All branches run on Dispatchers.IO through flowOn. Any exception, including the null
            // from an undecodable file, is emitted as an Error instead of being thrown to the
            // collector.
            try {
                // Determine the appropriate Bitmap retrieval logic based on the ImageSource type
                val bitmapResponse = when (imageSource) {
                    is ImageSource.ImageUrl -> {

                        bitmapFromImageRequest(imageSource.imageUrl)
                    }
                    is ImageSource.ImageData -> {
                        // The supplied bitmap is passed through without decoding or cropping.
                        BitmapResponse.Success(imageSource.imageData)
                    }
                    is ImageSource.ImagePath -> {
                        // decodeFile returns null for a missing or unreadable file. The !! then
                        // throws, and the catch below reports it.
                        val bitmap = BitmapFactory.decodeFile(imageSource.imagePath)
                        BitmapResponse.Success(bitmap!!)
                    }
                    // A missing source is reported as an Error value, not an exception.
                    null -> {
                        BitmapResponse.Error("No thumbImage is set.")
                    }
                }

                // Emit the obtained BitmapResponse
                emit(bitmapResponse)
            } catch (e: Exception) {
                // In case of any exceptions, emit the error message
                emit(BitmapResponse.Error("An error occurred: ${e.message}"))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Retrieves a Bitmap from the given image URL using the Coil library asynchronously.
     *
     * @param imageUrl The URL of the image to fetch the Bitmap from.
     * @return A BitmapResponse containing a Bitmap on success, or an error message on failure.
     */
    internal suspend fun bitmapFromImageRequest(imageUrl: String): BitmapResponse =
        // Suspend the coroutine and listen for the response from Coil's async image loading
        suspendCancellableCoroutine { continuation ->
            // Build the ImageRequest using the image URL
            val app = Utils.getApp()
            // Exactly one of onError or onSuccess resumes the continuation. onStart does nothing,
            // so the coroutine stays suspended until Coil finishes.
            val request = ImageRequest.Builder(app).data(imageUrl)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                    }

                    override fun onError(error: Drawable?) {
                        // Handle the error case
                        continuation.resume(BitmapResponse.Error("Failed to get the Bitmap"))
                    }

                    override fun onSuccess(result: Drawable) {
                        // Handle the success case by converting the Drawable to a Bitmap
                        // and return the Response object.
                        // If the Drawable is not a BitmapDrawable, an error message is returned.
                        val bitmap = (result as? BitmapDrawable)?.bitmap
                        // Only BitmapDrawable results count as success. Any other Drawable type
                        // yields an Error even though loading worked.
                        val response = if (bitmap != null) {
                            BitmapResponse.Success(bitmap)
                        } else {
                            BitmapResponse.Error("Drawable is not a BitmapDrawable")
                        }
                        continuation.resume(response)
                    }
                })
                .build()

            // Enqueue the image request and resume the coroutine when the response is available
            imageLoader.enqueue(request)
        }
}
