/*
 * Holds a user's id and token plus profile fields whose getters turn a stored null into "" or 0.
 */
package com.mimenex.base.model

/**
 * 用户信息Model
 */
data class UserInfo(

    val userId : String
) {

    /**
     * Body properties are left out of data-class equals, hashCode and copy.
     */
    var accessToken : String = ""
    var userCode : String? = null
        get() = field ?: ""
    //用户Rule
    var userRule : String? = null
        get() = field ?: ""
    //用户Type
    var mbrType : Int? = null
        get() = field ?: 0
    //Member ID
    var mbrId : String? = null
        get() = field ?: ""
    //Member Mobile
    var mbrMobile : String? = null
        get() = field ?: ""

}
