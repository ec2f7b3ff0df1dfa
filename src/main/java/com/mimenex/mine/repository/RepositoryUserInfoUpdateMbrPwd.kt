/*
 * Sets a new password by encrypting the new and confirmation values into a LoginParam and posting
 * it via api.updateMbrPwd; both values are sent as given, with no local check that they match.
 */
package com.mimenex.mine.repository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.unitrade.repository.api.param.LoginParam
import com.mimenex.unitrade.utils.AESEncryptUtils
import org.json.JSONObject

suspend fun RepositoryUserInfo.updateMbrPwdResult(newPwd: String, confirmPwd: String): RepositoryResult<String> {
    val request = LoginParam(
        "APP_KEY_PLACEHOLDER",
        AESEncryptUtils.encryptAES256CBC(
            JSONObject().put("newPwd", newPwd).put("confirmPwd", confirmPwd).toString()
        )
    )
    val reqBody = toJsonBody(request)
    val result = api.updateMbrPwd(reqBody)
    // Success requires the success code and non-blank data; any other reply returns an empty
    // string.
    if (result.code == SUCCESS_CODE && result.data != null && !StringUtils.isTrimEmpty(result.data)) {
        return this.toResult(result.data!!)
    } else {
        return this.toResult("", result.code,if(StringUtils.isTrimEmpty(result.msg)) "修改失败" else result.msg)
    }
}
