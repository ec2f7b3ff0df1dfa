/*
 * Holds sign-in response fields and turns them into a UserInfo for the signed-in member.
 */
package com.mimenex.mine.model

import com.mimenex.base.model.UserInfo

/**
 *    desc   : wx数据
 */
data class WxMode(
    val openid: String? = null,
    val token: String? = null,
    val mbrId: String? = null,
    val unionid: String? = null,
    var mbrMobile: String? = null,
    var memberNo: String? = null,
    var mbrType: Int = 0
){

    fun toSignInUserData() : UserInfo{
        // A null mbrId becomes an empty string.
        val user = UserInfo(mbrId?:"")
        user.mbrType=mbrType
        // memberNo is stored as userCode.
        user.userCode=memberNo
        user.mbrMobile=mbrMobile
        return user
    }
}
