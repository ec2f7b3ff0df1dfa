/*
 * One sign-in log entry: its day, its points and whether that day was signed.
 */
package com.mimenex.mine.view.signin

class SigninItemMode {
    var days:Int=0
    var points:Int=0
    var isSign:Boolean=false
}
