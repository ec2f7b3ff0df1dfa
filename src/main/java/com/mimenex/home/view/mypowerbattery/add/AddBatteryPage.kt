/*
 * Builds the "add power battery" screen: one VIN input row with a scan icon and a submit button,
 * all reading and writing state held in AddBatteryViewModel. A scan-icon tap asks for camera
 * permission; once granted, a scan starts and its result either fills in the VIN through the model
 * or sets an error message. The model's messageState drives a single LaunchedEffect that shows
 * loading, error, success or warning snackbars. Submitting calls the model in a coroutine, and
 * only a successful result pops back with a value for the previous screen.
 */
package com.mimenex.home.view.mypowerbattery.add

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.findActivity
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.scan.ScanMaster
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import com.mimenex.home.view.scanner.HudMessageState
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Screen entry point; the view model is scoped by Hilt to the current navigation entry, so state
 * such as vinKeyword survives recompositions of this page.
 */
@Composable
fun AddBatteryPage(navController: NavHostController) {
    val context = LocalContext.current
    val model: AddBatteryViewModel = hiltViewModel()
    // NavActions is rebuilt only when navController changes, and it is handed to the model on
    // every composition so the model's navigateUp and popBackStackWithResult act on this
    // controller.
    val navActions = remember(navController) { NavActions(navController) }
    model.setupNavActions(navActions)
    val rootView = LocalView.current
    val coroutineScope = rememberCoroutineScope()

    // Shared by the permission handler below and the scan icon's click, which calls
    // requestPermission on it.
    val cameraPermissionState =
        rememberMultiplePermissionsHandlerState(Constant.NE_TAKE_PHOTO_PERMISSION)

    //用于存储加载中的snackbar，以便状态变化时关闭
    var showProgressBar by remember { mutableStateOf<CustomSnackbar?>(null) }

    // Setting messageState to Free when the page stops means a message set after returning counts
    // as a change to the effect below, even if it equals the last one, and the Free branch
    // dismisses a loading snackbar still held.
    DisposableLifecycleCallbacks(
        onStop = {
            //msg提示初始化
            model.messageState = HudMessageState.Free
        },
    )

    // Restarts only when messageState changes to an unequal value, so setting the same state twice
    // in a row shows nothing new.
    LaunchedEffect(model.messageState) {
        when (val state = model.messageState) {
            HudMessageState.Loading -> {
                // The returned snackbar is kept so that a later move to Free, or any state not
                // matched above, can dismiss it; the error, success and warning branches leave it
                // alone.
                showProgressBar = HudHelper.showInProcessMessage(rootView, "请求中...")
            }
            is HudMessageState.Error -> {
                HudHelper.showErrorMessage(rootView, state.message)
            }
            is HudMessageState.Success -> {
                HudHelper.showSuccessMessage(rootView, state.message)
            }
            is HudMessageState.Warning -> {
                HudHelper.showWarningMessage(rootView, state.message)
            }
            else -> {
                // Reached for Free and any other HudMessageState; the isShown check skips
                // dismissing a snackbar that is already gone.
                showProgressBar?.let {
                    if (it.isShown) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    // Links the permission request to scanning: onGranted runs the scan, and the two string
    // resources are the rationale and never-ask-again texts shown by the handler.
    MultiplePermissionsHandler(
        cameraPermissionState,
        stringResource(R.string.camera_take_photo_permissionAlert),
        stringResource(R.string.camera_take_photo_permissionAlertNeverAsk),
        onGranted = {
            //此处执行扫码代码
            ScanMaster.startScan(context.findActivity()) { resultCode, value ->
                when (resultCode) {
                    "success" -> {
                        // Three outcomes: code "success" with a non-empty value goes to
                        // onScanSucceed; "success" with null or "" and any other code both set the
                        // scan_fail error.
                        if (!value.isNullOrEmpty()) {
                            model.onScanSucceed(value)
                        } else {
                            model.messageState = HudMessageState.Error(
                                StringUtils.getString(R.string.scan_fail),
                            )
                        }
                    }

                    else -> {
                        model.messageState = HudMessageState.Error(
                            StringUtils.getString(R.string.scan_fail),
                        )
                    }
                }
            }
        },
    )

    // Filled with the current user code and the current time in a 24-hour pattern; it is rebuilt
    // each time this body recomposes, so the shown time moves with recompositions, not with a
    // clock.
    val waterMark = context.getString(
        R.string.common_water_mark_default, AccountKeeper.getCurrentUserCode(), TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
    )
    // The watermark modifier draws the text five rows by one column, centred and turned 15
    // degrees, over the whole scaffold.
    Scaffold(
        modifier = Modifier.waterMark(
                true,
                WaterMarkConfig(
                    text = waterMark,
                    textSize = 14.xfdp.toPx(),
                    textColor = colorResource(R.color.waterMarkColor),
                    rowCount = 5,
                    columnCount = 1,
                    alignment = Alignment.Center,
                    rotateAngle = 15F
                )
        ),
        topBar = {
            XFToolbar(
                title = "添加动力电池",
                showBack = true,
                onBackClick = { model.navigateUp() },
                backgroundColor = Color(0xFFF4F5F7),
            )
        },
        content = { paddingValues ->
           Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F5F7)) //背景
                    .padding(paddingValues)
                    .padding(horizontal = 15.xfdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // The scan icon only asks for the camera permission. Scanning itself starts from
                // onGranted above once the permission is granted.
                LabelValueInputWithRightScanIcon("VIN码", model.vinKeyword, { model.vinKeyword = it }, scanClick = {
                    cameraPermissionState.requestPermission()   //使用自定义的权限方法
                })

                // There is no trimming: "" disables the button, but a single space has length 1
                // and enables it.
                val isEnable = model.vinKeyword.length > 0

                TextButton(
                    onClick = {
                        coroutineScope.launch {
                            // Runs in the composition-bound scope, so leaving the page cancels a
                            // submit still in flight; when success is false the page stays and
                            // nothing is popped here.
                            val res = model.onAddBatterySubmit()
                            if (res.success) {
                                // The result is handed back under the key "backToMyBatteryPage";
                                // a null data becomes "".
                                model.popBackStackWithResult(
                                    "backToMyBatteryPage", res.data ?: ""
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(top = 65.xfdp)
                        .fillMaxWidth()
                        .height(45.xfdp),
                    enabled = isEnable,
                    shape = RoundedCornerShape(20.xfdp),
                    colors = ButtonDefaults.buttonColors(
                        //按钮背景色
                        containerColor = Color(0xFF0CAE74),
                        //按钮禁用状态下的背景色
                        disabledContainerColor = Color(0xFF80D2B6),
                    ),
                ) {
                    Text("添加", style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 15.xfsp,
                        fontWeight = FontWeight.W400,
                    ))
                }
            }
        },
    )
}

/**
 * Row of a fixed 100-unit label, a text field taking the leftover width through weight(1f), then a
 * 20-unit scan icon; each xfdp value sets the size, and the input value is owned by the caller.
 */
@Composable
fun LabelValueInputWithRightScanIcon(label: String, value: String, onValueChange: (String) -> Unit, scanClick: () -> Unit) {
    Row(modifier = Modifier
        .padding(top = 17.xfdp)
        .fillMaxWidth()
        .height(72.xfdp)
        .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(6.xfdp))
        .padding(horizontal = 20.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, modifier = Modifier.width(100.xfdp), color = Color(0xFF333333), fontSize = 14.xfsp
        )
        // The placeholder always reads as a VIN prompt, whatever label is passed in.
        NoUnderlineTextField(value = value, onValueChange = onValueChange, modifier = Modifier
            .weight(1f)
            .padding(end = 10.xfdp),
            placeholder = {
                Text(text = "请输入VIN码")
            }
        )
        // contentDescription is null, so accessibility services get no text for the icon; the tap
        // goes through debouncedClickable before reaching scanClick.
        Image(painter = painterResource(R.mipmap.scan_battery), contentDescription = null,
            modifier = Modifier
                .size(20.xfdp)
                .debouncedClickable {
                    scanClick.invoke()
                })
    }
}
