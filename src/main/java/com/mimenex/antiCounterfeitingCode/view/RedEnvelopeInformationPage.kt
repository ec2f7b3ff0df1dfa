/*
 * Builds the red-packet code screen, whose body depends on the type string: "1" shows an
 * already-claimed card with an optional extended-warranty button, while every other value shows a
 * code entry row with a scan icon and a submit button, followed by an abnormal-code card for "2"
 * or a product-information list for "0". Two Hilt view models are used:
 * AntiCounterfeitingCodeViewModel receives navigation actions and is passed to the back, warranty
 * and feedback handlers, while AntiBGViewModel is passed to the submit and permission handlers and
 * supplies the information list. The entered code lives in one remembered state holder that the
 * text field, the submit handler and the camera-permission callback all share. Scanning goes
 * through a permission state: tapping the icon hands it to scanCodeTap, and the
 * MultiplePermissionsHandler composed on the same state calls permissionsResult once the camera
 * permission is granted.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.antiCounterfeitingCode.mode.RedEnvelopeTitleMode
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.toolbar.XFToolbar

/**
 * type picks the layout and the toolbar title, isInsurance is only forwarded to the claimed card,
 * and redPacket is only forwarded to scanCodeAction when that card's button is tapped.
 */
@Composable
fun RedEnvelopeInformationPage(navController: NavHostController, type: String, isInsurance: Int, redPacket: String) {//0：满足条件 1：扫完码 2：码异常
    val context = LocalContext.current
    // The holder itself, not its string, is handed to submitClick and permissionsResult, so they
    // work with the text current at the moment they run; the var is never reassigned.
    var code = remember {
        mutableStateOf("")
    }
    val snackbarHostState = remember { SnackbarHostState() }
    // Both view models come from hiltViewModel, so they are scoped to the current
    // ViewModelStoreOwner and the same instances are returned on every recomposition.
    val unifyViewModel: AntiCounterfeitingCodeViewModel = hiltViewModel()
    val antiBGViewModel: AntiBGViewModel = hiltViewModel()
    // remember keyed on navController keeps one NavActions per controller, but setupNavActions on
    // the next line runs on every recomposition, handing the view model that same instance again
    // each time.
    val actions = remember(navController) { NavActions(navController) }
    unifyViewModel.setupNavActions(actions)
    val coroutineScope = rememberCoroutineScope()
    val localView = LocalView.current
    // This single state object links the scan icon's tap with the MultiplePermissionsHandler
    // below; the handler reacts to requests made through it.
    val permissionState =
        rememberMultiplePermissionsHandlerState(Constant.NE_TAKE_PHOTO_PERMISSION)

    Scaffold(
        topBar = {
            val title = when (type) {
                "1" -> "红包扫码"
                "2" -> "红包码异常"
                else -> "红包码信息"
            }
            XFToolbar(
                title,
                titleColor = Color(0xFF333333),
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = { backClick(unifyViewModel) }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.Transparent, // 透明容器颜色
        contentWindowInsets = WindowInsets(0.xfdp)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)//内边距
                .verticalScroll(rememberScrollState())
                .background(Color(0xFFF8F8F8))
                .padding(start = 15.xfdp, end = 15.xfdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Type "1" shows only the claimed card; the search row, the permission handler and the
            // lower cards are all skipped, so the scan icon and its permission flow do not exist
            // in this state.
            if (type == "1") {
                RedEnvelopeScanningCode(context, { scanCodeAction(unifyViewModel, redPacket) }, isInsurance)
            } else {
                Row(
                    modifier = Modifier
                        .padding(top = 10.xfdp)
                        .height(70.xfdp)
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this input box all the width left after the fixed 51-unit
                    // submit button and its two 10-unit side paddings, so on narrow screens the
                    // field shrinks instead of pushing the button off the card.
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
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each keystroke replaces the shared holder's value, which is what
                        // submitClick and permissionsResult later receive.
                        NoUnderlineTextField(
                            value = code.value,
                            onValueChange = { code.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            singleLine = true,
                            textStyle = TextStyle(
                                fontSize = 14.xfsp,
                                textAlign = TextAlign.Start
                            ),
                            keyboardOptions = KeyboardOptions.Default,
                            placeholder = { Text(text = "请输入防伪码") },
                            contentAlignment = Alignment.CenterStart
                        )
                        // Tapping the icon, through debouncedClickable, passes the shared
                        // permission state to scanCodeTap; any camera work continues only in the
                        // handler's onGranted callback below.
                        Image(
                            painter= painterResource(R.mipmap.sweep_icon),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .padding(start = 10.xfdp, end = 10.xfdp)
                                .size(13.xfdp).debouncedClickable { scanCodeTap(permissionState) }
                        )
                    }
                    // The submit button passes type, AntiBGViewModel and the code holder to
                    // submitClick; the click is attached last, after clip and border, so it covers
                    // the whole 51 by 38 button.
                    Box(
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
                            .debouncedClickable{ submitClick(type, antiBGViewModel, code) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(text = "提交",
                            color= Color(0xFFFFFFFF),
                            fontSize =  14.xfsp)
                    }
                }//防伪码搜索框

                // Composed only when type is not "1"; on grant it calls permissionsResult with the
                // context, a coroutine scope that is cancelled when this page leaves composition,
                // the host view, type, AntiBGViewModel and the code holder.
                MultiplePermissionsHandler(
                    state = permissionState,
                    requestAlertText = stringResource(R.string.red_camera_take_photo_permissionAlert),
                    neverAskAlertText = stringResource(R.string.red_camera_take_photo_permissionAlertNeverAsk),
                    onGranted = {
                        permissionsResult(
                            context,
                            coroutineScope,
                            localView,
                            type,
                            antiBGViewModel,
                            code
                        )
                    }
                )

                // "2" always shows the abnormality card; "0" shows product info only while the
                // list in AntiBGViewModel is non-empty, so an empty list leaves just the search
                // row, and any other type shows nothing below it.
                if (type == "2") {
                    RedEnvelopeAbnormality { abnormalityClick(unifyViewModel) }
                } else if (type == "0" && antiBGViewModel.redEnvelopeInformationList.isNotEmpty()) {
                    RedEnvelopeInformation(antiBGViewModel.redEnvelopeInformationList)
                }
            }
        }
    }
}

/**
 * Card telling the user the packet has not been issued yet, with a feedback button that runs
 * onclick; the page wires that to abnormalityClick.
 */
@Composable
fun RedEnvelopeAbnormality(onclick: () -> Unit){
    Column(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter= painterResource(R.mipmap.result_icon01),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .padding(top = 35.xfdp)
                .width(190.xfdp)
                .height(149.xfdp)
        )
        Text(text = "因经销商操作原因，红包暂未发放请在线反馈",
            modifier = Modifier
                .padding(top = 20.xfdp)
                .width(179.xfdp),
            color= Color(0xFF999999),
            fontSize =  12.xfsp,
            textAlign = TextAlign.Center)
        // debouncedClickable comes after the size modifiers and before background, so the tap area
        // is exactly the 155 by 36 button with its outer padding excluded.
        Box(
            modifier = Modifier
                .padding(top = 50.xfdp, bottom = 47.xfdp)
                .width(155.xfdp)
                .height(36.xfdp)
                .debouncedClickable{onclick()}
                .background(
                    color = Color(0xFFFFFFFF),
                    shape = RoundedCornerShape(3.xfdp)
                )
                .border(width = 1.xfdp,
                    color = Color(0xFFE2202B),
                    shape = RoundedCornerShape(3.dp))
                .clip(RoundedCornerShape(3.xfdp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "反馈有红包",
                color= Color(0xFFE2202B),
                fontSize =  14.xfsp)
        }
    }
}
/**
 * Card shown after a code was already claimed; context is used to launch the dialer from the phone
 * line, onclick backs the warranty button, and isInsurance decides whether that button appears.
 */
@Composable
fun RedEnvelopeScanningCode(context: Context, onclick: () -> Unit, isInsurance: Int){
    Column(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter= painterResource(R.mipmap.received_already_icon),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .padding(top = 40.xfdp)
                .width(190.xfdp)
                .height(129.xfdp)
        )
        Text(text = "您好，该红包已被领取。",
            modifier = Modifier.padding(top = 20.xfdp),
            color= Color(0xFF999999),
            fontSize =  12.xfsp)
        Text(text = "如有疑问请拨打",
            modifier = Modifier.padding(top = 50.xfdp),
            color= Color(0xFF666666),
            fontSize =  12.xfsp)
        // The number text itself is the tap target and opens the dialer prefilled with the same
        // number shown.
        Text(text = "400-000-0000",
            modifier = Modifier.padding(top = 8.xfdp, bottom = 42.xfdp)
                .debouncedClickable{
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call, so no call permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL)
                    val uri = Uri.parse("tel:400-000-0000")
                    intent.data = uri
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the passed context
                    // is not an Activity, such as an application context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                },
            color= Color(0xFFE2202B),
            fontSize =  12.xfsp)
        // Only the value 1 shows the warranty button; 0 or any other value leaves the card ending
        // at the phone number.
        if (isInsurance == 1) {
            Box(
                modifier = Modifier
                    .padding(bottom = 47.xfdp)
                    .width(155.xfdp)
                    .height(36.xfdp)
                    .debouncedClickable{onclick()}
                    .background(
                        color = Color(0xFFFFFFFF),
                        shape = RoundedCornerShape(3.xfdp)
                    )
                    .border(
                        width = 1.xfdp,
                        color = Color(0xFFE2202B),
                        shape = RoundedCornerShape(3.dp)
                    )
                    .clip(RoundedCornerShape(3.xfdp)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "延保申请",
                    color = Color(0xFFE2202B),
                    fontSize = 14.xfsp
                )
            }
        }
    }
}

/**
 * Lists title and content pairs from RedEnvelopeTitleMode under a product heading, one 50-unit row
 * per item in list order.
 */
@Composable
fun RedEnvelopeInformation(redEnvelopeInformationList: List<RedEnvelopeTitleMode>){
    Column(modifier = Modifier
        .padding(top = 10.xfdp)
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(8.xfdp))
        .clip(RoundedCornerShape(8.xfdp))
        .padding(start = 13.xfdp, top = 16.xfdp, end = 13.xfdp, bottom = 20.xfdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = "产品信息",
            color= Color(0xFF333333),
            fontSize =  18.xfsp)
        redEnvelopeInformationList.forEach {
            // key(it) ties each row's composition to the item value, so when the list is reordered
            // or items are inserted, rows follow their items rather than their positions.
            key(it) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(50.xfdp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment= Alignment.CenterVertically
                ) {
                    // Null title or content renders as an empty string, so a row still takes its
                    // full height even when both are missing.
                    Text(text = it.title ?: "",
                        color= Color(0xFF999999),
                        fontSize =  14.xfsp)
                    Text(text = it.content ?: "",
                        color= Color(0xFF333333),
                        fontSize =  14.xfsp)
                }
                // Every row except the one titled with the red-packet amount label gets a divider
                // below it; a null title counts as different and keeps its divider. Example:
                // titles name, model, amount label draw dividers after name and model only, so the
                // card ends without a trailing line when the amount row comes last.
                if (it.title != "红包金额") {
                    HorizontalDivider(
                        thickness = 1.xfdp,
                        color = Color(0xFFEEEEEE),
                    )
                }
            }
        }
    }
}
