/*
 * Function object that always returns the same fixed Chinese failure message.
 */
package com.mimenex.app.iat.view.login

object SendCodeFailedMessage : () -> String {
    override fun invoke(): String = "验证码发送失败"
}
