/*
 * Handles taps on the scan menu. Items 0 and 1 request scan permission and set isType, which
 * handleScanResult later reads to choose the anti-counterfeiting path or the red-packet path. Item
 * 2 only shows a not-open snackbar. Enterprise users are stopped at item 1 with a snackbar, and a
 * stored loginType of 0 sends every item to login.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.material3.SnackbarHostState

import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState
import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 处理扫码点击事件
internal class ScanCodeClickHandler(
    private val scanCodePermissionState: MultiplePermissionsHandlerState,
    private val shoppingListViewModel: ShoppingListViewModel,
    private val scope: CoroutineScope,
    private val unifyViewModel: ShoppingMallViewModel,
    private val snackBarState: SnackbarHostState
) : Function1<Int, Unit> {
    override fun invoke(item: Int) {
        val  loginType =  MMKVUtils.getInt("loginType")
        if(loginType != 0){
            when(item){
                0->{
                    scanCodePermissionState.requestPermission()
                    // false makes handleScanResult navigate to the anti-counterfeiting page.
                    shoppingListViewModel.isType.value = false
                }
                1->{
                    val user = AccountKeeper.getCurrentUser()
                    // 判断用户是否存在且为企业会员类型
                    val isEnterprise = user != null && user.mbrType == 2
                    if (isEnterprise) {
                        // showSnackbar suspends, so it runs in the given scope rather than inside
                        // the non-suspending invoke.
                        scope.launch {
                            showEnterpriseSnackbar(snackBarState)
                        }
                    } else {
                        scanCodePermissionState.requestPermission()
                        // true makes handleScanResult submit the scan through postScanCode and
                        // getscanCode.
                        shoppingListViewModel.isType.value = true
                    }
                }
                2->{
                    scope.launch {
                        showNotOpenSnackbar(snackBarState)
                    }

                }
            }
        }else{
            unifyViewModel.navigateTo("login_new_page")
        }

    }
}
