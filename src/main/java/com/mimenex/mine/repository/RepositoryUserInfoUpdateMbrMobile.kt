/*
 * Changes the member's mobile number: old and new numbers with their verification codes are
 * encrypted as one JSON payload in a LoginParam, sent through api.updateMbrMobile, and the
 * non-blank data string of a successful reply is returned.
 */
package com.mimenex.mine.repository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.unitrade.repository.api.param.LoginParam
import com.mimenex.unitrade.utils.AESEncryptUtils
import org.json.JSONObject

suspend fun RepositoryUserInfo.updateMbrMobileResult(oldMobile: String, oldMobileCode:String,
                                                     newMobile:String,newMobileCode:String): RepositoryResult<String> {
    val request = LoginParam(
        "APP_KEY_PLACEHOLDER",
        AESEncryptUtils.encryptAES256CBC(
            JSONObject().put("oldMobile", oldMobile).put("oldMobileCode", oldMobileCode)
                .put("newMobile", newMobile).put("newMobileCode", newMobileCode).toString()
        )
    )
    val reqBody = toJsonBody(request)
    val result = api.updateMbrMobile(reqBody)
    if (result.code == SUCCESS_CODE&& result.data != null && !StringUtils.isTrimEmpty(result.data)) {
        return this.toResult(result.data!!)
    } else {
        // Failure yields an empty string with the server code; a blank server message is replaced
        // by a fixed change-failed text.
        return this.toResult("", result.code,if(StringUtils.isTrimEmpty(result.msg)) "修改失败" else result.msg)
    }
}
