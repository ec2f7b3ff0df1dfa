package com.mimenex.base.utils.crypt

/** Base64 text of the crypt utils' cipher bytes (standard alphabet, padded). */
object Base64 {
    fun encode(data: ByteArray): String = java.util.Base64.getEncoder().encodeToString(data)

    fun decode(data: String): ByteArray = java.util.Base64.getDecoder().decode(data)
}
