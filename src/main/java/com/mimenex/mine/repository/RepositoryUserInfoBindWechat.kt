/*
 * Binds a WeChat account to the current user by encrypting the openid, unionid and a fixed login
 * source into a LoginParam, posting it through api.getbindWechat and turning the reply into a
 * RepositoryResult.
 */
package com.mimenex.mine.repository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.unitrade.repository.api.param.LoginParam
import com.mimenex.unitrade.utils.AESEncryptUtils
import org.json.JSONObject

suspend fun RepositoryUserInfo.bindWechatResult(
    openid: String,
    unionid: String
): RepositoryResult<String> {
    val request = LoginParam(
        "APP_KEY_PLACEHOLDER",
        AESEncryptUtils.encryptAES256CBC(
            JSONObject().put("openid", openid).put("loginSource", 3).put("unionid", unionid).toString()
        )
    )
    val reqBody = toJsonBody(request)
    val result = api.getbindWechat(reqBody)
    // A success code alone is not enough: data must also be non-blank, so a success code with data
    // "  " takes the failure branch.
    if (result.code == SUCCESS_CODE && result.data != null && !StringUtils.isTrimEmpty(result.data)) {
        return this.toResult(result.data!!)
    } else {
        return this.toResult("", result.code,if(StringUtils.isTrimEmpty(result.msg)) "绑定失败" else result.msg)
    }
}
