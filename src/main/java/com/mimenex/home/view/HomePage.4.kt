package com.mimenex.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.xfdp
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.home.R

/**
 * Two tiles in a 70-high row. The scan tile only ever reaches scanClick through the permission
 * handler.
 */
@Composable
fun FaultCodeAndScan(faultCodeClick: () -> Unit, scanClick: () -> Unit) {
    val permissionsState = rememberMultiplePermissionsHandlerState(Constant.NE_TAKE_PHOTO_PERMISSION)

    val permissionAlert = stringResource(R.string.camera_take_photo_permissionAlert)
    val permissionAlertNeverAsk = stringResource(R.string.camera_take_photo_permissionAlertNeverAsk)

    // Keyed on scanClick, so the handler keeps the same lambda across recompositions until the
    // caller passes a different one.
    val scanClickCon = remember(scanClick) {
        {
            scanClick()
        }
    }

    // scanClickCon goes to the handler rather than the tile, because tapping scan only requests
    // Constant.NE_TAKE_PHOTO_PERMISSION.
    MultiplePermissionsHandler(permissionsState, permissionAlert, permissionAlertNeverAsk, scanClickCon)

    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(70.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        //故障码
        val faultCodeClickCon = remember(faultCodeClick) {
            {
                faultCodeClick()
            }
        }
        // Both tiles use weight 1f, so each gets half the row. The scan tile's 10.xfdp start
        // padding falls inside its half.
        RepairServiceStationFaultCodeScanItem(
            title = "故障码",
            subtitle = "快速查询",
            icon = R.drawable.ic_home_fault_code,
            onClick = faultCodeClickCon,
            modifier = Modifier.fillMaxHeight().weight(1f)
        )
        //扫一扫
        RepairServiceStationFaultCodeScanItem(
            title = "扫一扫",
            subtitle = "惊喜领券",
            icon = R.drawable.ic_home_scan,
            onClick = {
                //相机权限判断
                permissionsState.requestPermission()
            },
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 10.xfdp),
            highlight = true,
            tag = "惊喜"
        )
    }
}
