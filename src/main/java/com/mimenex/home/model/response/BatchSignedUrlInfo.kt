/*
 * Pairs a key with its signed URL from a batch response; either may be null when absent.
 */
package com.mimenex.home.model.response

data class BatchSignedUrlInfo(
    val key: String? = null,
    val url: String? = null
)
