/*
 * Each function builds a fresh handler object from its arguments and invokes it in the same
 * expression. Callers make a plain function call, and no handler instance outlives the call.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState
import kotlinx.coroutines.CoroutineScope

// 红包信息页的点击事件，交给各自的处理类

internal fun backClick(unifyViewModel: AntiCounterfeitingCodeViewModel) = NavigateUpClick(unifyViewModel)()

/** 已领取页的延保申请 */
internal fun scanCodeAction(unifyViewModel: AntiCounterfeitingCodeViewModel, redPacket: String) =
    RedPacketWarrantyClick(unifyViewModel, redPacket)()

/**
 * This only starts the permission request. The scanning path is permissionsResult, which is
 * documented for the granted case.
 */
internal fun scanCodeTap(permissionState: MultiplePermissionsHandlerState) = RequestScanPermissionClick(permissionState)()

/**
 * code is passed as the MutableState itself rather than its value, so the handler sees whatever
 * the state holds when it runs.
 */
internal fun submitClick(type: String, antiBGViewModel: AntiBGViewModel, code: MutableState<String>) =
    ScanCodeQueryClick(type, antiBGViewModel, code)()

/** 相机权限已授予：扫码并查询 */
internal fun permissionsResult(
    context: Context,
    scope: CoroutineScope,
    localView: View,
    type: String,
    antiBGViewModel: AntiBGViewModel,
    code: MutableState<String>
) = ScanCodeClick(context, scope, localView, type, antiBGViewModel, code)()

/** 码异常页的“反馈有红包” */
internal fun abnormalityClick(unifyViewModel: AntiCounterfeitingCodeViewModel) = ReviewDetailClick(unifyViewModel)()
