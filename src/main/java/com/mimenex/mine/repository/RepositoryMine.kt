/*
 * Wraps the member-account and profile endpoints of APISchemeMine in coroutine flows for the UI
 * layer. Each method runs inside dealWith, calls one endpoint, compares the response code with
 * SUCCESS_CODE, and hands either the response data or a placeholder plus the server code and
 * message to toResult. The login, registration, password-update and code requests build a JSON
 * string, encrypt it, and wrap it with APP_KEY in a LoginParam. Login, register, password update,
 * logout and account closing also update the stored session: the MMKV "loginType" key, the token
 * and user in AccountKeeper, and, on sign-in, the JPush alias.
 */
package com.mimenex.mine.repository

import android.content.Context
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.mimenex.app.iat.model.CodeInfo
import com.mimenex.app.iat.model.UserInfoMode
import com.mimenex.app.iat.model.response.SignInResponse
import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.model.UserInfo
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.mine.R
import com.mimenex.mine.model.AboutUsMode
import com.mimenex.mine.model.CheckVersionMode
import com.mimenex.mine.model.MbrAccountBalance
import com.mimenex.mine.model.MbrInfoMode
import com.mimenex.mine.model.MemberBalanceListMode
import com.mimenex.mine.model.MemberBenefitsMode
import com.mimenex.mine.model.MineCouponReceiveInfoMode
import com.mimenex.mine.model.PhotoMode
import com.mimenex.mine.model.PrivacyAgremmentMode
import com.mimenex.mine.model.ShopInfoItmeMode
import com.mimenex.mine.model.ShopJoinInMode
import com.mimenex.mine.model.WithdrawalDetailsPageListMode
import com.mimenex.mine.model.WxMode
import com.mimenex.mine.repository.api.APISchemeMine
import com.mimenex.unitrade.repository.api.param.LoginParam
import com.mimenex.unitrade.utils.AESEncryptUtils

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.random.Random

import kotlinx.coroutines.flow.Flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Sent unencrypted as the first LoginParam field in each of the six encrypted requests: signIn,
 * codeIn, RegisterIn, UpdatePwdIn, mailIn and getSaveWithdraw.
 */
private const val APP_KEY = "YOUR_APP_KEY"

//登录参数加密用的RSA公钥
private const val PUBLIC_KEY =
    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqnyiJW91dIgBXLN//UMMl7gYhOIudlNooOdPpYFppdG1poM31jVz6E4ULgBv80aCPM3WXGOo+3OUuHn/rnnrXT7JbbmIuN9XrP1YjL5pn7lUXkvYDxLNHv2NDGDZG2Bh2apS0D5zd/vyW0rdUGR9jb9cNoqRyfdByw6LnXZunvVmwyDIRiCCk6ukq6Y1rHOG1Ty6vp0slq5ZEm4uXw9kV/xw54VttLnix3ZAwhiUq3T8ppbKMQN44+A8NFhxXb/9QM4gDwvcr6JjCXuwr4XPsZTbHo4IfX9WF1gsG3q8tG8NAhxGC/wvV1WR92OCwlJVaGQwQQSEt85Bk1Gt4jJo+wIDAQAB"

/**
 * One injected instance serves the app. The class keeps no mutable fields; all session state it
 * changes lives in MMKV and AccountKeeper, so concurrent callers share that state.
 */
@Singleton
class RepositoryMine @Inject constructor(
    private val api: APISchemeMine,
) : BaseRepository() {

    //登录(isEnterpriseMbr是否是企业用户)
    suspend fun signIn(
        signName: String,
        password: String,
        loginType: Int,
        context: Context,
        isEnterpriseMbr: Boolean
    ): Flow<LiveDataWrapper<UserInfoMode>> {
        // Builds the encrypted login payload, posts it, and on success records the session before
        // emitting the server's UserInfoMode.
        return dealWith {
            // The password parameter is sent under a different key depending on loginType. With 1
            // it is "mbrPassword"; with any other value, such as 2, it is "captcha".
            // isEnterpriseMbr is written inside quotes, so the server receives the string "true"
            // or "false" rather than a JSON boolean.
            val loginParam = if (loginType == 1) {
                // Unlike the other requests, which use encryptAES256CBC, login is encrypted with
                // encryptWithPublicKey and PUBLIC_KEY. A null result falls back to an empty
                // payload rather than aborting.
                LoginParam(
                    APP_KEY,
                    AESEncryptUtils.encryptWithPublicKey(
                        "{\"mbrMobile\": \"" + signName + "\"," + "\"mbrPassword\": \"" + password + "\",\"loginSource\":3,\"loginType\":" + loginType + ",\"isEnterpriseMbr\":\"" + isEnterpriseMbr + "\"}",
                        PUBLIC_KEY
                    ) ?: ""
                )
            } else {
                LoginParam(
                    APP_KEY,
                    AESEncryptUtils.encryptWithPublicKey(
                        "{\"mbrMobile\": \"" + signName + "\"," + "\"captcha\": \"" + password + "\",\"loginSource\":3,\"loginType\":" + loginType + ",\"isEnterpriseMbr\":\"" + isEnterpriseMbr + "\"}",
                        PUBLIC_KEY
                    ) ?: ""
                )
            }

            // LoginParam is serialized into the JSON request body that doSignIn expects.
            val body = loginParam.toJsonBody()
            val model = api.doSignIn(body = body)
            // The data here is already a UserInfoMode, unlike RegisterIn and UpdatePwdIn, which
            // must decrypt a string. A success whose token is null is still emitted, but no
            // session is written.
            if (model.code == SUCCESS_CODE && model.data != null) {
                val data = model.data!!
                if (data.token != null) {
                    // Any non-password login is stored as 2. For example, loginType 1 stores 1,
                    // while loginType 3 stores 2. Other methods store 6 after registration and 0
                    // after failure or logout.
                    val mLoginType = if (loginType == 1) 1 else 2
                    MMKVUtils.put("loginType", mLoginType)
                    // The token is stored first, then the user. The same four UserInfo fields are
                    // copied in RegisterIn and UpdatePwdIn, so a change to what is stored should
                    // be made in all three.
                    AccountKeeper.recordToken(data.token)
                    val userInfo = UserInfo(data.mbrId)
                    userInfo.mbrId = data.mbrId
                    userInfo.mbrType = data.mbrType
                    userInfo.mbrMobile = data.mbrMobile
                    userInfo.userCode = data.memberNo
                    AccountKeeper.recordSignInUser(userInfo)
                    Log.v("mbrid", data.mbrId)
                    // Registers the push alias as a fixed prefix plus mbrId. The sequence number
                    // is random in [0, Int.MAX_VALUE) and only tags this request for JPush's
                    // callback.
                    JPushInterface.setAlias(
                        context,
                        Random.nextInt(0, Int.MAX_VALUE),
                        "mimenex_" + data.mbrId
                    )
                }
                // The full server object is emitted, including its token, whether or not a session
                // was recorded.
                toResult(data)
            } else {
                // A failed login also wipes any token and login type recorded earlier, so the user
                // ends up signed out, not left in the previous session.
                MMKVUtils.put("loginType", 0)
                AccountKeeper.recordToken("")
                // The placeholder UserInfoMode("-1") carries the server code. If the message is
                // null or only whitespace, the localized login_fail string is used instead.
                toResult(
                    UserInfoMode("-1"),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        StringUtils.getString(R.string.login_fail)
                    } else model.msg
                )
            }
        }
    }

    //验证码(codeType为1时发送登录验证码，否则发送注册验证码)
    suspend fun codeIn(
        phone: String,
        codeType: Int
    ): Flow<LiveDataWrapper<CodeInfo>> {
        // Sends only the encrypted phone number. codeType chooses the endpoint, and both endpoints
        // return a SignInResponse.
        return dealWith {
            val loginParam = LoginParam(
                APP_KEY,
                AESEncryptUtils.encryptAES256CBC("{\"mbrMobile\": \"" + phone + "\"}")
            )
            val body = loginParam.toJsonBody()
            // Declared nullable, but each branch assigns a non-null response, so the checks below
            // read it directly.
            var model: SignInResponse? = null
            if (codeType == 1) {
                model = api.doCodeIn(body = body)
            } else {
                model = api.doRegisterCodeIn(body = body)
            }
            // Success also needs non-blank data, though its content is discarded. The caller only
            // sees CodeInfo("200"), or CodeInfo("-1") with the server code on failure.
            if (model.code == SUCCESS_CODE && model.data != null && !StringUtils.isTrimEmpty(model.data)) {
                val codeInfo = CodeInfo("200")
                toResult(codeInfo)
            } else {
                val codeInfo = CodeInfo("-1")
                toResult(
                    codeInfo,
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "验证码发送失败"
                    } else model.msg
                )
            }
        }
    }

    //注册
    suspend fun RegisterIn(
        phone: String,
        verifyCode: String,
        inviterMobile: String,/*邀请人手机号*/
        inviterAgreementNo: String,/*邀请人入会编号*/
        context: Context
    ): Flow<LiveDataWrapper<UserInfoMode>> {
        // The registration payload hard-codes loginType 6 and loginSource 3. The inviter phone and
        // agreement number are inserted as given, including empty strings.
        return dealWith {
            val loginParam = LoginParam(
                APP_KEY,
                AESEncryptUtils.encryptAES256CBC(
                    "{\"mbrMobile\": \"" + phone + "\"," + "\"verifyCode\":\"" + verifyCode + "\",\"loginType\":6,\"loginSource\":3," + "\"inviterMobile\":\"" + inviterMobile + "\"," + "\"inviterAgreementNo\":\"" + inviterAgreementNo + "\",\"registerSource\":3}"
                )
            )

            val body = loginParam.toJsonBody()
            val model = api.doRegisterIn(body = body)
            // Here data is an encrypted string. It must be non-blank before it is decrypted below.
            if (model.code == SUCCESS_CODE && model.data != null && !StringUtils.isTrimEmpty(model.data)) {
                // Written before the response is decrypted, so loginType 6 marks a session that
                // began with registration.
                MMKVUtils.put("loginType", 6)
                // The response is decrypted with decryptAES256, turned into a string, and parsed
                // by Gson into the same UserInfoMode that signIn receives directly.
                val data = Gson().fromJson(
                    AESEncryptUtils.decryptAES256(model.data!!).toString(),
                    UserInfoMode::class.java
                )
                // From here the session steps match signIn: store the token, store the four user
                // fields, then set the push alias.
                AccountKeeper.recordToken(data.token)

                val userInfo = UserInfo(data.mbrId)
                userInfo.mbrId = data.mbrId
                userInfo.mbrType = data.mbrType
                userInfo.mbrMobile = data.mbrMobile/*手机号*/
                userInfo.userCode = data.memberNo
                AccountKeeper.recordSignInUser(userInfo)
                JPushInterface.setAlias(
                    context,
                    Random.nextInt(0, Int.MAX_VALUE),
                    "mimenex_" + data.mbrId
                )
                toResult(data)
            } else {
                // A failed registration resets the session just as a failed login does. If the
                // message is blank, the fixed fallback text is used.
                MMKVUtils.put("loginType", 0)
                AccountKeeper.recordToken("")
                toResult(
                    UserInfoMode("-1"),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "注册失败"
                    } else model.msg
                )
            }
        }
    }

    //修改密码
    suspend fun UpdatePwdIn(
        phone: String,
        mobileCode: String,         //验证码
        newPwd: String,             //新密码
        confirmPwd: String,         //确认密码
        context: Context
    ): Flow<LiveDataWrapper<UserInfoMode>> {
        // This payload uses the key "mobile" rather than "mbrMobile" as the other requests do.
        // Both new passwords are sent, so any check that they match happens on the server.
        return dealWith {
            val loginParam = LoginParam(
                APP_KEY,
                AESEncryptUtils.encryptAES256CBC(
                    "{\"mobile\": \"" + phone + "\"," + "\"mobileCode\": \"" + mobileCode + "\",\"newPwd\": \"" + newPwd + "\"," +
                            "\"confirmPwd\": \"" + confirmPwd + "\",\"loginSource\":3}"
                )
            )

            val body = loginParam.toJsonBody()
            val model = api.doUpdatePwdIn(body = body)
            // A successful password change returns an encrypted user record, which is decrypted
            // and parsed as in RegisterIn. The user is then signed in with it.
            if (model.code == SUCCESS_CODE && model.data != null && !StringUtils.isTrimEmpty(model.data)) {
                val data = Gson().fromJson(
                    AESEncryptUtils.decryptAES256(model.data!!).toString(),
                    UserInfoMode::class.java
                )
                // Stored as 1, the same value as a password login. Registration stores 6 instead.
                MMKVUtils.put("loginType", 1)
                AccountKeeper.recordToken(data.token)

                val userInfo = UserInfo(data.mbrId)
                userInfo.mbrId = data.mbrId
                userInfo.mbrType = data.mbrType
                userInfo.mbrMobile = data.mbrMobile/*手机号*/
                userInfo.userCode = data.memberNo
                AccountKeeper.recordSignInUser(userInfo)
                JPushInterface.setAlias(
                    context,
                    Random.nextInt(0, Int.MAX_VALUE),
                    "mimenex_" + data.mbrId
                )
                toResult(data)
            } else {
                // A failed change also clears any stored token, so the user must sign in again.
                MMKVUtils.put("loginType", 0)
                AccountKeeper.recordToken("")
                toResult(
                    UserInfoMode("-1"),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "修改失败"
                    } else model.msg
                )
            }
        }

    }


    //获取邮箱验证码
    suspend fun mailIn(
        mail: String,
    ): Flow<LiveDataWrapper<CodeInfo>> {
        // Same flow as codeIn but for an email address. The non-blank data is discarded, and only
        // the "200"/"-1" CodeInfo reaches the caller.
        return dealWith {
            val loginParam = LoginParam(
                APP_KEY,
                AESEncryptUtils.encryptAES256CBC("{\"mail\": \"" + mail + "\"}")
            )

            val body = loginParam.toJsonBody()
            val model = api.doMailIn(body = body)
            if (model.code == SUCCESS_CODE && model.data != null && !StringUtils.isTrimEmpty(model.data)) {
                val codeInfo = CodeInfo("200")
                toResult(codeInfo)
            } else {
                val codeInfo = CodeInfo("-1")
                toResult(
                    codeInfo,
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "修改失败"
                    } else model.msg
                )
            }
        }
    }

    //退出接口
    suspend fun loginOut(loginType: Int): Flow<LiveDataWrapper<CodeInfo>> {
        // loginType is passed unencrypted to the logout endpoint. The local session is cleared
        // only after the server confirms.
        return dealWith {
            val model = api.dologinOut(loginType)
            if (model.code == SUCCESS_CODE) {
                val codeInfo = CodeInfo("200")
                MMKVUtils.put("loginType", 0)
                AccountKeeper.clearSignInUser()
                AccountKeeper.clearToken()
                toResult(codeInfo)
            } else {
                val codeInfo = CodeInfo("-1")
                toResult(
                    codeInfo,
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "退出失败"
                    } else model.msg
                )
            }
        }
    }

    //注销用户
    suspend fun closeAccount(): Flow<LiveDataWrapper<Boolean>> {
        // Only the code is checked. data is unwrapped with !!, so a success response without data
        // throws inside the dealWith block before the session is cleared.
        return dealWith {
            val model = api.closeAccount()
            if (model.code == SUCCESS_CODE) {
                val databer = model.data!!
                MMKVUtils.put("loginType", 0)
                AccountKeeper.clearSignInUser()
                AccountKeeper.clearToken()
                toResult(
                    databer
                )
            } else {
                // false stands in for the server's boolean. The local session is kept.
                toResult(
                    false,
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "注销失败"
                    } else model.msg
                )
            }
        }
    }

    //隐私协议
    suspend fun privacyAgremment(): Flow<LiveDataWrapper<PrivacyAgremmentMode>> {
        // The response data is emitted as is. On failure an empty PrivacyAgremmentMode carries the
        // code and message.
        return dealWith {
            val model = api.getPrivacyAgremment()
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    PrivacyAgremmentMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //关于我们
    suspend fun agreement(
        type: String,
    ): Flow<LiveDataWrapper<AboutUsMode>> {
        return dealWith {
            val model = api.agreement(type)
            // Unlike most methods here, data is null-checked. A success without data therefore
            // takes the failure branch with an empty AboutUsMode.
            if (model.code == SUCCESS_CODE && model.data != null) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    AboutUsMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //会员权益
    suspend fun mbrEquitiesInfo(): Flow<LiveDataWrapper<MemberBenefitsMode>> {
        return dealWith {
            val model = api.getMbrEquitiesInfo()
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    MemberBenefitsMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //个人账户余额
    suspend fun MbrAccountBalance(): Flow<LiveDataWrapper<MbrAccountBalance>> {
        // Reads the balance. The method shares its name with the model class it returns.
        return dealWith {
            val model = api.getMbrAccountBalance()
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                // The class name is fully qualified because a bare MbrAccountBalance() inside this
                // class would resolve to the member function, not the model's constructor.
                toResult(
                    com.mimenex.mine.model.MbrAccountBalance(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //余额提现
    suspend fun memberBalanceWithdraw(
        withdrawType: Int,
        page: Int,
    ): Flow<LiveDataWrapper<MemberBalanceListMode>> {
        return dealWith {
            // Both withdrawType and page are forwarded to the endpoint unchanged. Any paging
            // offset is decided by the server.
            val model = api.getmemberBalanceWithdraw(withdrawType, page)
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    MemberBalanceListMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //提现明细列表
    suspend fun getWithdrawalDetailsPageList(
        withdrawId: String,
        page: Int,
    ): Flow<LiveDataWrapper<WithdrawalDetailsPageListMode>> {
        return dealWith {
            // Fetches one page of details for a single withdrawal, identified by withdrawId.
            val model = api.getWithdrawalDetailsPageList(withdrawId, page)
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    WithdrawalDetailsPageListMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //获取微信openid
    suspend fun codeChangeOpenid(
        code: String,
    ): Flow<LiveDataWrapper<WxMode>> {
        return dealWith {
            // The code is passed straight to the server, which returns a WxMode. This repository
            // keeps nothing from the result.
            val model = api.codeChangeOpenid(code)
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    WxMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //查询个人/企业账户信息
    suspend fun getMbrInfo(): Flow<LiveDataWrapper<MbrInfoMode>> {
        return dealWith {
            val model = api.getMbrInfo()
            // data is null-checked as in agreement, so a success without data becomes an empty
            // MbrInfoMode.
            if (model.code == SUCCESS_CODE && model.data != null) {
                toResult(
                    model.data!!
                )
            } else {
                // This check uses isNullOrEmpty rather than isTrimEmpty. A message of "  " is
                // passed through as is, where other methods would show their fallback text.
                toResult(
                    MbrInfoMode(),
                    model.code,
                    if (model.msg.isNullOrEmpty()) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //token验证
    suspend fun tokenAuth(): Call<ResponseBody> {
        // Returns the Retrofit Call without running it. The caller must call execute() or
        // enqueue() and read the raw ResponseBody itself, because this request skips dealWith and
        // the SUCCESS_CODE check.
        return api.tokenAuth()
    }

    //检查版本
    suspend fun getcheckVersion(
        versionNo: String,
    ): Flow<LiveDataWrapper<CheckVersionMode>> {
        // versionNo is sent unchanged. Whether an update is needed is read from the
        // CheckVersionMode the server returns.
        return dealWith {
            val model = api.getcheckVersion(versionNo)
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    CheckVersionMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //领取优惠券
    suspend fun receiveCoupon(
        id: String,
    ): Flow<LiveDataWrapper<MineCouponReceiveInfoMode>> {
        return dealWith {
            // The request body is built from the same model type that is returned, holding only
            // the coupon id. The failure placeholder reuses that type with id "-1".
            val paramMode = MineCouponReceiveInfoMode(id)
            val param = paramMode.toJsonBody()
            val model = api.receiveCoupon(param)
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    MineCouponReceiveInfoMode("-1"),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "领取失败"
                    } else model.msg
                )
            }
        }
    }

    //申请提现
    suspend fun getSaveWithdraw(
        amount: String,
    ): Flow<LiveDataWrapper<String>> {
        // amount is inserted without quotes, so it reaches the server as a JSON number. For
        // example, "12.5" yields {"amount":12.5, "withdrawTypeOperate": 2}.
        return dealWith {
            val loginParam = LoginParam(
                APP_KEY,
                AESEncryptUtils.encryptAES256CBC(
                    "{ \"amount\":" + amount + ", \"withdrawTypeOperate\": 2 }"
                )
            )

            val body = loginParam.toJsonBody()
            val model = api.getSaveWithdraw(body)
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                // An empty string stands in for the server's result text on failure.
                toResult(
                    "",
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "提现失败"
                    } else model.msg
                )
            }
        }
    }

    //入驻申请
    suspend fun postShop(
        mode: ShopJoinInMode,
    ): Flow<LiveDataWrapper<ShopJoinInMode>> {
        // The caller's ShopJoinInMode is serialized as the body. The server's copy is emitted on
        // success, and a fresh empty one on failure.
        return dealWith {
            val body = mode.toJsonBody()
            val model = api.postShop(body)
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    ShopJoinInMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "入驻失败"
                    } else model.msg
                )
            }
        }
    }

    //查询店铺信息
    suspend fun getShopInfo(): Flow<LiveDataWrapper<ShopInfoItmeMode>> {
        // Takes no parameters; the server picks the shop.
        return dealWith {
            val model = api.getShopInfo()
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    ShopInfoItmeMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

    //上传文件
    suspend fun getuploadphoto(
        file: File,
    ): Flow<LiveDataWrapper<PhotoMode>> {
        // The file is wrapped as a single multipart part. OkHttp's asRequestBody reads it from
        // disk only when the request is written, so it must still exist then.
        return dealWith {
            //封装文件
            //封装格式 自己可以修改文件格式
            val mRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            //表单提交的 文件的 后台接口字段 关联的字段
            val part = MultipartBody.Part.createFormData("file", file.name, mRequestBody)
            // On success the server's PhotoMode is emitted. On failure an empty PhotoMode carries
            // the code and message.
            val model = api.uploadphoto(part)
            if (model.code == SUCCESS_CODE) {
                toResult(
                    model.data!!
                )
            } else {
                toResult(
                    PhotoMode(),
                    model.code,
                    if (StringUtils.isTrimEmpty(model.msg)) {
                        "查询失败"
                    } else model.msg
                )
            }
        }
    }

}
