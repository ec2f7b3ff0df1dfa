/*
 * Shows a screen that looks up an anti-counterfeiting code and displays what comes back. The code
 * can arrive in three ways: from the route argument once the background view model's init flag
 * reads false, from a camera scan that starts after permission is granted, or from typed text sent
 * with the submit button. Each way writes codeText, raises the shared loading flag and calls
 * getScInfo. bgViewModel.securityType then picks the layout: types 1 and 2 show the details view,
 * and any other value shows the input row, with a warning card added for types 3 and 4. Going back
 * resets the loading flag, the type and the details held in bgViewModel.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.toolbar.XFToolbar
import kotlinx.coroutines.launch

@Composable
fun AntiCounterfeitingCodeInformationPage(
    navController: NavHostController,
    securityCode: String,
) {

    // The context is passed to startScan and to the warning card, which uses it to open the
    // dialer.
    val context = LocalContext.current

    // Holds the code text. The route argument, the scan
    // result and typing all write it, and the submit button reads it. It starts empty.
    var codeText by remember { mutableStateOf("") }


    val snackBarState = remember { SnackbarHostState() }

    // AntiCounterfeitingCodeViewModel
    val model = hiltViewModel<AntiCounterfeitingCodeViewModel>()

    // This view model owns the loading flag, the query call and the result fields (securityType,
    // securityCodeDetailsMode) that every branch below reads during composition.
    val bgViewModel = hiltViewModel<AntiBGViewModel>()

    // Keyed on navController, so the same NavActions instance is kept across recompositions and
    // rebuilt only when the controller changes.
    val actions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, but it passes the same remembered instance while
    // navController stays the same.
    model.setupNavActions(actions)

    // 协程域
    val scope = rememberCoroutineScope()
    // 震动
    val view = LocalView.current

    // observeAsState yields null until the LiveData first emits, which is why the effect below
    // compares against false rather than testing for a falsy value.
    val dataInit = bgViewModel.dataInit.observeAsState()

    // The effect restarts each time the observed value changes, so its body can run again after
    // every new emission of false.
    LaunchedEffect(dataInit.value) {
        // Runs only when dataInit is false. Before the LiveData emits, the value is null, and null
        // is not false, so nothing fires. codeText equal to "0" also blocks the query.
        if (dataInit.value == false && codeText != "0") {
            // The route argument replaces whatever is in the field at that moment, including any
            // text the user has typed.
            codeText = securityCode
            // The flag is raised before the query so that CustomLoading shows the "querying"
            // overlay while the request runs.
            bgViewModel.isLoading.value = true
            bgViewModel.getScInfo(codeText)
            bgViewModel.dataInit()
        }

    }


    // 显示加载动画
    CustomLoading(bgViewModel.isLoading, text = "查询中...")

    // One permission state is shared by the scan icon in the input row and the click handler on
    // the details view. Calling requestPermission on it leads to the handler's content block
    // below, which starts the scan.
    val cameraPermissionState =
        rememberMultiplePermissionsHandlerState(permissions = Constant.NE_TAKE_PHOTO_PERMISSION)


    // The back handler clears securityType to 0 and drops the details. If this bgViewModel is
    // shown again, the title and the body fall back to the input layout instead of the last
    // result.
    Scaffold(
        topBar = {
            val title = when (bgViewModel.securityType) {
                // Types 1 and 2 get the "view code" title, and every other value, including the
                // reset value 0, gets the "code information" title.
                1, 2 -> {
                    "查看防伪码"
                }

                else -> {
                    "防伪码信息"
                }
            }
            XFToolbar(
                title = title,
                titleColor = Color(0xFF333333),
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = {
                    model.popBackStack()
                    bgViewModel.isLoading.value = false
                    bgViewModel.securityType = 0
                    bgViewModel.securityCodeDetailsMode = null
                }
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarState
            )
        },
        contentWindowInsets = WindowInsets(0.xfdp),
        containerColor = Color.Transparent
    ) { contentPadding ->
        // 核心布局容器
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .verticalScroll(rememberScrollState())
                .background(color = Color(0xFFF8F8F8))
                .padding(start = 15.xfdp, end = 15.xfdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Placed before the branch on securityType, so a granted permission can start a scan
            // from either layout.
            MultiplePermissionsHandler(
                state = cameraPermissionState,
                requestAlertText = stringResource(id = R.string.red_camera_take_photo_permissionAlert),
                neverAskAlertText = stringResource(
                    id = R.string.red_camera_take_photo_permissionAlertNeverAsk
                )
            ) {
                // 权限通过后扫码识别防伪码
                model.startScan(context) { result ->
                    scope.launch {
                        // The haptic tick confirms a scan result. The result then goes through the
                        // same path as a typed code: it is written to codeText, the loading flag
                        // is raised and the query is sent.
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        codeText = result
                        bgViewModel.isLoading.value = true
                        bgViewModel.getScInfo(codeText)
                    }
                }
            }

            // This branch decides the body. If the type is 1 or 2 but the details are still null,
            // nothing is drawn here apart from the permission handler.
            when (bgViewModel.securityType) {
                1, 2 -> {
                    bgViewModel.securityCodeDetailsMode?.let {
                        // A tap on the details view asks for camera permission, so another code
                        // can be scanned without going back.
                        SecurityCodeViewPage(
                            it,
                            onclick = {
                                scope.launch {
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                    cameraPermissionState.requestPermission()
                                }
                            }
                        )
                    }
                }

                else -> {
                    // A white card that holds the bordered text field with its scan icon, and the
                    // red submit button on the right.
                    Row(
                        modifier = Modifier
                            .padding(top = 10.xfdp)
                            .height(70.xfdp)
                            .fillMaxWidth()
                            .background(
                                color = Color(0xFFFFFFFF),
                                shape = RoundedCornerShape(8.xfdp)
                            )
                            .clip(RoundedCornerShape(8.xfdp)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // weight(1f) lets the field take all the width left after the fixed 51dp
                        // submit box and its padding.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.xfdp)
                                .height(38.xfdp)
                                .weight(1f)
                                .background(
                                    color = Color(0xFFFFFFFF),
                                    shape = RoundedCornerShape(3.xfdp)
                                )
                                .border(
                                    width = 1.xfdp,
                                    color = Color(0xFFDDDDDD),
                                    shape = RoundedCornerShape(3.xfdp)
                                )
                                .clip(RoundedCornerShape(3.xfdp))
                                .padding(start = 10.xfdp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {

                            // 输入或扫描防伪码
                            NoUnderlineTextField(
                                value = codeText,
                                onValueChange = { codeStr ->
                                    codeText = codeStr
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                enabled = true,
                                textStyle = TextStyle(
                                    fontSize = 14.xfsp,
                                    textAlign = TextAlign.Start,
                                ),
                                keyboardOptions = KeyboardOptions.Default,
                                placeholder = {
                                    Text(
                                        text = "输入防伪码或者扫二维码",
                                        color = Color(0xFFDBDFE3),
                                        fontSize = 14.xfsp
                                    )
                                },
                                contentAlignment = Alignment.CenterStart,
                            )

                            // 图片内容
                            Image(
                                painter = painterResource(id = R.mipmap.sweep_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 10.xfdp, end = 10.xfdp)
                                    .size(13.xfdp)
                                    .debouncedClickable {
                                        // The tap only asks for permission; the scan itself starts
                                        // in the permission handler once the request succeeds.
                                        cameraPermissionState.requestPermission()
                                    },
                                contentScale = ContentScale.FillBounds

                            )
                        }

                        // A fixed 51×38 red box used as the submit button; debouncedClickable
                        // guards it against repeated taps.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .padding(start = 10.xfdp, end = 10.xfdp)
                                .width(51.xfdp)
                                .height(38.xfdp)
                                .background(
                                    color = Color(0xFFE2202B),
                                    shape = RoundedCornerShape(3.xfdp)
                                )
                                .clip(RoundedCornerShape(3.xfdp))
                                .border(
                                    width = 1.xfdp,
                                    color = Color(0xFFE2202B),
                                    shape = RoundedCornerShape(3.xfdp)
                                )
                                .debouncedClickable {
                                    // codeText is sent as it stands, with no check here for empty
                                    // or blank input.
                                    bgViewModel.isLoading.value = true
                                    bgViewModel.getScInfo(codeText)
                                }
                        ) {
                            Text(
                                text = "提交",
                                color = Color(0xFFFFFFFF),
                                fontSize = 14.xfsp,
                            )
                        }
                    }

                    // Only types 3 and 4 add a warning card under the input row. Other values
                    // leave just the input row.
                    when (bgViewModel.securityType) {
                        3, 4 -> {
                            // 异常页面判断
                            if (bgViewModel.securityCodeDetailsMode?.scanCount!! > 10) {
                                // This write runs inside composition, so every recomposition that
                                // reaches this branch serializes the details with Gson again and
                                // stores them under the "webviewRed" key.
                                MMKVUtils.put(
                                    "webviewRed",
                                    Gson().toJson(bgViewModel.securityCodeDetailsMode)
                                )
                                AbnormalAtiCounterfeitingCode(2, context)
                            } else {
                                AbnormalAtiCounterfeitingCode(1, context)
                            }
                        }
                    }


                }
            }
        }

    }
}

/**
 * Draws the warning card. The image and the multiple-scans risk text always appear. A type other
 * than 1 also shows a divider, a hotline prompt, a tappable number that opens the dialer, and an
 * "or" line. The context is needed only to start the dial activity.
 */
@Composable
fun AbnormalAtiCounterfeitingCode(type: Int, context: Context) {
    Column(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(8.xfdp)
            )
            .clip(RoundedCornerShape(8.xfdp))
            .padding(bottom = 47.xfdp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Type 1 uses result_icon03, and any other value uses result_icon02.
        Image(
            painter = painterResource(
                id = if (type == 1) R.mipmap.result_icon03 else R.mipmap.result_icon02
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 35.xfdp)
                .width(190.xfdp)
                .height(146.xfdp),
            contentScale = ContentScale.FillBounds
        )


        // 查询相关包装消息

        Text(
            text = "您扫描的产品码已被多次扫描有被仿冒风险，请谨慎购买。",
            modifier = Modifier
                .padding(
                    top = 6.xfdp
                )
                .width(159.xfdp),
            color = Color(0xFF999999),
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center
        )

        // 联系方式
        if (type != 1) {
            // The divider and everything below it appear only for types other than 1, which the
            // caller passes when scanCount is greater than 10.
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = 45.xfdp,
                    bottom = 45.xfdp
                ),
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )

            Text(
                text = "如需反馈请拨打400免费电话",
                color = Color(0xFF666666),
                fontSize = 14.xfsp,
            )


            Text(
                text = "400-000-0000",
                modifier = Modifier
                    .padding(top = 8.xfdp, bottom = 42.xfdp)
                    .debouncedClickable {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        val intent = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse("tel:400-000-0000")
                        intent.data = data
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context
                        // passed in is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    },
                color = Color(0xFFE2202B),
                fontSize = 14.xfsp,
            )

            // The "or" line closes the contact section, and this composable draws nothing after
            // it.
            Text(
                text = "或",
                modifier = Modifier
                    .padding(top = 30.xfdp, bottom = 30.xfdp),
                color = Color(0xFF666666),
                fontSize = 14.xfsp,
            )

        }

    }
}
