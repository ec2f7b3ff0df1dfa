/*
 * Wraps the anti-counterfeiting API calls as flows of LiveDataWrapper results for the feature's
 * screens. Each method calls one endpoint inside the BaseRepository helper dealWith and compares
 * the response code with SUCCESS_CODE. On success the response data goes to toResult. On failure
 * an empty model goes to toResult with the code and the server message, or the text 查询失败 (query
 * failed) when that message is blank. Only the scan-code call turns two known server messages into
 * model codes instead of a failure.
 */
package com.mimenex.antiCounterfeitingCode.repository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.antiCounterfeitingCode.mode.CheckAuthorityMode
import com.mimenex.antiCounterfeitingCode.mode.PostScanCodeMode
import com.mimenex.antiCounterfeitingCode.mode.RedEnvelopeInformationMode
import com.mimenex.antiCounterfeitingCode.mode.ScanCodeMode
import com.mimenex.antiCounterfeitingCode.mode.SecurityCodeDetailsMode
import com.mimenex.antiCounterfeitingCode.repository.api.APISchemeAntiCounterfeitingCode
import com.mimenex.app.iat.model.AntiElementVOMode
import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class RepositoryAntiCounterfeitingCode @Inject constructor(private val api: APISchemeAntiCounterfeitingCode) :
    BaseRepository() {

        /**
         * decNo goes to the API unchanged, and a failure sends an empty AntiElementVOMode.
         */
        suspend fun getAdvertInfo(decNo: String):
                Flow<LiveDataWrapper<AntiElementVOMode>> = dealWith {
        var body=  api.getAdvertInfo(decNo)
            if (body.code != SUCCESS_CODE) {
                toResult(
                    AntiElementVOMode(
                    ), body.code,
                    if (StringUtils.isTrimEmpty(body.msg)) "查询失败" else body.msg
                )
            } else {
                toResult(body.data!!)
            }
    }
    //防伪码扫码
    suspend fun getscanCode(mode: PostScanCodeMode):
            Flow<LiveDataWrapper<ScanCodeMode>> = dealWith {
        var body=  api.getscanCode((toJsonBody(param = mode)))
        if (body.code != SUCCESS_CODE) {
            // Both messages are matched by exact text. The server's data then goes to toResult the
            // same way as a success, with msgCode 2001 (dealer has not shipped) or 2002 below
            // (already claimed), so callers must check msgCode.
            if (body.msg=="红包码异常,经销商未出库"){
                val tips = body.data!!
                tips.msgCode = 2001
                toResult(
                    tips
                )
            }else if(body.msg=="您好，本产品的红包已被领取，如扫描前涂层完好，请谨防假冒。"){
                val tips = body.data!!
                tips.msgCode = 2002
                toResult(
                    tips
                )
            }else{
                // Any other failure puts the server code both into msgCode of a new model and into
                // the toResult call.
                toResult(
                    ScanCodeMode(msgCode = body.code), body.code,
                    if (StringUtils.isTrimEmpty(body.msg)) "查询失败" else body.msg
                )}
        } else {
            toResult(body.data!!)
        }
    }
    //我的红包信息
    suspend fun getRpInfo(redPacket: String):
            Flow<LiveDataWrapper<RedEnvelopeInformationMode>> = dealWith {
        var body=  api.getRpInfo(redPacket)
        if (body.code != SUCCESS_CODE) {
            toResult(
                RedEnvelopeInformationMode(), body.code,
                if (StringUtils.isTrimEmpty(body.msg)) "查询失败" else body.msg
            )
        } else {
            toResult(body.data!!)
        }
    }
    //防伪码信息
    suspend fun getScInfo(securityCode: String):
            Flow<LiveDataWrapper<SecurityCodeDetailsMode>> = dealWith {
        var body=  api.getScInfo(securityCode)
        if (body.code != SUCCESS_CODE) {
            // The failure is reported with the fixed code 1002, while the server's own code goes
            // into the model's last constructor argument.
            toResult(
                SecurityCodeDetailsMode(
                    null, null, null, null,
                    null, null, null, null,
                    0, body.code), 1002, if (StringUtils.isTrimEmpty(body.msg)) "查询失败" else body.msg
            )
        } else {
            toResult(body.data!!)
        }
    }
    suspend fun getcheckAuthority():
            Flow<LiveDataWrapper<CheckAuthorityMode>> = dealWith {
        var body=  api.getcheckAuthority()
        if (body.code != SUCCESS_CODE) {
            toResult(
                CheckAuthorityMode(),  body.code,
                if (StringUtils.isTrimEmpty(body.msg)) "查询失败" else body.msg
            )
        } else {
            toResult(body.data!!)
        }
    }
}
