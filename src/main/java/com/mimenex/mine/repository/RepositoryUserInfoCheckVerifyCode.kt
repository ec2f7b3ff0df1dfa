/*
 * Checks an SMS verification code for a mobile number: both values go into JSON that is
 * AES-encrypted inside a LoginParam, sent via api.checkVerifyCode, and the reply's data string is
 * returned through toResult.
 */
package com.mimenex.mine.repository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.unitrade.repository.api.param.LoginParam
import com.mimenex.unitrade.utils.AESEncryptUtils
import org.json.JSONObject

suspend fun RepositoryUserInfo.checkVerifyCodeResult(mobile: String, mobileCode: String): RepositoryResult<String> {
    val request = LoginParam(
        "APP_KEY_PLACEHOLDER",
        AESEncryptUtils.encryptAES256CBC(
            JSONObject().put("mobile", mobile).put("mobileCode", mobileCode).toString()
        )
    )
    val reqBody = toJsonBody(request)
    val result = api.checkVerifyCode(reqBody)
    if (result.code == SUCCESS_CODE && result.data != null && !StringUtils.isTrimEmpty(result.data)) {
        return this.toResult(result.data!!)
    } else {
        // On failure the result carries an empty string, the server code, and the server message,
        // or a fixed fallback when that message is blank.
        return this.toResult("", result.code,if(StringUtils.isTrimEmpty(result.msg)) "修改失败" else result.msg)
    }
}
