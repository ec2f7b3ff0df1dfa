package com.mimenex.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.home.R

// 首页：服务维修保养、外出维修与服务站入口
@Composable
fun ServiceOutRepairServiceStation(
    serviceRepairMaintainClick: () -> Unit, // 服务维修
    outRepairClick: () -> Unit, // 外出维修
    serviceStationClick: () -> Unit, // 服务站
) {
    //外出维修----权限
    val callPhonePermissionState = rememberMultiplePermissionsHandlerState(Constant.NE_CALL_PHONE_PERMISSION)
    // Both alert texts are read here because stringResource is composable and cannot be called
    // inside the click or handler callbacks.
    val permissionAlert = stringResource(R.string.call_phone_permissionAlert)
    val permissionAlertNeverAsk = stringResource(R.string.call_phone_permissionAlertNeverAsk)

    // outRepairClick is called only from this handler's content; the item's own tap just requests
    // the phone permission, so the out-repair action always goes through the permission flow.
    MultiplePermissionsHandler(
        callPhonePermissionState,
        permissionAlert,
        permissionAlertNeverAsk
    ) {
        outRepairClick.invoke()
    }

    // 服务维修保养与外出服务
    Row(
        modifier = Modifier
            .padding(top = getXfdp(15))
            .fillMaxWidth()
            .height(getXfdp(150)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 左侧：服务维修保养
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .debouncedClickable(onClick = {
                    serviceRepairMaintainClick.invoke()
                }),
            contentAlignment = Alignment.TopStart
        ) {
            // The image comes before the text because Box draws children in order, so the labels
            // paint over it. FillBounds stretches it to the box and ignores aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_home_service_repair),//服务维修保养
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Both halves of the row take weight 1f, so this box and the right column split the
            // width equally.
            Column(
                modifier = Modifier.padding(
                    start = getXfdp(20),
                    top = getXfdp(20)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "服务",
                    color = Color.White,
                    fontSize = getXfsp(20),
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = "维修保养",
                    modifier = Modifier.padding(top = getXfdp(5)),
                    color = Color.White,
                    fontSize = getXfsp(16)
                )
            }
        }

        // 右侧：外出维修 + 服务站
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This tap requests the permission instead of calling outRepairClick directly, so the
            // action waits on the handler above.
            RepairServiceStationFaultCodeScanItem(
                title = "外出维修",
                subtitle = "快速达到",
                iconRes = R.drawable.ic_home_out_repair,//外出维修
                modifier = Modifier.padding(
                    start = getXfdp(10),
                    bottom = getXfdp(5)
                ),
                onClick = {
                    // 动态申请电话权限
                    callPhonePermissionState.requestPermission()
                }
            )

            // Its top padding of 5 plus the bottom padding of 5 on the item above gives a gap of
            // 10 between the two items.
            RepairServiceStationFaultCodeScanItem(
                title = "服务站",
                subtitle = "就近服务",
                iconRes = R.drawable.ic_home_service_station,//服务站
                modifier = Modifier.padding(start = getXfdp(10), top = getXfdp(5)),
                onClick = {
                    serviceStationClick.invoke()
                }
            )
        }
    }
}
