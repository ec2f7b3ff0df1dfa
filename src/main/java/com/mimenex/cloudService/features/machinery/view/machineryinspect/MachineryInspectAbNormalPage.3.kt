package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.cloudService.basic.SleepDashBoardView
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import com.mimenex.cloud_service.R

@Composable
fun ProfessionInspectItem(vehicleInspectionReport: VehicleInspectionReport){
    // The permission state is remembered across recompositions; a request is made only from the
    // tap on the contact text.
    val permissionState = rememberMultiplePermissionsHandlerState(Constant.NE_CALL_PHONE_PERMISSION)
    
    // Clip and background use the same 6dp radius so the white fill ends exactly at the clipped
    // corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    getXfdp(6)
                )
            )
            .background(
                color = Color.White, shape = RoundedCornerShape(getXfdp(6))
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {  // 专业检测块
        // 星标和专业检测
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getXfdp(11)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // 星标图标
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            // Equal 14dp gaps on both sides keep the title centred between the two stars.
            Spacer(modifier = Modifier.width(getXfdp(14)))

            // 专业检测标题
            Text(
                text = "专业检测",
                style = XFTheme.typography.body,
                color = Color.Black,
                fontSize = getXfsp(14)
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))

            // 第二个星标
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }

//        虚线
        Image(
            painter = painterResource(R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier = Modifier.padding(start = getXfdp(17), top = getXfdp(8), end = getXfdp(17)),
            contentScale = ContentScale.Fit,
        )
//        分数表盘
        Row (
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ){
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(start = getXfdp(17), top = getXfdp(3))
            ){
                // Box draws later children over earlier ones, so this score text sits beneath the
                // dashboard view and is centred in the same 102dp area.
                Text(
                    text = vehicleInspectionReport.checkScore?.toString() ?: "0",
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = getXfsp(24)
                )
                // The factory runs only when the view is first created, so the dial shows the
                // checkScore read at that moment; a later score change recomposes the text but
                // does not call setSleepProgress again. A null score gives 0, matching the "0"
                // text.
                AndroidView(
                    factory = { context ->
                        SleepDashBoardView(context).apply {
                            setSleepProgress(vehicleInspectionReport.checkScore ?: 0)
                        }
                    },
                    modifier = Modifier
                        .wrapContentSize()
                        .size(getXfdp(102))
                )
            }
            Column (
                Modifier.padding(start = getXfdp(1)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ){
                Spacer(modifier = Modifier.height(getXfdp(3)))
                // 检测等级和位置信息
                VehicleInspectDeviceInfo(Color(0xFF333333), getXfsp(14), "等级程度：", vehicleInspectionReport.checkScoreGrade ?: "--")
                VehicleInspectDeviceInfo(Color(0xFF666666), getXfsp(12), "当前位置：", vehicleInspectionReport.locationDescribe ?: "--", 2)
            }
        }
        Spacer(modifier = Modifier.height(getXfdp(10)))
        // Each fault entry is keyed by its own value, so an item's composition state follows that
        // entry when the list changes. A null list renders no rows; the index is unused.
        vehicleInspectionReport.faultList?.forEachIndexed { _, dto ->
            key(dto) {
                FaultDescriptionItem(dto)
            }
        }

        Spacer(modifier = Modifier.height(getXfdp(15)))
//        联系方式
        MultiplePermissionsHandler(
            state = permissionState,
            rationale = stringResource(id = R.string.cs_call_phone_permissionAlert),
            permanentlyDenied = stringResource(id = R.string.cs_call_phone_permissionAlertNeverAsk),
            onNeverAsk = { }
        )

        Column (
            Modifier.fillMaxWidth().padding(start = getXfdp(21), end = getXfdp(21), bottom = getXfdp(10)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "若有需要，请联系我们 >",
                color = Color(0xFF666666),
                fontSize = getXfsp(14),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .clickable {
                        // Tapping only asks for the call-phone permission. The rationale and
                        // permanently-denied texts come from the handler above, and its empty
                        // onNeverAsk adds nothing further.
                        permissionState.requestPermission()
                    }
            )
        }
    }
}
