/*
 * Builds the red-packet scanning screen and sends each scanned code's result to a dialog, a
 * follow-up screen or a snackbar. Location permission and GNSS state drive the map view model's
 * location fix. The fix is copied onto antiBGViewModel.postScanCode, so a later getscanCode
 * request can carry the coordinates. A code returned under the "code" result key fills in the rest
 * of postScanCode and calls getscanCode. The LaunchedEffect keyed on scanCode then picks the
 * outcome. Taps on the large image and the middle button pass an isSubmit gate and then the camera
 * permission handler, whose grant callback comes from StartScanAction; role flags decide whether
 * the query and approval rows appear.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.antiCounterfeitingCode.navigation.DestAntiCounterfeitingCode
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.LocationAnticCounterfeitingMapViewModel
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import kotlinx.coroutines.launch

/**
 * Takes only the nav controller and gets every view model through hiltViewModel. Their lifetime
 * follows the navigation entry hosting this page, not a single composition.
 */
@Composable
fun AntiCounterfeitingCodePage(
    navController: NavHostController,
) {
    val context = LocalContext.current
    // This camera permission state is shared by the large red-envelope image and the middle
    // button. Both only call requestPermission, and the handler composed further down starts the
    // scan once the permission is granted.
    val multiplePermissionsState: MultiplePermissionsHandlerState = rememberMultiplePermissionsHandlerState(Constant.NE_TAKE_PHOTO_PERMISSION)

    val unifyViewModel = hiltViewModel<AntiCounterfeitingCodeViewModel>()
    val antiBGViewModel = hiltViewModel<AntiBGViewModel>()
    // NavActions is remembered per navController, so recomposition reuses one instance.
    // setupNavActions itself is still called on every recomposition.
    unifyViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    val snackBarState = remember { SnackbarHostState() }
    // Each LiveData becomes Compose state that stays null until its first emission. That is why
    // the checks below compare against true or use isNullOrEmpty instead of reading the values
    // directly.
    val scanCode by antiBGViewModel.scanCodeData.observeAsState()
    val list by antiBGViewModel.tabBGList.observeAsState()
    val isRpAuthority by antiBGViewModel.isRpAuthority.observeAsState()
    val isApprover by antiBGViewModel.isApprover.observeAsState()
    val coroutineScope = rememberCoroutineScope()
    val view = LocalView.current
    val mViewModel: LocationAnticCounterfeitingMapViewModel = hiltViewModel()
    // uiState fields key the location effects below, so those effects restart whenever the fields
    // change.
    val uiState = mViewModel.uiState
        

    // Location permission uses its own state, separate from the camera permission, so each request
    // and its dialogs are tracked independently.
    val locationPermissionState = rememberMultiplePermissionsHandlerState(Constant.NE_FINE_LOCATION_PERMISSION)
     
    // Composed at the page root, so the location request and never-ask dialogs can appear without
    // any button tap. Granting starts the map location.
    MultiplePermissionsHandler(
        state = locationPermissionState,
        requestAlertText = stringResource(id = R.string.red_fine_location_permissionAlert),
        neverAskAlertText = stringResource(id = R.string.red_fine_location_permissionAlertNeverAsk),
        onGranted = {
            mViewModel.startMapLocation()
        }
    )

    // Runs with the string the next screen hands back under the key "code". terminalType is fixed
    // to "APP" and the code becomes redPacket. Whatever latitude and longitude postScanCode
    // already holds are sent unchanged by getscanCode.
    unifyViewModel.GetOnResult<String>("code") { result ->
        antiBGViewModel.postScanCode.value.terminalType = "APP"
        antiBGViewModel.postScanCode.value.redPacket = result
        antiBGViewModel.getscanCode()
    }

    // 监听权限是否授予
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current grant state first and then every change. Location
        // therefore starts at once if permission was already held on entry, and again whenever the
        // state flips to granted, on top of the handler's onGranted.
        snapshotFlow { locationPermissionState.allGranted }
            .collect { isGranted ->
                if (isGranted) {
                    mViewModel.startMapLocation()
                }
            }
    }


    // Keyed on both the force flag and the coordinates, so it reruns when either changes.
    // Coordinates are copied only while isForceLocation is true and a fix exists. For example,
    // latitude 31.23 is stored as the string "31.23". onStartLocationCompleted is then called.
    LaunchedEffect(uiState.isForceLocation, uiState.locationLatLng) {
        Log.e("LaunchedEffect", "isForceLocation: ${uiState.isForceLocation}, locationLatLng${uiState.locationLatLng}")
        if (uiState.isForceLocation) {
            uiState.locationLatLng?.let {
                // City and city code are only logged. Missing location data logs as empty strings.
                val city = uiState.locationData?.city ?: ""
                val cityCode = uiState.locationData?.cityCode ?: ""
                Log.v("dingwei", "$city==$cityCode")
                antiBGViewModel.postScanCode.value.latitude = it.latitude.toString()
                antiBGViewModel.postScanCode.value.longitude = it.longitude.toString()
                mViewModel.onStartLocationCompleted()
            }
        }
    }

    // When isOpenGnss turns true, location starts if permission is held, otherwise a request is
    // made. Because allGranted is also a key, the grant that follows re-enters this effect and
    // takes the first branch.
    LaunchedEffect(uiState.isOpenGnss, locationPermissionState.allGranted) {
        if (uiState.isOpenGnss == true) {
            if (locationPermissionState.allGranted) {
                mViewModel.startMapLocation()
            } else {
                locationPermissionState.requestPermission()
            }
        }
    }
    // A result is handled only while isCode is true, and both the success and failure paths clear
    // it. If this effect starts again with an unchanged scanCode, for example when the page is
    // composed anew, it does not navigate or show the snackbar a second time.
    LaunchedEffect(scanCode) {

        if (scanCode!=null&&antiBGViewModel.isCode.value==true){
            // The toast state is cleared before any branch runs, so it is reset whether the
            // request succeeded or failed.
            unifyViewModel.changeStateToast(false)
            if (scanCode?.success==true){
                antiBGViewModel.isCode.value=false
                // The checks run in order, so isChannel == 1 wins even when msgCode also matches a
                // later branch. twoAmount goes into antiBGViewModel.amount, which WriteOffDialog
                // reads when it is shown.
                if (scanCode?.data?.isChannel==1){
                    antiBGViewModel.amount = scanCode?.data?.twoAmount
                    antiBGViewModel.isChannelDialog.value  = true
                }else if (scanCode?.data?.msgCode == 2002){
                    val isInsurance = scanCode?.data?.isInsurance ?: 0
                    val redPacket = scanCode?.data?.redPacket ?: ""
                    unifyViewModel.navigateTo(
                            DestAntiCounterfeitingCode.RedEnvelopeInformationPage.route.createRoute(
                            mapOf("type" to "1", "isInsurance" to isInsurance, "redPacket" to redPacket)
                        )
                    )
                }else if (scanCode?.data?.msgCode == 2001){
                    // Stores the whole data object as JSON under the MMKV key "webviewRed" before
                    // navigating with type "2". The destination therefore has the full result from
                    // storage, while its route carries only fixed values.
                    MMKVUtils.put("webviewRed", Gson().toJson(scanCode?.data))
                    unifyViewModel.navigateTo(
                            DestAntiCounterfeitingCode.RedEnvelopeInformationPage.route.createRoute(
                            mapOf("type" to "2", "isInsurance" to 0, "redPacket" to "redPacket")
                        )
                    )
                }else {
                    // Reached when no earlier branch matched. For example, oneAmount "5.00" with
                    // no isInsurance or tips builds a MyRedEnvelope route with amount "5.00",
                    // isInsurance 0 and oneAmountTips "". An empty oneAmount leaves the page as it
                    // is.
                    if (scanCode?.data?.oneAmount!=""){
                        antiBGViewModel.amount = scanCode?.data?.oneAmount
                        Log.i("zsjisInsurance=","isInsurance=${scanCode?.data?.isInsurance}")
                        val oneAmount = antiBGViewModel.amount ?: ""
                        unifyViewModel.navigateTo(
                                DestAntiCounterfeitingCode.MyRedEnvelope.route.createRoute(
                                mapOf("amount" to oneAmount, "isInsurance" to (scanCode?.data?.isInsurance ?: 0), "oneAmountTips" to (scanCode?.data?.oneAmountTips ?: ""), "redPacket" to (scanCode?.data?.redPacket ?: ""))
                            )
                        )
                    }
                }
            }else{
                antiBGViewModel.isCode.value=false
                //生成红包失败 提示弹窗
                val error = scanCode?.error?.errorMessage ?: ""
                // Shows the server's error message, or an empty message when none was returned.
                // showSnackbar suspends inside this effect, so a new scanCode value cancels the
                // effect and the snackbar with it.
                snackBarState.showSnackbar(error)
            }
        }

    }

    // Insets built from getXfdp(0) replace the Scaffold's default content insets, so paddingValues
    // come only from these values.
    val xDefaultInsets = WindowInsets(getXfdp(0))


    Scaffold(
        snackbarHost = { SnackbarHost(snackBarState) },
        containerColor = Color.Transparent,
        contentWindowInsets = xDefaultInsets
    ) { paddingValues ->

       Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // Only the first element of tabBGList is read. A null or empty list, or a first
            // element with a null or empty elementImgUrl1, shows the bundled background. Otherwise
            // Coil loads that URL, stretched to fill the page.
            if (list.isNullOrEmpty()){
                Image(
                    painterResource(R.mipmap.anti_counter_feiting_bg),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .fillMaxSize()
                )
            }else{

                if (list?.get(0)?.elementImgUrl1!=""&& list?.get(0)?.elementImgUrl1!=null){
                    coil.compose.AsyncImage(
                        model = list?.get(0)?.elementImgUrl1,
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .fillMaxSize(),
                    )
                }else{
                    Image(
                        painterResource(R.mipmap.anti_counter_feiting_bg),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }

            }

            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
            ){


                // The main tap target, 423 scaled units tall. Its click goes through
                // debouncedClickable, so rapid repeat taps are filtered before the gate below.
                Image(
                    painterResource(R.mipmap.red_envelope),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getXfdp(423))
                        .debouncedClickable {

                            // When isSubmit is false, dialogSubmit runs instead of any scan. When
                            // isSubmit is true, an isCode of true means a code is still being
                            // processed, so the page shows a toast instead of starting another
                            // scan. Otherwise it requests camera permission, and scanning begins
                            // from that handler's onGranted.
                            if (antiBGViewModel.isSubmit) {

                                if (antiBGViewModel.isCode.value==true){
                                    coroutineScope.launch {
                                        Toast.makeText(view.context, "正在生成红包，请稍后", Toast.LENGTH_SHORT).show()
                                    }
                                }else{
                                    coroutineScope.launch {
                                        multiplePermissionsState.requestPermission()
                                    }
                                }

                            }else{
                                antiBGViewModel.dialogSubmit()
                            }

                        }
                )

                // Passes the isChannelDialog holder itself and the current amount, and closing
                // only sets the flag back to false. The channel branch assigns amount before
                // raising the flag, so the dialog shows twoAmount.
                WriteOffDialog(
                   antiBGViewModel.isChannelDialog,
                    antiBGViewModel.amount?:"",
                    onClick = {
                        antiBGViewModel.isChannelDialog.value = false
                    }
                )


                // StartScanAction is called at each composition, and the function it returns
                // becomes onGranted. Both the large image and the middle button end up here after
                // their permission requests.
                MultiplePermissionsHandler(
                    state = multiplePermissionsState,
                    requestAlertText = stringResource(id = R.string.red_camera_take_photo_permissionAlert),
                    neverAskAlertText = stringResource(id = R.string.red_camera_take_photo_permissionAlertNeverAsk),
                    onGranted = StartScanAction(context, coroutineScope, view, antiBGViewModel, unifyViewModel)
                )
                // Holds the three-button strip: a 111-unit background image with the button row
                // laid over it inside the same Box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = getXfdp(10), top = getXfdp(30), end = getXfdp(10), bottom = getXfdp(12)),
                    contentAlignment = Alignment.TopStart
                ) {

                    Image(
                        painter = painterResource(R.mipmap.anti_bg01),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(getXfdp(111)),
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = getXfdp(15), top = getXfdp(18), end = getXfdp(15)),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // In the Row, weight(1f) sets each button's width, so the three images
                            // split the width evenly after their 5-unit side padding.
                            Image(
                                painter = painterResource(R.mipmap.btn5),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .padding(start = getXfdp(5), end = getXfdp(5))
                                    .fillMaxWidth()
                                    .height(getXfdp(75))
                                    .weight(1f)
                                    .debouncedClickable {
                                        // 英雄榜单（未登录时去登录页）
                                        HeroesListNavigation(unifyViewModel)()
                                    }
                            )
                            Image(
                                painter = painterResource(R.mipmap.btn2),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .padding(start = getXfdp(5), end = getXfdp(5))
                                    .fillMaxWidth()
                                    .height(getXfdp(75))
                                    .weight(1f)
                                    .debouncedClickable {
                                        // Uses the same isSubmit gate as the large image and sets
                                        // isStartCode before choosing a path. A stored robotType
                                        // of 0 takes the camera path, while any other value opens
                                        // the MyInput screen with no route parameters.
                                        if (antiBGViewModel.isSubmit) {

                                            antiBGViewModel.isStartCode = true

                                            if (MMKVUtils.getInt("robotType")==0){
                                                // 请求权限，授予后拍照
                                                multiplePermissionsState.requestPermission()
                                            }else{
                                                unifyViewModel.navigateTo(
                                                        DestAntiCounterfeitingCode.MyInput.route.createRoute(
                                                        mapOf()
                                                    )
                                                )
                                            }


                                        } else {
                                            antiBGViewModel.dialogSubmit()
                                        }
                                    }
                            )
                            Image(
                                painter = painterResource(R.mipmap.btn3),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .padding(start = getXfdp(5), end = getXfdp(5))
                                    .fillMaxWidth()
                                    .height(getXfdp(75))
                                    .weight(1f)
                                    .debouncedClickable {
                                        // 点评榜单（未登录时去登录页）
                                        ReviewListNavigation(unifyViewModel)()
                                    }
                            )
                        }

                    }
                }



                // Shown only when isRpAuthority is exactly true, so it stays hidden while the
                // LiveData is still null. Tapping opens the information page with type "0", the
                // same route the 2002 and 2001 branches use with types "1" and "2".
                if (isRpAuthority==true) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .debouncedClickable {
                                unifyViewModel.navigateTo(
                                        DestAntiCounterfeitingCode.RedEnvelopeInformationPage.route.createRoute(
                                        mapOf("type" to "0")
                                    )
                                )
                            }
                            .padding(start = getXfdp(15), end = getXfdp(15)),
                        contentAlignment = Alignment.Center
                    ) {

                        // The 44-unit image is the row's background, and the icon, label and arrow
                        // Row below are laid over it by the enclosing Box.
                        Image(
                            painter = painterResource(R.mipmap.anti_bg_02),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(getXfdp(44)),
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = getXfdp(12), end = getXfdp(12)),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row (
                                verticalAlignment = Alignment.CenterVertically,
                            ){
                                Image(
                                    painter = painterResource(R.mipmap.hbm_icon),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                    modifier = Modifier
                                        .size(getXfdp(22))
                                )
                                Text(
                                    modifier = Modifier.padding(start = getXfdp(9)),
                                    text = "红包信息查询", color = Color(0xFF333333),
                                    fontSize = getXfsp(14)
                                )
                            }

                            Image(
                                painter = painterResource(R.mipmap.arrow_right),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .width(getXfdp(6))
                                    .height(getXfdp(11)),
                            )
                        }



                    }
                }

                // Shown only when isApprover is exactly true and opens the approval page with type
                // "0". The 12-unit top padding separates it from the query row when both are
                // visible.
                if (isApprover==true) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .debouncedClickable {
                                unifyViewModel.navigateTo(
                                        DestAntiCounterfeitingCode.RedEnvelopeApprovePage.route.createRoute(
                                        mapOf("type" to "0")
                                    )
                                )
                            }
                            .padding(start = getXfdp(15), top = getXfdp(12), end = getXfdp(15)),
                        contentAlignment = Alignment.Center
                    ) {

                        // Background for the approval row, with the same 44-unit overlay layout as
                        // the query row.
                        Image(
                            painter = painterResource(R.mipmap.anti_bg_03),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(getXfdp(44)),
                        )

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = getXfdp(12), end = getXfdp(12)),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row (
                                verticalAlignment = Alignment.CenterVertically,
                            ){
                                Image(
                                    painter = painterResource(R.mipmap.error_icon),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                    modifier = Modifier
                                        .size(getXfdp(22))
                                )
                                Text(
                                    modifier = Modifier.padding(start = getXfdp(9)),
                                    text = "异常领取审核", color = Color(0xFF333333),
                                    fontSize = getXfsp(14)
                                )
                            }

                            Image(
                                painter = painterResource(R.mipmap.arrow_right),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .width(getXfdp(6))
                                    .height(getXfdp(11)),
                            )
                        }
                    }
                }


            }
        }
    }


   

}
