/*
 * Equality and hashing use only userId; session fields start empty or zero.
 */
package com.mimenex.app.iat.model

data class UserInfoMode(val userId: String) {
    var token = ""
    var mbrId = ""
    var mbrMobile = ""
    var mbrType = 0
    var memberNo = ""
}
