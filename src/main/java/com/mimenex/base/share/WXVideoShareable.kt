/*
 * Builds a WeChat SDK media message that shares a video by its URL. The Builder requires the text
 * fields, and build() creates the immutable shareable. createMessage loads the optional thumbnail
 * through ShareableUtils, wraps a WXVideoObject in a WXMediaMessage and passes the message to
 * onNext.
 */
package com.mimenex.base.share

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import kotlinx.coroutines.flow.collectLatest

data class WXVideoShareable(
    private val title: String,
    private val videoUrl: String,
    private val description: String,
    private val thumbImageSource: ImageSource?
) : Shareable {
    override suspend fun createMessage(
        onNext: (WXMediaMessage) -> Unit,
        onError: (String) -> Unit
    ) {
        // One message is produced per emitted BitmapResponse. An Error response only drops the
        // thumbnail, and the video message is still delivered.
        ShareableUtils.getBitmapFromImageSource(imageSource = thumbImageSource)
            .collectLatest { bitmapResponse ->
                val thumbBitmap = when (bitmapResponse) {
                    is BitmapResponse.Success -> bitmapResponse.bitmap
                    is BitmapResponse.Error -> null
                }
                val video = WXVideoObject().apply {
                    // The qualified this selects the shareable's property, since inside apply the
                    // name videoUrl refers to the SDK object's field.
                    videoUrl = this@WXVideoShareable.videoUrl
                }

                val message = WXMediaMessage(video).apply {
                    title = this@WXVideoShareable.title

                    thumbBitmap?.let {
                        // No width or height is passed here, so the thumbnail uses the default
                        // dimensions of bitmapToThumbData.
                        thumbData = ShareableUtils.bitmapToThumbData(
                            bitmap = thumbBitmap,
                        )
                    }

                    description = this@WXVideoShareable.description
                }
                onNext(message)
            }

    }

    override fun buildTransaction(): String {
        // The tag is "video" plus the current millisecond count, so calls within the same
        // millisecond produce the same string.
        return "video" + System.currentTimeMillis()
    }

    class Builder {
        private var title: String? = null
        private var videoUrl: String? = null
        private var thumbImageSource: ImageSource? = null
        private var description: String? = null

        /**
         * The title of the message
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Video web page url
         */
        fun setVideoUrl(videoUrl: String): Builder {
            this.videoUrl = videoUrl
            return this
        }

        /**
         * The image source of the thumbnail
         */
        fun setThumbImageSource(thumbImageSource: ImageSource): Builder {
            this.thumbImageSource = thumbImageSource
            return this
        }

        /**
         *  The description of the message
         */
        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun build(): WXVideoShareable {
            // Unlike the mini program builder, this builder requires description. Fields are
            // checked in argument order (title, videoUrl, description), so the first missing one
            // is the one reported. The thumbnail is optional and may stay null.
            return WXVideoShareable(
                title = title ?: throw IllegalArgumentException("VideoShareable params : title must be set."),
                videoUrl = videoUrl ?: throw IllegalArgumentException("VideoShareable params : videoUrl must be set."),
                description = description ?: throw IllegalArgumentException("VideoShareable params : description must be set."),
                thumbImageSource = thumbImageSource,
            )
        }
    }
}
