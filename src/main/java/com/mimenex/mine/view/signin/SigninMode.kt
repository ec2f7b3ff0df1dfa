/*
 * Sign-in summary: today's status plus the day log, which may be null.
 */
package com.mimenex.mine.view.signin

class SigninMode {
    var todayIsSign =false
    var signLog:List<SigninItemMode>? = null
}
