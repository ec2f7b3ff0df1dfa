/*
 * Shows a web page inside a Compose screen and connects it to native location, media upload and
 * back handling. One WebView from rememberWebViewWithLifecycle is set up once in the AndroidView
 * factory. That same instance goes to the JavaScript bridge, the back callback and the URL and
 * location returners. Picking a photo or video sets updateType to 1 or 2 and starts
 * getuploadphoto. The uploadData result is then sent back to the page by the image or video
 * returner, chosen by updateType. Location work is composed only while isaskLocation is true; it
 * saves coordinates in MMKV and reloads the page.
 */
package com.mimenex.shoppingMall.view

import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.mimenex.app.ui.web.Android2Js
import com.mimenex.base.constant.Constant
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.takephoto.ModalBottomTakePhotoSelectAlbum
import com.mimenex.base.widget.takephoto.ModalBottomVideoPicker
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.viewmodel.LocationShoppingMapViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode
import java.io.File
import kotlinx.coroutines.launch

/**
 * Renders the screen for the given url; navController only feeds the NavActions handed to
 * ShoppingMallViewModel.
 */
@Composable
fun ShoppingScreenThroughWebView(
    navController: NavHostController,
    url: String
) {
    // Shared by the upload-failure branch of the upload effect and the SnackbarHost at the top of
    // the column.
    val snackbarHostState = remember { SnackbarHostState() }
    val shoppingMallViewModel = hiltViewModel<ShoppingMallViewModel>()//获取base的viewModel
    // Keyed on navController, so NavActions is rebuilt only when a different controller is passed
    // in.
    val actions = remember(key1 = navController) {
        NavActions(navController)
    }
    // Remembered, so recompositions reuse this instance; every consumer below receives this same
    // view.
    val view = rememberWebViewWithLifecycle()
    // Sits in the composable body, so it runs again on every recomposition, not only on first
    // composition.
    shoppingMallViewModel.setupNavActions(actions)
    val scope = rememberCoroutineScope()
    val webviewViewMode = hiltViewModel<ShoppingWebviewViewMode>()
    val locationShoppingMapViewModel = hiltViewModel<LocationShoppingMapViewModel>()
    val locationState = locationShoppingMapViewModel.uiState
    var context = LocalContext.current
    // observeAsState yields null until the LiveData emits, which is why both effects below guard
    // against null.
    val dataInitResult = webviewViewMode.dataInit.observeAsState()
    val uploadDataResult = webviewViewMode.uploadData.observeAsState()
    CustomLoading(
        visibility = webviewViewMode.isCustomLoading,
        text = webviewViewMode.customTitleLoading.value
    )
    // Restarts whenever the observed upload result changes; a new emission that equals the
    // previous value does not restart it.
    LaunchedEffect(uploadDataResult.value) {
        //这里放你监听到返回值要操作的逻辑
        if (uploadDataResult.value == null) return@LaunchedEffect
        // Only the media pickers below set updateType, to 1 or 2, so 0 means no upload was started
        // from this screen.
        if (webviewViewMode.updateType == 0) return@LaunchedEffect
        shoppingMallViewModel.changeStateToast(false)
        uploadDataResult.value?.let {
            if (!it.success) {
                snackbarHostState.showSnackbar(
                    it.error?.errorMessage ?: context.getString(com.mimenex.base.R.string.getInfoFailed)
                )
            } else {
                // Any non-1 type (2 from the video pickers) goes to the video returner; only 1,
                // set by the photo pickers, goes to the image returner.
                if (webviewViewMode.updateType != 1) {
                    scope.launch {
                        VideoUrlReturner(view, uploadDataResult)()
                    }
                } else {
                    scope.launch {
                        ImgUrlReturner(view, uploadDataResult)()
                    }
                }
                if (webviewViewMode.updateType == 2) {

                    return@let
                }

            }
        }
    }
    // These two flags are shared by the JavaScript callback launcher and the bottom-sheet pickers,
    // so either side can open or close a picker.
    val ismbrPhotoDialog = remember { mutableStateOf(false) }
    val isVideoDialog = remember { mutableStateOf(false) }

    //native 端需要问 h5 获取参数
    shoppingMallViewModel.GetOnResult<String>("Id") {
        // A null value is ignored, so addrId keeps its previous value.
        if (it != null) {
            webviewViewMode.addrId = it
        }
    }

    // Only an explicit false starts loading; null (no emission yet) and true leave the data
    // untouched.
    LaunchedEffect(dataInitResult.value) {//h5请求完成 开始请求所需要的资料
        if (dataInitResult.value == false) {
            webviewViewMode.isCustomLoading.value = true
            webviewViewMode.customTitleLoading.value = "加载中..."
            webviewViewMode.datainit()
        }
    }
    // Everything in this block exists only while the flag is true; if it turns false, these
    // effects leave composition and their coroutines are cancelled.
    if (webviewViewMode.isaskLocation == true) {
        var state = rememberMultiplePermissionsHandlerState(
            permissions = Constant.NE_FINE_LOCATION_PERMISSION
        )//申请定位权限初始化
        MultiplePermissionsHandler(
            state = state,
            requestAlertText = stringResource(R.string.cloud_service_fine_location_permissionAlert),
            neverAskAlertText = stringResource(R.string.cloud_service_fine_location_permissionAlertNeverAsk),
            onGranted = {
                locationShoppingMapViewModel.startMapLocation()
            })
        // Each change of allGranted asks the view model two checks in order; a true result from
        // either only ends handling of that one emission.
        LaunchedEffect(Unit) {
            snapshotFlow { state.allGranted }.collect {
                if (locationShoppingMapViewModel.onInitLocationPermission()) {//如果是单独处理数据初始化的情况下
                    return@collect
                }

                // 如果的定位权限请求跳转到设置页面修改的情况下
                if (locationShoppingMapViewModel.onSettingReturnLocationPermission()) {
                    return@collect
                }
            }
        }
        // Reruns whenever the force flag or the coordinates change; the log records both values
        // each time.
        LaunchedEffect(locationState.isForceLocation, locationState.locationLatLng) {
            Log.e(
                "LaunchedEffect",
                "isForceLocation: ${locationState.isForceLocation}, locationLatLng" + locationState.locationLatLng
            )
            // Only an explicit false stops here; a null flag still falls through to the coordinate
            // handling.
            if (locationState.isForceLocation == false) {
                return@LaunchedEffect
            }
            locationState.locationLatLng?.let {
                // Both coordinates are stored as strings inside a JSON object, e.g.
                // {"longitude":"113.2","latitude":"23.1"}, under the key "positioning".
                MMKVUtils.put(
                    "positioning", Gson()
                        .toJson(
                            mapOf(
                                "longitude" to "${it.longitude}",
                                "latitude" to "${it.latitude}"
                            )
                        )
                )
                // City name and code are only logged here and not passed on.
                var cityName = locationState.locationData?.city ?: ""
                var cityCode = locationState.locationData?.cityCode ?: ""
                Log.v("dingwei", cityName + "==" + cityCode)
                scope.launch {
                    LocationReloader(view)()
                }
                // Runs right after the reload coroutine is launched, not after the reload
                // finishes.
                locationShoppingMapViewModel.onStartLocationCompleted()
            }
        }
        // When GNSS is on, this starts location if permission is already granted, or asks for it;
        // a later grant changes key2, so the effect reruns and starts location.
        LaunchedEffect(key1 = locationState.isOpenGnss, key2 = state.allGranted) {
            if (locationState.isOpenGnss == true) {
                if (state.allGranted) {
                    locationShoppingMapViewModel.startMapLocation()
                } else {
                    state.requestPermission()
                }
            }
        }
    }
    // Remembered without keys, so the callback keeps the first url and WebView even if url later
    // changes.
    val callback = remember {
        ShoppingWebBackPressCallback(view, url, shoppingMallViewModel)
    }
    var backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on Unit, so the callback is registered once per entry into composition and released
    // through BackPressCallbackDisposer when the screen leaves.
    DisposableEffect(Unit) {
        backDispatcher?.addCallback(callback)
        onDispose {
            BackPressCallbackDisposer(callback).dispose()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start       // 水平方向左对齐
    ) {
        SnackbarHost(hostState = snackbarHostState)

        // The factory runs once when the view is created, so addrId, longitude and latitude are
        // read into Android2Js only at that moment; later changes in the view model do not reach
        // the bridge.
        AndroidView(modifier = Modifier.fillMaxSize(),
            factory = {
                view.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    setRenderPriority(WebSettings.RenderPriority.HIGH)
                    allowFileAccess = true
                    javaScriptEnabled = true
                    // Under LOAD_DEFAULT, cached responses are used or refetched according to
                    // their cache headers.
                    cacheMode = WebSettings.LOAD_DEFAULT // 根据cache-control决定是否从网络上取数据。
                    setSupportZoom(false) // 不支持缩放
                    builtInZoomControls = false // 关闭内置缩放控件
                    displayZoomControls = false // 是否显示缩放按钮
                    blockNetworkImage = false
                    loadsImagesAutomatically = true // 支持自动加载图片
                    javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
                    domStorageEnabled = true  //开启内部储存定位
                    setSupportMultipleWindows(true)//多窗口
                    useWideViewPort = true//将图片调整到适合wbgview的大小
                    loadWithOverviewMode = true //是否使页面任何时候都放入webview中间
                    setGeolocationEnabled(true)  //是否定位
                    // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
                    // blocking all of them.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    loadsImagesAutomatically = true
                    defaultTextEncodingName = "utf-8"

                }
                view?.fitsSystemWindows = true
                view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                view.addJavascriptInterface(
                    Android2Js(
                        context,
                        webviewViewMode.addrId ?: "0",
                        webviewViewMode.longitude ?: "0",
                        webviewViewMode.latitude ?: "",
                        WebViewCallbackLauncher(
                            scope,
                            view,
                            url,
                            shoppingMallViewModel,
                            webviewViewMode,
                            context,
                            isVideoDialog,
                            ismbrPhotoDialog
                        )
                    ), "Android2Js"
                )
                view.loadUrl(url) // 加载html
                view.webViewClient = LoadingWebViewClient(webviewViewMode)
                view
            }
        )
            // The album path turns the URI into a file; if that yields null, the upload gets
            // File(""). The camera path rebuilds the file under cacheDir/img_files from the URI's
            // file name.
            ModalBottomTakePhotoSelectAlbum(
                isShow = ismbrPhotoDialog,
                localPathAlbumCallBack = {
                    webviewViewMode.updateType = 1
                    val file = UriUtils.uri2File(it?.uri)
                    webviewViewMode.isCustomLoading.value = true
                    webviewViewMode.getuploadphoto(File(file?.absolutePath ?: ""))
                },
                localPathPhotoCallBack = {//选择照片成功之后
                    webviewViewMode.updateType = 1
                    webviewViewMode.isCustomLoading.value = true
                    webviewViewMode.getuploadphoto(
                        File(
                            context.cacheDir.absolutePath + "/img_files/" + FileUtils.getFileName(
                                "${it?.uri}"
                            )
                        )
                    )
                })
            // Both video paths set updateType 2 first, so the upload effect sends the result
            // through the video returner. The camera file is looked up under cacheDir/video_files
            // by the URI's file name.
            ModalBottomVideoPicker(
                isShow = isVideoDialog,
                albumCallBack = {
                    Log.e("TAG", "ScannerFormsImageItem: ${UriUtils.uri2File(it?.uri)?.absolutePath}")
                    webviewViewMode.updateType = 2
                    webviewViewMode.isCustomLoading.value = true
                    webviewViewMode.customTitleLoading.value = "上传中"
                    webviewViewMode.getuploadphoto(File(UriUtils.uri2File(it?.uri)?.absolutePath ?: ""))
                },
                cameraCallBack = {//选择视频成功之后
                    Log.v(
                        "devphoto",
                        Utils.getApp().cacheDir.absolutePath + "/video_files/" + FileUtils.getFileName(
                            "${it?.uri}"
                        )
                    )
                    webviewViewMode.updateType = 2
                    webviewViewMode.isCustomLoading.value = true
                    webviewViewMode.customTitleLoading.value = "上传中"
                    webviewViewMode.getuploadphoto(
                        File(
                            Utils.getApp().cacheDir.absolutePath + "/video_files/" + FileUtils.getFileName(
                                "${it?.uri}"
                            )
                        )
                    )
                })
    }
}

/**
 * 清除Cookie
 */
fun cleanCookie(url: String) {
    // Setting addrId with Max-Age=0 for this url makes the cookie expire at once, which removes
    // it.
    val cookieManager = CookieManager.getInstance()
    cookieManager.setCookie(url, "addrId=; Max-Age=0")
}
