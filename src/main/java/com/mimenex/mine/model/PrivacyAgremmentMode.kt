/*
 * Read-only agreement fields: id, title, version text and content, each with a default.
 */
package com.mimenex.mine.model

class PrivacyAgremmentMode {
    val agreementId: Int = 0
    val agreementTitle: String = ""

    //版本
    val versions: String = ""
    val agreementContent: String = ""
}
