/*
 * Hosts a shopping web page in a WebView on a Compose screen and connects it to native features:
 * photo and video picking with upload, address selection, device location and back navigation.
 * Three Hilt view models split the work: ShoppingWebviewViewMode drives first-load setup, the
 * loading overlay and upload results, LocationShoppingMapViewModel supplies location state, and
 * ShoppingMallViewModel handles navigation, toasts and screen results. Upload results arrive
 * through the uploadData LiveData and go back to the page through ImgUrlReturner or
 * VideoUrlReturner, chosen by updateType. The location effects are composed only while
 * isaskLocation is true. The system back key and the toolbar back button both go through
 * ShoppingWebBackAction.
 */
package com.mimenex.shoppingMall.view

import android.graphics.Bitmap
import android.os.Message
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.mimenex.base.constant.Constant
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.takephoto.ModalBottomTakePhotoSelectAlbum
import com.mimenex.base.widget.takephoto.ModalBottomVideoPicker
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.viewmodel.LocationShoppingMapViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Takes the page address in url, which is used both for first-load setup and for the back action.
 */
@Composable
fun ShoppingWebView(navController: NavHostController, url: String) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The same remembered WebView instance is handed to the view factory, the URL returners, the
    // location reloader and the back action, so they all act on one page.
    val webView = rememberWebViewWithLifecycle()
    val shoppingMallViewModel = hiltViewModel<ShoppingMallViewModel>()
    val viewModel = hiltViewModel<ShoppingWebviewViewMode>()
    val locationViewModel = hiltViewModel<LocationShoppingMapViewModel>()
    val mapUiState = locationViewModel.uiState
    val dataInitState = viewModel.dataInit.observeAsState()
    val uploadDataState = viewModel.uploadData.observeAsState()

    val navActions = remember(navController) {
        NavActions(navController)
    }
    // Runs on every recomposition, passing the same remembered NavActions for as long as
    // navController does not change.
    shoppingMallViewModel.setupNavActions(navActions)

    val scope = rememberCoroutineScope()

    // 显示全局Loading
    com.mimenex.base.widget.loading.CustomLoading(
        viewModel.isCustomLoading,
        text = viewModel.customTitleLoading.value
    )


    //拍照和视频上传监听
    LaunchedEffect(uploadDataState.value) {
        // The value is null until the first upload finishes, and the effect restarts each time a
        // new result is posted.
        uploadDataState.value?.let {
            // 上传类型为0时不处理
            if (viewModel.updateType != 0) {
                // Called with false before the result is reported, whether the upload succeeded or
                // failed.
                shoppingMallViewModel.changeStateToast(false)
                it.let {
                    if (!it.success) {  //上报检测没有通过的话
                        // Uses the server's error message when present, otherwise the generic
                        // getInfoFailed string.
                        snackbarHostState.showSnackbar(it.error?.errorMessage ?: context.getString(com.mimenex.base.R.string.getInfoFailed))
                    } else {
                        // updateType 1 sends an image URL back to the page, and any other nonzero
                        // value is treated as video; for example 2 goes to VideoUrlReturner, 1 to
                        // ImgUrlReturner, and 0 was already skipped above.
                        if (viewModel.updateType != 1) {
                            scope.launch {
                                VideoUrlReturner(webView, uploadDataState)() // 如果上传成功 会走这里
                            }
                        } else if (viewModel.updateType == 1) {
                            scope.launch {
                                ImgUrlReturner(webView, uploadDataState)()
                            }
                        }

                    }
                }
            }
        }
    }

    // 是否展示拍摄设置dialog
    val ismbrPhotoDialog = remember {
        mutableStateOf(false)
    }
    val ismbrVideoDialog = remember {
        mutableStateOf(false)
    }

    //选择地址结果监听
    shoppingMallViewModel.GetOnResult<String>("Id") {
        // Receives the result posted under the key "Id" by the address picker and stores it for
        // later use by the page.
        viewModel.addrId = it
    }

    //h5参数处理
    LaunchedEffect(dataInitState.value) {
        // Only an explicit false starts setup; null, meaning no value observed yet, and true both
        // skip it. webUrl is set before datainit runs, and the loading overlay is then turned on.
        if (dataInitState.value == false) {
            //首次加载
            viewModel.webUrl = url
            viewModel.datainit()
            viewModel.isCustomLoading.value = true
            viewModel.customTitleLoading.value = "加载中..."
        }
    }

    // 负责执行定位的处理函数，根据定位权限和请求结果判断
    if (viewModel.isaskLocation == true) {
        // The permission state exists only while this branch is composed, so leaving the branch
        // also drops the collectors below.
        val streetscapeLocationGettingState = rememberMultiplePermissionsHandlerState(
            Constant.NE_FINE_LOCATION_PERMISSION
        )

        MultiplePermissionsHandler(
            state = streetscapeLocationGettingState,
            requestAlertText = stringResource(id = R.string.cloud_service_fine_location_permissionAlert),
            neverAskAlertText = stringResource(id = R.string.cloud_service_fine_location_permissionAlertNeverAsk)
        ) {
            //发起地图静默定位
            locationViewModel.startMapLocation()
        }

        LaunchedEffect(key1 = Unit) {
            // Mirrors every change of the grant status into the view model; keying on Unit keeps
            // one collector for as long as the branch stays composed.
            snapshotFlow { streetscapeLocationGettingState.allGranted }
                .collect { locationPermissionIsOn ->
                    locationViewModel.locationPermissionIsOn = locationPermissionIsOn
                }
        }
        //定位结果回调
        LaunchedEffect(mapUiState.isForceLocation, mapUiState.locationLatLng) {
            // Restarts whenever the force flag or the coordinate changes.
            Log.e("LaunchedEffect", "isForceLocation: ${mapUiState.isForceLocation}, locationLatLng${mapUiState.locationLatLng}")
            // Location updates that were not forced are ignored here.
            if (!mapUiState.isForceLocation) {
                return@LaunchedEffect
            }
            val repairLatLng = mapUiState.locationLatLng
            // Caches the fix as JSON with string values, in the form
            // {"longitude":"...","latitude":"..."}, under the MMKV key "positioning" before the
            // page is reloaded.
            if (repairLatLng != null) {
                //缓存定位信息
                MMKVUtils.put(
                    "positioning",
                    Gson().toJson(
                        mapOf(
                            "longitude" to repairLatLng.longitude.toString(),
                            "latitude" to repairLatLng.latitude.toString()
                        )
                    )
                )

                // City and city code fall back to empty strings and are only written to the log.
                val city = mapUiState.locationData?.city ?: ""
                val cityCode = mapUiState.locationData?.cityCode ?: ""
                Log.v("dingwei", "$city==$cityCode")

                scope.launch {
                    LocationReloader(webView)()
                }

                // Reached only when a coordinate is present; without one the completion call is
                // skipped.
                locationViewModel.onStartLocationCompleted()
            }
        }

        //用户主动发起地图的定位处理
        LaunchedEffect(key1 = mapUiState.isOpenGnss, key2 = streetscapeLocationGettingState.allGranted) {
            // When GNSS opening is requested, location starts right away if permission is granted,
            // otherwise a request is made. Because allGranted is also a key, granting permission
            // later restarts this effect and then starts location.
            if (mapUiState.isOpenGnss == true) {
                if (streetscapeLocationGettingState.allGranted) {
                    locationViewModel.startMapLocation()
                } else {
                    streetscapeLocationGettingState.requestPermission()
                }
            }
        }
    }

    // 处理 WebView 的返回逻辑
    val backPressCallback = remember {
        // Created as enabled, so it takes every back press for as long as it stays registered.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ShoppingWebBackAction(webView, url, shoppingMallViewModel)()
            }
        }
    }

    // Null when no dispatcher owner is provided, in which case no callback is added.
    val backPressdispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The callback is added once when this screen enters composition and removed on dispose, so
    // back presses return to default handling after the screen leaves.
    DisposableEffect(Unit) {
        backPressdispatcher?.addCallback(backPressCallback)
        onDispose {
            backPressCallback.remove()
        }
    }

    // 外层容器
    Scaffold(
        //添加修饰符适配键盘
        modifier = Modifier
            .imePadding(),
        topBar = { // 标题
            XFToolbar( // 自定义标题
                title = viewModel.webTitle ?: "", //APP 顶部那块
                backgroundColor = Color(0xFFFFFFFF),
                onBackClick = {
                    ShoppingWebBackAction(webView, url, shoppingMallViewModel)()
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerpaddings ->
        // 主容器
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(innerpaddings)
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //加载
            AndroidView(
                factory = WebViewFactory(webView, viewModel, context, url, scope, shoppingMallViewModel, ismbrVideoDialog, ismbrPhotoDialog),
                modifier = Modifier.fillMaxSize()
            )
            //拍照和视频插件
            ModalBottomTakePhotoSelectAlbum(
                isShow = ismbrPhotoDialog,
                localPathAlbumCallBack = ImagePickedCallback(viewModel),
                localPathPhotoCallBack = ImageCacheCallback(viewModel, context)
            )
            // Both pickers open when the mutable flags also passed into WebViewFactory are set to
            // true. Picked or captured files are handed to the view model, whose upload result
            // then reaches the effect near the top.
            ModalBottomVideoPicker(
                isShow = ismbrVideoDialog,
                albumCallBack = VideoPickedCallback(viewModel),
                cameraCallBack = VideoCacheCallback(viewModel)
            )
        }
    }
}
