/*
 * Shows a read-only BMS information card for the vehicle given by vin. The entry composable hands
 * vin to a page that gives the view model its navigation actions, watches the model's
 * dataQueryOver LiveData and, once it reads false, calls fetchMotorcadeDriveScoreDetail after a
 * short delay. The page then renders the fields of the bmsInfo LiveData as label/value rows split
 * by grey dividers. A watermark with the current user code and a timestamp covers the whole
 * scaffold.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.batterypower.vm.BmsInfoModel

import java.util.Date

import kotlinx.coroutines.delay

@Composable
fun BmsInformationPage(navController: NavHostController, vin: String) {
    // vin is passed by name because model sits between the two parameters and keeps its
    // hiltViewModel default.
    BmsInformationHomePage(navController, vin = vin)
}

@Composable
fun BmsInformationHomePage(
    navController: NavHostController,
    model: BmsInfoModel = hiltViewModel(),
    vin: String
) {
    // This runs on every recomposition, but remember keyed on navController returns the same
    // NavActions until the controller changes; the toolbar's back click relies on it through
    // navigateUp.
    model.setupNavActions(
        remember(navController) {
            NavActions(
                navController
            )
        }
    )
    val dataQueryOverLiveData by model.dataQueryOver.observeAsState()
    // The effect restarts whenever the observed value changes and fetches only when it is exactly
    // false; null before the first emission and true skip it. If the value changes within the 180
    // ms delay, that coroutine is cancelled and the fetch never runs.
    LaunchedEffect(dataQueryOverLiveData) {
        if (dataQueryOverLiveData == false) {
            delay(180)
            model.fetchMotorcadeDriveScoreDetail(vin)
        }
    }
    // Stays null until the model posts data, so the first frames show "--" in every row.
    val bmsBasicInfo by model.bmsInfo.observeAsState()
    //全局水印
    val waterMark =
        StringUtils.getString(R.string.cs_common_water_mark_default, AccountKeeper.getCurrentUserCode(),
            TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss")
        )
    // The watermark string above is rebuilt on each recomposition, so its timestamp is the time of
    // the latest recomposition. Its text size is passed as the pixel value of 14.xfdp.
    val waterMarkTextSize = 14.xfdp.toPx()
    val waterMarkColor = colorResource(id = R.color.cloud_service_waterMarkColor)

    // Because the watermark modifier is on the Scaffold itself, it covers both the toolbar and the
    // content.
    Scaffold(
        topBar = {
            XFToolbar(
                title = "系统信息",
                showBack = true,
                backgroundColor = Color(0xFFF4F5F7),
                onBackClick = { model.navigateUp() })
        },
        modifier = Modifier
            .waterMark(
                enable = true,
                config = WaterMarkConfig(
                    text = waterMark,
                    textSize = waterMarkTextSize,
                    textColor = waterMarkColor,
                    5,
                    1,
                    Alignment.Center,
                    15f
                )
            ),
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize()
                    .background(color = Color(0xFFF4F5F7))
                    .padding(innerPadding)
                    .padding(start = 15.xfdp, end = 15.xfdp, bottom = 5.xfdp),
            ) {
                // Background comes before padding, so the white rounded card also covers the 15
                // xfdp side insets around the rows.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            shape = RoundedCornerShape(8.xfdp),
                            color = Color.White
                        )
                        .padding(start = 15.xfdp, end = 15.xfdp),
                ) {
                    Text(
                        text = "BMS信息",
                        modifier = Modifier.padding(
                            top = 29.xfdp,
                            start = 7.xfdp
                        ),
                        color = Color(0xFF333333),
                        fontWeight = FontWeight.Bold,
                        fontSize = 15.xfsp
                    )
                    Spacer(modifier = Modifier.height(22.xfdp))

                    // Each row shows "--" when bmsBasicInfo is null or when that one field is
                    // null. For example, loaded data with a null imei still shows real values in
                    // the other rows.
                    TextRow("产品SN", bmsBasicInfo?.productSn ?: "--")
                    HorizontalDivider()

                    TextRow("设备型号", bmsBasicInfo?.deviceType ?: "--")
                    HorizontalDivider()

                    TextRow("BMS厂商", bmsBasicInfo?.brandName ?: "--")
                    HorizontalDivider()

                    TextRow("出厂日期", bmsBasicInfo?.productDate ?: "--")
                    HorizontalDivider()

                    TextRow("硬件版本", bmsBasicInfo?.ecuVersion ?: "--")
                    HorizontalDivider()

                    TextRow("软件版本", bmsBasicInfo?.ecuSoftVersion ?: "--")
                    HorizontalDivider()

                    TextRow("IMEI", bmsBasicInfo?.imei ?: "--")
                    HorizontalDivider()

                    TextRow("ICCID", bmsBasicInfo?.iccid ?: "--")
                    HorizontalDivider()

                    TextRow("激活日期", bmsBasicInfo?.activateDate ?: "--")
                    HorizontalDivider()

                    // Leaves a fixed blank area below the last divider inside the white card.
                    Spacer(modifier = Modifier.height(152.xfdp))
                }
            }
        })

}

// 通用 Row 组件
@Composable
private fun TextRow(label: String, value: String) {
    // The label has weight 1f, so it takes all width left over. The value is measured at its own
    // width and pushed to the right edge, which means a long value narrows the label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.xfdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 10.xfdp, start = 15.xfdp),
            color = Color(0xFF333333),
            fontSize = 14.xfsp
        )
        Text(
            text = value,
            modifier = Modifier.padding(end = 10.xfdp),
            color = Color(0xFF666666),
            fontSize = 14.xfsp
        )
    }
}

// 通用分割线
@Composable
private fun HorizontalDivider() {
    // The grey background is drawn at the fixed 1 xfdp height. The gap between rows comes from
    // TextRow's own top and bottom padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.xfdp)
            .background(Color(0xFFEEEEEE))
            .padding(top = 10.xfdp)
    )
}
