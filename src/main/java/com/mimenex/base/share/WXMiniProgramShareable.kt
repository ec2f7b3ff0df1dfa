/*
 * Turns mini program share settings into a WeChat SDK media message that shows a mini program
 * card. The Builder gathers and checks the fields, and build() returns an immutable shareable.
 * createMessage then loads the optional thumbnail through ShareableUtils, wraps a
 * WXMiniProgramObject in a WXMediaMessage and hands the message to onNext. buildTransaction
 * supplies a time-based tag string for the share request.
 */
package com.mimenex.base.share

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import kotlinx.coroutines.flow.collectLatest

data class WXMiniProgramShareable(
    private val title: String,
    private val userName: String,
    private val pagePath: String,
    private val description: String,
    private val thumbImageSource: ImageSource?,
    private val miniProgramType: MiniProgramType
) : Shareable {
    override suspend fun createMessage(
        onNext: (WXMediaMessage) -> Unit,
        onError: (String) -> Unit
    ) {
        // Each BitmapResponse the flow emits yields one message passed to onNext. A failed
        // thumbnail load maps to null, so the card is still sent, just without thumbData.
        ShareableUtils.getBitmapFromImageSource(imageSource = thumbImageSource)
            .collectLatest { bitmapResponse ->
                val thumbBitmap = when (bitmapResponse) {
                    is BitmapResponse.Success -> bitmapResponse.bitmap
                    is BitmapResponse.Error -> null
                }
                val miniProgram  =
                    WXMiniProgramObject().apply {
                        // The same fixed web page URL is set on every card, and no builder setter
                        // changes it.
                        webpageUrl = "https://www.example.com"
                        // The qualified this is required because inside apply the bare name
                        // resolves to the SDK object's own userName field, which would assign the
                        // field to itself.
                        userName = this@WXMiniProgramShareable.userName
                        path = pagePath
                        // Only the enum's value is passed to the SDK, and it stays RELEASE unless
                        // setMiniProgramType is called.
                        miniprogramType = this@WXMiniProgramShareable.miniProgramType.value
                    }

                val message = WXMediaMessage(miniProgram).apply {
                    title = this@WXMiniProgramShareable.title

                    thumbBitmap?.let {
                        // Thumbnail bytes are produced at 128 by 130 pixels. When no bitmap was
                        // obtained, thumbData is left unset.
                        thumbData = ShareableUtils.bitmapToThumbData(
                            bitmap = thumbBitmap,
                            width = 128,
                            height = 130
                        )
                    }

                    description = this@WXMiniProgramShareable.description
                }
                onNext(message)
            }
    }

    override fun buildTransaction(): String {
        // Returns the prefix plus the epoch milliseconds, for example "miniProgram" followed by a
        // 13-digit millisecond count. Two calls in the same millisecond return equal strings.
        return "miniProgram" + System.currentTimeMillis()
    }

    class Builder {
        private var title: String? = null
        private var userName: String? = null
        private var pagePath: String? = null
        private var description: String? = null
        /**
         * The only builder field with a non-null default, so build() never has to check it.
         */
        private var miniProgramType: MiniProgramType = MiniProgramType.RELEASE
        private var thumbImageSource: ImageSource? = null

        /**
         *  The title of the message
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * The original ID of the mini program
         */
        fun setUserName(userName: String): Builder {
            this.userName = userName
            return this
        }

        /**
         * Mini program page routing
         */
        fun setPagePath(pagePath: String): Builder {
            this.pagePath = pagePath
            return this
        }

        /**
         * The description of the message
         */
        fun setDescription(description: String): Builder {
            this.description = description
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
         * Version type of the mini program that needs to be opened
         */
        fun setMiniProgramType(miniProgramType: MiniProgramType): Builder {
            this.miniProgramType = miniProgramType
            return this
        }

        fun build(): WXMiniProgramShareable {
            // title and userName are mandatory and are checked in that order, so when both are
            // missing the title message is thrown. pagePath and description fall back to empty
            // strings, and the thumbnail may stay null.
            if (title == null) throw IllegalArgumentException("WXMiniProgramShareable Params: title must be set.")
            if (userName == null) throw IllegalArgumentException("WXMiniProgramShareable Params: userName must be set.")
            return WXMiniProgramShareable(
                title = title!!,
                userName = userName!!,
                pagePath = pagePath ?: "",
                description = description ?: "",
                thumbImageSource = thumbImageSource,
                miniProgramType = miniProgramType
            )
        }
    }
}
