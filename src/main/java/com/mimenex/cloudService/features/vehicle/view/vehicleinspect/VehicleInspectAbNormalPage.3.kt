package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.cloudService.basic.SleepDashBoardView
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import com.mimenex.cloud_service.R

/**
 * 专业检测卡片：评分仪表、等级、当前位置、故障列表及联系入口
 */
@Composable
fun ProfessionInspectItem(vehicleInspectionReport: VehicleInspectionReport) {
    val context = LocalContext.current
    // This state is shared by the handler below and the contact link's click, which is what starts
    // the permission request.
    val state = rememberMultiplePermissionsHandlerState(Constant.NE_CALL_PHONE_PERMISSION)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.xfdp))
            .background(Color.White, RoundedCornerShape(6.xfdp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center
        ) {
            Image(painter = painterResource(id = R.mipmap.star), contentDescription = null, contentScale = ContentScale.Fit)
            Spacer(modifier = Modifier.width(14.xfdp))
            Text(
                text = "专业检测", color = Color.Black, fontSize = 14.xfsp, style = XFTheme.typography.body
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Image(painter = painterResource(id = R.mipmap.star), contentDescription = null, contentScale = ContentScale.Fit)
        }
        Image(
            painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier = Modifier.padding(start = 17.xfdp, top = 8.xfdp, end = 17.xfdp),
            contentScale = ContentScale.Fit
        )
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {

            Box(modifier = Modifier.padding(start = 17.xfdp, top = 3.xfdp), contentAlignment = Alignment.TopStart) {
                // A null checkScore shows "0", not "--", so the number agrees with the gauge.
                Text(
                    text = vehicleInspectionReport.checkScore?.toString() ?: "0", modifier = Modifier.align(Alignment.Center), fontSize = 24.xfsp
                )
                // It is declared after the Text, so the gauge is drawn over the score. The Text
                // centres itself in the 102 dp box, overriding the Box's TopStart alignment.
                AndroidView(
                    factory = { context ->
                        SleepDashBoardView(context).apply {
                            // The factory runs only when the view is first created, so the gauge
                            // takes checkScore from that first composition. A null score draws the
                            // gauge at 0, which matches the "0" shown in the text.
                            setSleepProgress(vehicleInspectionReport.checkScore ?: 0)
                        }
                    },
                    modifier = Modifier
                        .wrapContentSize()
                        .size(102.xfdp)
                )
            }
            Column(modifier = Modifier.padding(start = 1.xfdp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(3.xfdp))
                // Missing grade or location values are shown as "--".
                VehicleInspectDeviceInfo(Color(0xff333333), 14.xfsp, "等级程度：", vehicleInspectionReport.checkScoreGrade ?: "--")
                VehicleInspectDeviceInfo(Color(0xff666666), 12.xfsp, "当前位置：", vehicleInspectionReport.locationDescribe ?: "--", 2)

            }
        }
        Spacer(modifier = Modifier.height(10.xfdp))
        vehicleInspectionReport.faultList?.forEach {
            // Each row is keyed by its fault item, so a row's composition state follows its item
            // when the list order changes. A null faultList draws no rows.
            key(it) {
                FaultDescriptionItem(it)
            }
        }
        Spacer(modifier = Modifier.height(15.xfdp))
        // The handler gets both alert texts: one for a plain denial and one for when the user
        // chose not to be asked again.
        MultiplePermissionsHandler(hrState = state, needPermissionAlert = stringResource(id = R.string.cs_call_phone_permissionAlert),
            needAlertOnAlways = stringResource(id = R.string.cs_call_phone_permissionAlertNeverAsk), onGotAllPermission = {

            })
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 21.xfdp, end = 21.xfdp, bottom = 10.xfdp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "若有需要，请联系我们 >", modifier = Modifier
                    .wrapContentWidth(align = Alignment.CenterHorizontally)
                    .clickable {
                        // A click only requests the call permission. Anything done after the grant
                        // happens through the handler's onGotAllPermission.
                        state.requestPermission()
                    }, color = Color(0xff666666), fontSize = 14.xfsp, textAlign = TextAlign.Center
            )
        }
    }
}
