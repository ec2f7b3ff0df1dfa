/*
 * Shows the engine, vehicle and optional details of a driving-companion box and lets the user
 * unbind it after a confirmation dialog. On entry, the JSON in param is parsed into an EngineInfo,
 * its fields are copied into the view model, and the view model is asked to load the box info for
 * that engine code. Every row on the page then reads its value straight from view-model
 * properties. The bottom button opens a confirm dialog and, only on confirm, calls unbindBox with
 * the same isShow state that CustomLoading receives. LabelValue draws each label/value row.
 */
package com.mimenex.home.view.myengine.box.unbinding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.showConfirmDialog
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.view.myengine.box.binding.DividerLineItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

@Composable
fun DrivingCompanionBoxUnbindingPage(navController: NavHostController, param: String) {
    val context = LocalContext.current
    // The page state lives in this Hilt view model, so the properties read below survive
    // recomposition; the page keeps almost no state of its own.
    val viewModel = hiltViewModel<DrivingCompanionBoxUnbindingViewModel>()
    // Keyed on navController, so the same NavActions instance is reused until the controller
    // itself changes.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    // This runs on every recomposition, but it receives the remembered instance each time, so
    // repeated calls pass the same object.
    viewModel.setupNavActions(navActions)
    val coroutineScope = rememberCoroutineScope()
    val view = LocalView.current

    // observeAsState yields null until the LiveData holds a value, so the effect below sees null,
    // false or true.
    val dataInit by viewModel.dataInit.observeAsState()
    // Starts false. This one MutableState object is shared by CustomLoading and
    // viewModel.unbindBox.
    val isShow = remember {
        mutableStateOf(false)
    }
    // Load the box info from the passed engine json until the view model reports its data as initialised
    LaunchedEffect(key1 = dataInit) {
        // Only an explicit false runs the load. A null (LiveData not yet set) or true skips it,
        // and a later change of dataInit restarts the effect.
        if (dataInit == false) {
            // Gson throws on malformed JSON, so param must be a serialized EngineInfo.
            val engineInfo = GsonUtils.fromJson(param, EngineInfo::class.java)
            viewModel.engineCode = engineInfo.engineCode
            viewModel.vinNo = engineInfo.carNum
            viewModel.vehiclePurposeName = engineInfo.carPurposeName
            // A null purpose code is sent as an empty string rather than null.
            viewModel.ifNonRoadByVehiclePurposeCode(engineInfo.carPurpose ?: "")
            // Reads back the engine code just assigned above; a null code becomes an empty string
            // for the request.
            viewModel.getVehicleBoxInfoByEngineCode(viewModel.engineCode ?: "")
        }
    }

    // Placed before the Scaffold and driven by the shared isShow state.
    CustomLoading(isShow, text = "解绑中，请稍候...")

    // The watermark text combines the current user code with the time formatted at composition, so
    // the timestamp is refreshed whenever this block recomposes. imePadding lifts the content
    // above the soft keyboard.
    Scaffold(
        modifier = Modifier
            .waterMark(
                true,
                WaterMarkConfig(
                    context.getString(
                        R.string.common_water_mark_default,
                        AccountKeeper.getCurrentUserCode(),
                        TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
                    ),
                    14.xfdp.toPx(),
                    colorResource(R.color.waterMarkColor),
                    5,
                    1,
                    Alignment.Center,
                    15f
                )
            )
            .imePadding(),
        topBar = {
            XFToolbar(
                title = "行车伴侣盒子",
                showBack = true,
                backgroundColor = Color(0xFFF4F5F7),
                onBackClick = {
                    viewModel.backToHome(false)
                })
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            // weight(1f) gives the scrolling column all height left over after the bottom Surface,
            // which keeps the unbind button pinned below the scrolled content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 15.xfdp)
            ) {
                // The rounded white background is drawn before the padding, and the clip comes
                // after it. The card shape therefore covers the padding, while clipping applies to
                // the inner content area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(8.xfdp))
                        .padding(horizontal = 10.xfdp, vertical = 10.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds()
                ) {
                    LabelValue(label = "发动机编号", value = viewModel.engineCode)
                    DividerLineItem()
                    // showNonRoad is nullable, so only true selects the non-road rows (vehicle
                    // model, type, material number); false or null shows the frame-number row
                    // instead.
                    if (viewModel.showNonRoad == true){
                        LabelValue(label = "车型", value = viewModel.vehicleModel)
                        DividerLineItem()
                        LabelValue(label = "型号", value = viewModel.model)
                        DividerLineItem()
                        LabelValue(label = "物料号", value = viewModel.material)
                    }else{
                        LabelValue(label = "车架号", value = viewModel.vinNo)
                    }
                    // This divider follows whichever branch ran, separating its last row from the
                    // ECU row.
                    DividerLineItem()
                    LabelValue(label = "ECU", value = viewModel.ecu)
                    DividerLineItem()
                    LabelValue(label = "盒子号", value = viewModel.boxNo)
                }
                // Section header for the detail card; the same Text style is reused for the
                // optional-section header further down.
                Text(
                    text = "详细信息", modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.xfdp),
                    fontSize = 15.xfsp
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(8.xfdp))
                        .padding(horizontal = 10.xfdp, vertical = 10.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds()
                ) {
                    // Purpose name comes from the parsed EngineInfo at launch, unlike most other
                    // rows, which depend on the view model's box-info load.
                    LabelValue(label = "整车用途", value = viewModel.vehiclePurposeName)
                    DividerLineItem()
                    LabelValue(label = "车辆所属", value = viewModel.vehicleBelonging)
                    DividerLineItem()
                    LabelValue(label = "定额斗容(m³)", value = viewModel.ratedBucketCapacity)
                    DividerLineItem()
                    LabelValue(label = "使用者姓名", value = viewModel.userName)
                    DividerLineItem()
                    LabelValue(label = "使用者身份", value = viewModel.userIdentity)
                    DividerLineItem()
                    LabelValue(label = "常用工况", value = viewModel.commonWorkingCondition)
                    DividerLineItem()
                    LabelValue(label = "常用作业物料", value = viewModel.commonJobMaterial)
                    DividerLineItem()
                    // The extension-arm row is built by hand instead of with LabelValue, so that
                    // it can show a red check badge next to the value.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 15.xfdp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "加长臂", modifier = Modifier.width(100.xfdp),
                            fontSize = 14.xfsp
                        )
                        Row(
                            modifier = Modifier.padding(end = 20.xfdp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With a null or empty value, nothing is drawn after the label,
                            // leaving the row blank rather than showing an empty check badge.
                            if (!viewModel.isLengthenArm.isNullOrEmpty()){
                                Box(
                                    modifier = Modifier
                                        .size(18.xfdp)
                                        .background(
                                            Color(0xFFFB453F),
                                            shape = CircleShape
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The 16-dp white check sits centred in the 18-dp red circle,
                                    // giving a thin red rim.
                                    Icon(imageVector = Icons.Default.Check,
                                        contentDescription = null,
                                        modifier = Modifier.size(16.xfdp),
                                        tint = Color.White
                                    )
                                }
                                // The null fallback cannot trigger here because of the
                                // isNullOrEmpty check above; it only satisfies the String
                                // parameter.
                                Text(
                                    text = viewModel.isLengthenArm ?: "",
                                    modifier = Modifier.padding(start = 5.xfdp),
                                    color = Color(0xFFFB453F),
                                    fontSize = 14.xfsp
                                )
                            }

                        }
                    }
                }
                Text(
                    text = "选填", modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.xfdp),
                    fontSize = 15.xfsp
                )
                // Optional-fields card. It uses the same modifier chain as the cards above, and
                // any field left null renders as an empty value.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(8.xfdp))
                        .padding(horizontal = 10.xfdp, vertical = 10.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds()
                ) {
                    LabelValue(label = "变矩阵型号", value = viewModel.changeMatrixModel)
                    DividerLineItem()
                    LabelValue(label = "变速箱型号", value = viewModel.gearboxModel)
                    DividerLineItem()
                    LabelValue(label = "车桥型号", value = viewModel.axleModel)
                }
            }
            // Fixed 80-dp footer: 15 dp of vertical padding on each side of the 50-dp button fills
            // it exactly.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.xfdp)
                    .background(Color.White)
            ) {
                Button(
                    modifier = Modifier
                        .padding(vertical = 15.xfdp)
                        .fillMaxWidth()
                        .padding(horizontal = 15.xfdp)
                        .height(50.xfdp),
                    onClick = {
                        coroutineScope.launch(Dispatchers.Main) {
                            // The dialog is launched on the main dispatcher. unbindBox runs only
                            // from the confirm callback and receives isShow, so cancelling the
                            // dialog never touches the loading state.
                            view.showConfirmDialog("是否确认解绑盒子，并上传盒子封识号？保存后不可修改", sureCallBack = {
                                viewModel.unbindBox(isShow)
                            })
                        }
                    }
                ) {
                    Text(text = "解绑")
                }
            }
        }
    }
}

/**
 * Label column fixed at 100 dp with 15 dp of vertical padding, so every row has the same height
 * and left alignment whatever the value is. A null value is shown as an empty string, so the row
 * stays visible with a blank value.
 */
@Composable
fun LabelValue(label: String, value: String? = null) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label, modifier = Modifier
                .width(100.xfdp)
                .padding(vertical = 15.xfdp),
            fontSize = 14.xfsp
        )
        Text(
            text = value ?: "",
            fontSize = 14.xfsp
        )
    }
}
