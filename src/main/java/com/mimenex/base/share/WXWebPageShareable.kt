/*
 * Builds a WeChat web-page share message from a title, link, description and optional thumbnail.
 * The Builder checks that the three text fields are set. createMessage then resolves the thumbnail
 * through a flow, attaches thumb bytes when a bitmap arrives, and passes each finished message to
 * onNext.
 */
package com.mimenex.base.share

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.flow.collectLatest

data class WXWebPageShareable(
    // 标题
    private val title: String,
    // 链接
    private val webpageUrl: String,
    // 描述文本
    private val description: String,
    private val thumbImageSource: ImageSource?,
) : Shareable {
    /**
     * The transaction tag is the prefix plus the current epoch millis, e.g. 1000 ms gives
     * "webPage1000".
     */
    override fun buildTransaction(): String = "webPage" + System.currentTimeMillis()
    override suspend fun createMessage(onNext: (WXMediaMessage) -> Unit, onError: (String) -> Unit) {
        // onNext runs once for each response the flow emits, so a source that emits twice yields
        // two messages.
        ShareableUtils.getBitmapFromImageSource(thumbImageSource).collectLatest {
            // A failed load maps to null, so the share still goes ahead, only without a thumbnail.
            val bitmap = when (it) {
                is BitmapResponse.Success -> it.bitmap
                is BitmapResponse.Error -> null
            }

            val webpageObject: WXWebpageObject = WXWebpageObject()
            webpageObject.webpageUrl = this@WXWebPageShareable.webpageUrl
            val msg = WXMediaMessage(webpageObject)
            msg.title = title
            bitmap?.let { bitmapNonNull ->
                msg.thumbData = ShareableUtils.bitmapToThumbData(bitmapNonNull)
            }
            msg.description = description


            onNext(msg)
        }
    }

    class Builder() {
        private var title: String? = null
        private var webpageUrl: String? = null
        private var description: String? = null
        private var thumbImageSource: ImageSource? = null

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setWebpageUrl(webpageUrl: String) = apply {
            this.webpageUrl = webpageUrl
        }

        fun setDescription(description: String) = apply {
            this.description = description
        }

        fun setThumbImageSource(thumbImageSource: ImageSource) = apply {
            this.thumbImageSource = thumbImageSource
        }

        /**
         * Checks title, then webpageUrl, then description, and throws for the first one unset; an
         * unset thumbnail stays null.
         */
        fun build(): WXWebPageShareable {
            val title = title ?: throw IllegalArgumentException("WebPageShareable Params: title must be set.")
            val webPageUrl = webpageUrl ?: throw IllegalArgumentException("WebPageShareable Params: webpageUrl must be set.")
            val description = description
                ?: throw IllegalArgumentException("WebPageShareable Params: description must be set.")
            return WXWebPageShareable(
                title = title,
                webpageUrl = webPageUrl,
                description = description,
                thumbImageSource = thumbImageSource
            )
        }
    }
}
