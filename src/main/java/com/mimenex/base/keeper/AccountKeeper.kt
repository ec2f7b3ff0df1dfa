/*
 * Keeps the auth token and the signed-in UserInfo in memory and mirrors both to a named SPUtils
 * preferences store, so they outlive the process. Reads check the in-memory field first and fall
 * back to storage. The user is stored as Gson JSON and decoded on first read. Clearing writes
 * empty strings rather than removing keys, so readers must treat blank as absent.
 */
package com.mimenex.base.keeper

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.model.UserInfo

object AccountKeeper {
    private const val SP_NAME_ACCOUNT_KEEPER = "UNITRADE_AK"
    private const val SP_AK_ITEM_KEY_USER_INFO = "AK_USER_INFO"
    private const val SP_AK_ITEM_KEY_RECORD_TIME = "AK_RECORD_TIME"

    private const val SP_TOKEN_KEEPER = "TOKEN_AK"

    // 基础手机号
    const val BASE_TEL = "19900000000"

    private var token: String? = null

    private var signInUser: UserInfo? = null

    /**
     * An empty cached token also falls through to storage, and the stored value is not copied back
     * into the field, so storage is read on every call until recordToken runs.
     */
    fun getToken(): String {
        return if (token.isNullOrEmpty()) {
            storage.getString(SP_TOKEN_KEEPER)
        } else {
            token ?: ""
        }
    }

    fun recordToken(token: String) {
        this.token = token
        storage.put(SP_TOKEN_KEEPER, token)
    }

    fun clearToken() {
        token = null
        storage.put(SP_TOKEN_KEEPER, "")
    }

    /**
     * getCurrentUser is called only to load signInUser from storage; the result is "" when nothing
     * is stored.
     */
    fun getCurrentUserCode(): String {
        if (signInUser == null) {
            getCurrentUser()
        }
        return signInUser?.userCode ?: ""
    }

    fun getCurrentMobile(): String {
        if (signInUser == null) {
            getCurrentUser()
        }
        return signInUser?.mbrMobile ?: ""
    }

    fun recordSignInUser(userInfo: UserInfo) {
        signInUser = userInfo
        storage.run {
            put(SP_AK_ITEM_KEY_RECORD_TIME, System.currentTimeMillis())
            put(SP_AK_ITEM_KEY_USER_INFO, GsonUtils.toJson(userInfo))
        }
    }

    fun clearSignInUser() {
        signInUser = null
        storage.run {
            put(SP_AK_ITEM_KEY_RECORD_TIME, "")
            put(SP_AK_ITEM_KEY_USER_INFO, "")
        }
    }

    fun getCurrentUser(): UserInfo? {
        signInUser?.let {
            return it
        }
        val userJson = storage.getString(SP_AK_ITEM_KEY_USER_INFO, "")
        // Whitespace-only JSON, including the "" written by clearSignInUser, counts as no user and
        // leaves the cache null.
        if (StringUtils.isTrimEmpty(userJson)) {
            return null
        }
        val userInfo = GsonUtils.fromJson(userJson, UserInfo::class.java)
        signInUser = userInfo
        return userInfo
    }

    /**
     * Looked up on each access instead of being held in a field.
     */
    private val storage: SPUtils
        get() = SPUtils.getInstance(SP_NAME_ACCOUNT_KEEPER)
}
