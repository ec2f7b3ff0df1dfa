/*
 * Shows a settings screen for one engine, built from a JSON string passed in as param and parsed
 * into the view model's engineInfo once the view model's dataInit reports false. The screen lists
 * read-only engine details in LabelValueItem rows, has a switch that can only turn pinning on, a
 * row that opens the binding page, and an unbind button that opens a verification-code dialog.
 * Remembered local states (loading flag and text, pin flag, typed code, dialog flag) go to action
 * objects together with the coroutine scope, the haptic view and the snackbar host.
 */
package com.mimenex.home.view.myengine.setting

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.debouncedClickable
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
import com.mimenex.home.view.mypowerbattery.setting.UnBindingAlertDialog
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Every detail row, the switch and the binding label read viewModel.engineInfo directly, so what
 * they show depends on the parse done in the LaunchedEffect below.
 */
@Composable
fun EngineSettingPage(navController: NavHostController, param: String) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<EngineSettingViewModel>()
    val navActions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, but the NavActions instance is remembered per
    // navController, so the same object is handed over each time.
    viewModel.setupNavActions(navActions)
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val view = LocalView.current
    val dataInit = viewModel.dataInit.observeAsState()
    // The loading flag and its text are separate states so that each action can change the
    // overlay's message before turning it on.
    val isLoading = remember { mutableStateOf(false) }
    val loadingText = remember { mutableStateOf("") }
    // This mirrors engineInfo.isFirst == 0 as Compose state, so a successful pin can flip the
    // switch without re-parsing param.
    val isEngineTop = remember { mutableStateOf(false) }
    val verificationCode = remember { mutableStateOf("") }
    val isShowUnBindingConfirmDialog = remember { mutableStateOf(false) }

    // Keyed on dataInit's value, so the parse runs again each time that value changes, and only
    // when it is exactly false. A null value, before the LiveData emits, skips the parse.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false){
            viewModel.engineInfo = GsonUtils.fromJson<EngineInfo>(param, EngineInfo::class.java)
            // Example: isFirst 0 gives a checked switch, while isFirst 1 or null gives an
            // unchecked one.
            isEngineTop.value = viewModel.engineInfo.isFirst == 0
        }
    }

    CustomLoading(isLoading, text = loadingText.value)
    // The watermark text is built from the current user code and the current time in the format
    // yyyy-MM-dd HH:mm:ss, and it is recomputed on every recomposition.
    Scaffold(modifier = Modifier
        .waterMark(
            true, WaterMarkConfig(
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
        ),
        topBar = {
            XFToolbar(
                title = "发动机设置",
                showBack = true, backgroundColor = Color(0xFFF4F5F7),
                onBackClick = {
                    NavigateUpAction(viewModel)()
                }
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackBarHostState) },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Color(0xFFF4F5F7)
                    )
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // These are the white detail rows. A null field shows as an empty value rather
                // than hiding its row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .padding(start = 20.xfdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LabelValueItem("所属行业", viewModel.engineInfo.industryName ?: "")
                    HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                    LabelValueItem("车辆用途", viewModel.engineInfo.carPurposeName ?: "")
                    HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                    LabelValueItem("整车品牌", viewModel.engineInfo.brandName ?: "")
                    HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                    LabelValueItem("购车日期", viewModel.engineInfo.buyTime ?: "")
                    HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                    LabelValueItem("发动机编号", viewModel.engineInfo.engineCode ?: "")
                    HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                    LabelValueItem("车架号", viewModel.engineInfo.carNum ?: "")
                    HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                    LabelValueItem("车牌号", viewModel.engineInfo.plateNumber ?: "")
                }
                Row(
                    modifier = Modifier
                        .padding(top = 20.xfdp)
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .padding(horizontal = 20.xfdp, vertical = 10.xfdp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("置顶发动机", fontSize = 14.xfsp)
                    val isFirst = viewModel.engineInfo.isFirst
                    // The lambda ignores the checked value the Switch passes in, so any tap can
                    // only request pinning (true), never unpinning.
                    Switch(
                        checked = isEngineTop.value,
                        onCheckedChange = {
                            scope.launch {
                                // The overlay is turned on before the checks, so each rejecting
                                // branch below has to turn it off again itself.
                                loadingText.value = "发动机置顶设置中.."
                                isLoading.value = true
                                when {
                                    // With no engine id there is nothing to pin, so the tap ends
                                    // with a reject haptic and no request is made.
                                    viewModel.engineInfo.engineId.isNullOrEmpty() -> {
                                        isLoading.value = false
                                        view.performHapticFeedback(HapticFeedbackConstants.REJECT)
                                    }

                                    // An engine that is already pinned cannot be unpinned here, so
                                    // the tap is rejected the same way.
                                    isEngineTop.value -> {
                                        isLoading.value = false
                                        view.performHapticFeedback(HapticFeedbackConstants.REJECT)
                                    }

                                    else -> {
                                        //执行置顶操作
                                        val mutableMap = HashMap<String, Any>()
                                        mutableMap["engineId"] =
                                            viewModel.engineInfo.engineId ?: ""
                                        // From here the overlay stays on. TopEngineToggleAction
                                        // receives the same loading and pin states, so it can turn
                                        // the overlay off and mark the switch when the request
                                        // finishes.
                                        TopEngineToggleAction(isLoading, viewModel, scope, isEngineTop, loadingText, view)(true)
                                    }
                                }
                            }
                        },
                        enabled = isFirst == null || isFirst != 0,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color(0xFF0CAE74),
                            checkedTrackColor = Color.White,
                            checkedBorderColor = Color(0xFF0CAE74),
                            uncheckedThumbColor = Color(0xFFCCCCCC),
                            uncheckedTrackColor = Color.White,
                            uncheckedBorderColor = Color(0xFFCCCCCC),
                            disabledCheckedThumbColor = Color(0xFF0CAE74),
                            disabledCheckedBorderColor = Color(0xFF0CAE74),
                        )
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(top = 10.xfdp)
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .debouncedClickable {
                            // debouncedClickable sits before the inner padding, so the whole
                            // padded row is the tap target.
                            NavigateToBindPageAction(viewModel)()
                        }
                        .padding(horizontal = 20.xfdp, vertical = 20.xfdp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("行车伴侣盒子", fontSize = 14.xfsp)
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only bindingType 1 shows the unbound label. Any other value, including
                        // null, shows the bound label.
                        Text(
                            if (viewModel.engineInfo.bindingType == 1) "未绑定" else "已绑定",
                            color = Color(0xFF666666),
                            fontSize = 14.xfsp
                        )
                        Icon(
                            imageVector = Icons.Default.ChevronRight,
                            contentDescription = null, tint = Color(0xFFCCCCCC)
                        )
                    }
                }
                // Tapping here only raises the dialog flag. The unbind request itself waits for
                // the dialog's confirm callback.
                Box(
                    modifier = Modifier
                        .padding(top = 20.xfdp)
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .debouncedClickable { isShowUnBindingConfirmDialog.value = true }
                        .padding(vertical = 20.xfdp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "解绑发动机", color = Color(0xFFFB453F),
                        fontSize = 15.xfsp
                    )
                }
                // The dialog shares the flag and the typed code with this screen, so onValueChange
                // writes each keystroke back into verificationCode and the confirm callback reads
                // it from there.
                UnBindingAlertDialog(
                    isShowUnBindingConfirmDialog, "解绑发动机",
                    AccountKeeper.getCurrentMobile(), Color(0xFFFB453F),
                    value = verificationCode.value,
                    onSendCodeClick = {
                        SendVerifyCodeAction(viewModel, snackBarHostState)()
                    },
                    onValueChange = { code -> verificationCode.value = code },
                    unBindingClick = {
                        scope.launch {
                            // UnbindCodeHandler stops on an empty code without the loading overlay;
                            // otherwise it shows the overlay and the code is sent as typed. engineId falls back to an empty string when it is null.
                            val params = java.util.HashMap<String, Any>()
                            params["engineId"] = viewModel.engineInfo.engineId ?: ""
                            params["code"] = verificationCode.value
                            // scope is passed along with the loading state and the snackbar host,
                            // so the request's result can clear the overlay and post a message.
                            UnbindCodeHandler(scope, isLoading, viewModel, snackBarHostState, loadingText, verificationCode, view)(verificationCode.value)
                        }
                    }
                )
            }
        }
    )
}

/**
 * The label takes a fixed width of 100 xfdp and the value takes the rest of the row through
 * weight(1f), so values line up in one column across rows.
 */
@Composable
fun LabelValueItem(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.width(100.xfdp),
            fontSize = 14.xfsp
        )
        Text(
            text = value,
            color = Color(0xFF666666),
            modifier = Modifier.weight(1f),
            fontSize = 14.xfsp
        )
    }
}
