/*
 * Turns an image, given as an in-memory bitmap, a file path or a URL, into a WeChat media message
 * for sharing, optionally tagged with an entrance mini-program path and username. The Builder
 * collects these values and requires only the image source. createMessage branches on the source
 * type and hands the result to the onNext or onError callback instead of returning it. Only the
 * URL branch suspends: it collects a bitmap flow, then shares the image either by a saved album
 * file or by compressed bytes.
 */
package com.mimenex.base.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ImageUtils
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlinx.coroutines.flow.collectLatest

data class WXImageShareable(
    private val imageSource: ImageSource,
    private val entranceMiniProgramPath: String?,
    private val entranceMiniProgramUsername: String?
) : Shareable {

    /**
     * Each setter returns the builder so calls can be chained; build throws
     * IllegalArgumentException when no image source was set, while both mini-program fields may
     * stay null.
     */
    class Builder {
        private var imageSource: ImageSource? = null
        private var entranceMiniProgramPath: String? = null
        private var entranceMiniProgramUsername: String? = null

        fun setImageSource(imageSource: ImageSource) = apply { this.imageSource = imageSource }
        fun setEntranceMiniProgramPath(entranceMiniProgramPath: String) = apply { this.entranceMiniProgramPath = entranceMiniProgramPath }
        fun setEntranceMiniProgramUsername(entranceMiniProgramUsername: String) = apply { this.entranceMiniProgramUsername = entranceMiniProgramUsername }
        fun build() = WXImageShareable(
            imageSource ?: throw IllegalArgumentException("ImageShareable Params: imageSource must be set."),
            entranceMiniProgramPath,
            entranceMiniProgramUsername
        )
    }

    /**
     * Transaction id is "img" followed by the current epoch milliseconds, so two calls within the
     * same millisecond give the same id.
     */
    override fun buildTransaction() = "img${System.currentTimeMillis()}"

    /**
     * Decode and download failures reach the caller only as an onError message string.
     */
    override suspend fun createMessage(onNext: (WXMediaMessage) -> Unit, onError: (String) -> Unit) {
        when (imageSource) {
            is ImageSource.ImageData -> {
                // In-memory bitmap: the object gets bytes from compressBitmap with 800, and the
                // same bitmap also supplies the thumbnail.
                imageSource.imageData.let { bitmap ->
                    val imageObject = WXImageObject().apply {
                        entranceMiniProgramPath = this@WXImageShareable.entranceMiniProgramPath
                        entranceMiniProgramUsername = this@WXImageShareable.entranceMiniProgramUsername
                        imageData = ShareableUtils.compressBitmap(bitmap, 800)
                    }
                    onNext(WXMediaMessage(imageObject).apply {
                        thumbData = ShareableUtils.bitmapToThumbData(bitmap)
                    })
                }
            }
            is ImageSource.ImagePath -> {
                val imagePath = imageSource.imagePath
                // The path is set on the object as given; the file is decoded only to make the
                // thumbnail, so a missing or undecodable file ends in onError and no message.
                val imageObject = WXImageObject().apply {
                    entranceMiniProgramPath = this@WXImageShareable.entranceMiniProgramPath
                    entranceMiniProgramUsername = this@WXImageShareable.entranceMiniProgramUsername
                    this.imagePath = imagePath
                }
                val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath)
                if (bitmap != null) {
                    onNext(WXMediaMessage(imageObject).apply {
                        thumbData = ShareableUtils.bitmapToThumbData(bitmap)
                    })
                } else {
                    onError.invoke("Unable to decode bitmap from imagePath")
                }
            }
            is ImageSource.ImageUrl -> {
                // The callback runs for every response the flow emits, so onNext or onError can
                // fire more than once if the flow emits several responses.
                ShareableUtils.getBitmapFromImageSource(imageSource).collectLatest { response ->
                    when (response) {
                        is BitmapResponse.Success -> {
                            // 先把bitmap保存到相册，保存失败时改用压缩后的图片数据
                            val bitmap = response.bitmap
                            // save2Album returns the saved file or null; on null the image goes
                            // out as bytes from compressBitmap with 100 rather than by path.
                            val file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
                            val imageObject = WXImageObject().apply {
                                entranceMiniProgramPath = this@WXImageShareable.entranceMiniProgramPath
                                entranceMiniProgramUsername = this@WXImageShareable.entranceMiniProgramUsername
                                if (file != null) {
                                    imagePath = file.path
                                } else {
                                    imageData = ShareableUtils.compressBitmap(bitmap, 100)
                                }
                            }
                            onNext(WXMediaMessage(imageObject).apply {
                                thumbData = ShareableUtils.bitmapToThumbData(bitmap)
                            })
                        }

                        is BitmapResponse.Error -> onError(response.message)
                    }
                }
            }
        }
    }
}
