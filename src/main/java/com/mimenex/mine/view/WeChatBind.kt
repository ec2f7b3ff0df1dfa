/*
 * Starts WeChat authorization to bind an account. When isLogin is null or not 0 and isbindingWX is
 * false, it builds a SendAuth request with a random state, stores that state in MMKV and sends the
 * request through a WeChat API instance. If already bound, a snackbar says so. An isLogin of 0
 * sends the user to the login page.
 */
package com.mimenex.mine.view

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mimenex.base.constant.Constant
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

internal class WeChatBind(
    private val userinfoViewModel: UserInfoViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val mineViewModel: MineViewModel,
    private val isLogin: State<Int?>,
    private val snackBarState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        val loginType = isLogin.value
        if (loginType == null || loginType != 0) {
            // Only an explicit false starts authorization; any other value leads to the
            // already-bound snackbar.
            if (userinfoViewModel.isbindingWX == false) {
                val iwxapi = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID)
                val req = SendAuth.Req()
                // snsapi_userinfo asks for user-info authorization. WeChat sends the state value
                // back with its response, and WXEntryActivity takes only the state stored here.
                req.scope = "snsapi_userinfo"
                req.state = UUID.randomUUID().toString()
                // Stored before sendReq so the saved state is already in place when a response
                // arrives; each tap replaces it with a new UUID.
                MMKVUtils.put("WXstate", req.state)
                iwxapi.sendReq(req)
            } else {
                // showSnackbar suspends, so it runs in a coroutine launched on the given scope.
                scope.launch {
                    snackBarState.showSnackbar("已绑定微信请勿重复绑定~")
                }
            }
        } else {
            mineViewModel.navigateTo(DestMine.LoginNewPage.route)
        }
    }
}
