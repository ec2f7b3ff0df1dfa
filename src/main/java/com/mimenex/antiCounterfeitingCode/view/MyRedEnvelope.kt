/*
 * Builds a "我的红包" screen in Jetpack Compose: a tip banner, the amount drawn over a background
 * image, and one tappable row per item in the red-envelope tab list held by AntiBGViewModel.
 * Tapping a row either navigates to that item's route or, for the scan row, requests permissions
 * and then starts a scan. A successful scan with a non-empty result is trimmed and handed back to
 * the previous screen under the key "code". The first row is hidden when isInsurance is 1.
 * RedEnvelope draws a single row and reports its index through a debounced click.
 */
package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.antiCounterfeitingCode.mode.RedEncelopeTabMode
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.findActivity
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.scan.ScanMaster
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.toolbar.XFToolbar
import kotlinx.coroutines.launch

/**
 * amount is shown exactly as given, followed by "元". oneAmountTips fills the banner. redPacket is
 * appended only to the route of the item named "延保申请".
 */
@Composable
fun MyRedEnvelope(
    navController: NavHostController,
    amount: String,
    isInsurance: Int,
    oneAmountTips: String,
    redPacket: String,
) {
    val context = LocalContext.current
    // Holds the last scanned value. It is only written inside the scan callback and is never drawn
    // on screen.
    var code by remember {
        mutableStateOf("")
    }
    val unifyViewModel: AntiCounterfeitingCodeViewModel = hiltViewModel()
    // Keyed on navController, so a new NavActions is built only when the controller changes.
    // setupNavActions still runs on every recomposition, but it receives the same remembered
    // instance each time.
    val actions = remember(navController) { NavActions(navController) }
    unifyViewModel.setupNavActions(actions)
    val antiBGViewModel = hiltViewModel<AntiBGViewModel>()
    val snackBarState = remember { SnackbarHostState() }
    // Scope for the coroutines launched from the scan callback, which runs outside composition.
    val scope = rememberCoroutineScope()
    // Used as the anchor view for the HudHelper error message shown when a scan returns nothing.
    val localView = LocalView.current
    // 申请扫码权限
    val scanCodePermissionState = rememberMultiplePermissionsHandlerState(Constant.NE_TAKE_PHOTO_PERMISSION)
    Scaffold(
        topBar = {
            XFToolbar(
                title = "我的红包",
                backgroundColor = Color.White,
                titleColor = Color(0xFF333333),
                showBack = true,
                onBackClick = {
                    unifyViewModel.navigateUp()
                }
            )
        },
        snackbarHost = { SnackbarHost(snackBarState) },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(left = 0.xfdp)
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .verticalScroll(rememberScrollState())
                .background(Color(0xFFF8F8F8))
                .padding(start = 15.xfdp, end = 15.xfdp)
        ) {
            // The block passed here starts the scan. Nothing reaches it until the scan row calls
            // requestPermission on the same scanCodePermissionState. Both alert texts come from
            // string resources.
            MultiplePermissionsHandler(scanCodePermissionState, requestAlertText = stringResource(R.string.red_camera_take_photo_permissionAlert), neverAskAlertText = stringResource(R.string.red_camera_take_photo_permissionAlertNeverAsk)) {
                // ScanMaster is given the Activity that findActivity resolves from the Compose
                // context.
                val scanContext = findActivity(context)
                // Only the status "success" is handled. Any other status string returns without
                // feedback.
                ScanMaster.startScan(scanContext) { status, result ->
                    if (status == "success") {
                        //成功
                        if (!result.isNullOrEmpty()) {
                            scope.launch {
                                // Keeps the text after the first "=". For "id=ABC123" the split
                                // gives ["id", "ABC123"], so code becomes "ABC123". For "a=b=c"
                                // only "b" is kept. A result with no "=" splits into one piece, so
                                // the whole result is used.
                                val cache = result.split("=")
                                code = if (cache.size > 1) cache[1] else result
                                // Leaves this screen and hands code to the previous destination
                                // under the key "code".
                                unifyViewModel.popBackStackWithResult("code", code)
                            }
                        } else {
                            scope.launch {
                                // A success status with a null or empty result shows the
                                // red_scan_fail message instead of navigating.
                                HudHelper.showErrorMessage(localView, context.getString(R.string.red_scan_fail))
                            }
                        }
                    }
                }
            }
            // A 40dp banner on a pale yellow background that holds the red icon and oneAmountTips.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.xfdp)
                    .background(Color(0xFFFDF6E2)),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        modifier = Modifier
                            .padding(end = 5.xfdp)
                            .width(15.xfdp)
                            .height(15.xfdp),
                        painter = painterResource(id = R.mipmap.icon_red),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                    )
                    Text(
                        text = oneAmountTips,
                        color = Color(0xFFE53740),
                        fontSize = 12.xfsp,
                        textAlign = TextAlign.End
                    )
                }
            }
            // Box draws its children in order, so the Column holding the amount is drawn over the
            // 145dp background image.
            Box(
                modifier = Modifier
                    .padding(top = 10.xfdp)
                    .fillMaxWidth()
                    .height(145.xfdp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(145.xfdp),
                    painter = painterResource(id = R.mipmap.red_bg),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                // 水平居中布局
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        Modifier
                            .padding(top = 28.xfdp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The large 40sp amount. The "元" next to it is smaller and padded 18dp
                        // from the top, so it sits lower than the top edge of the number.
                        Text(
                            modifier = Modifier
                                .padding(end = 5.xfdp),
                            text = amount, color = Color(
                                0xFFE83F20
                            ), fontSize = 40.xfsp
                        )
                        Text(
                            modifier = Modifier
                                .padding(top = 18.xfdp),
                            text = "元", color = Color(
                                0xFFE83F20
                            ), fontSize = 15.xfsp
                        )
                    }
                }
            }
            // Each item becomes one row. Index 0 is treated separately from the rest.
            antiBGViewModel.redEnvelopeTabItemList.forEachIndexed { index, item ->
                if (index == 0) {
                    // When isInsurance equals 1 the first row is not drawn at all. For any other
                    // value it appears, and its click only navigates, never scans. redPacket is
                    // appended when its name is "延保申请".
                    if (isInsurance != 1) {
                        RedEnvelope(item, index) { myIndex ->
                            unifyViewModel.navigateTo(if (item.tabName == "延保申请") item.tabRoute + redPacket else item.tabRoute)
                        }
                    }
                } else {
                    // The remaining rows dispatch on tabName: "延保申请" navigates with redPacket
                    // appended, "扫码领红包" asks for permissions, and any other name navigates to its
                    // plain tabRoute. The myIndex argument is not used.
                    RedEnvelope(item, index) { myIndex ->
                        if (item.tabName == "延保申请") {
                            unifyViewModel.navigateTo(item.tabRoute + redPacket)
                        } else if (item.tabName == "扫码领红包") {
                            // This call leads into the MultiplePermissionsHandler block above,
                            // which is where the scan actually starts.
                            scanCodePermissionState.requestPermission()
                        } else {
                            unifyViewModel.navigateTo(item.tabRoute)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one 60dp white row with rounded corners: an icon from item.res, the tabName, and a right
 * arrow pushed to the far end by SpaceBetween. A click passes back the index it was given.
 */
@Composable
fun RedEnvelope(item: RedEncelopeTabMode, index: Int, itemClick: (index: Int) -> Unit) {
    // The top padding comes first, so the 10dp gap stays outside the row's background and click
    // area. The background and clip share the same 3dp shape, and because the clip is applied
    // before debouncedClickable, the click region is bounded by the rounded corners.
    val modifier = Modifier
        .padding(top = 10.xfdp)
        .fillMaxWidth()
        .height(60.xfdp)
        .background(color = Color.White, shape = RoundedCornerShape(3.xfdp))
        .clip(RoundedCornerShape(3.xfdp))
    Row(modifier = modifier.debouncedClickable { itemClick(index) }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                modifier = Modifier
                    .padding(start = 15.xfdp, end = 15.xfdp)
                    .size(32.xfdp),
                painter = painterResource(id = item.res),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            Text(modifier = Modifier.padding(end = 5.xfdp), text = item.tabName, color = Color(0xFF333333), fontSize = 15.xfsp)
        }
        // A fixed 9 by 13dp arrow image that marks the row as tappable.
        Image(
            modifier = Modifier
                .width(9.xfdp)
                .height(13.xfdp),
            painter = painterResource(id = R.mipmap.ic_right),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
    }
}
