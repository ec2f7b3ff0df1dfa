package com.mimenex.base.share

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

/**
 * Description: This interface defines the structure for items that can be shared, providing methods to create the shareable content and build a transaction string.
 */
interface Shareable {

    /**
     * Creates a WXMediaMessage object representing the shareable content.
     *
     * @param onNext A function to be called with the created WXMediaMessage object when the message is successfully created.
     * @param onError A function to be called with an exception message if an error occurs during the message creation process.
     */
    suspend fun createMessage(onNext: (WXMediaMessage) -> Unit, onError: (String) -> Unit)

    /**
     * Builds a unique transaction string for this shareable item, typically used to identify the sharing event.
     *
     * @return A unique transaction string.
     */
    fun buildTransaction(): String
}
