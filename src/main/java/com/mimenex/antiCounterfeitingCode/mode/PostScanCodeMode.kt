/*
 * Mutable nullable strings; all default empty except terminalType, set to APP.
 */
package com.mimenex.antiCounterfeitingCode.mode

class PostScanCodeMode(
    var latitude: String? = "",
    var longitude: String? = "",
    var redPacket: String?= "",
    var terminalType:String? = "APP",
)
