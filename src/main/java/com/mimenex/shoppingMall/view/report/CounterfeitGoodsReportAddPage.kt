/*
 * Renders a form for reporting counterfeit goods: a required product name, a required description
 * capped at 200 characters, five image slots, one optional video and the reporter's phone number.
 * Three Hilt view models share the work: ShoppingMallViewModel handles navigation,
 * CounterfeitGoodsReportViewMode holds the media URLs, member info and submission, and
 * LocationShoppingMapViewModel supplies the device location. Location permission and GNSS state
 * flow into the map view model, and a forced location fix is copied into `addFakeReport` on the
 * report view model. The submit button checks the two text fields and calls `submitFakeReport`,
 * and the result comes back through `fakeReportData`, which shows a snackbar and navigates up on
 * success.
 */
package com.mimenex.shoppingMall.view.report

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.takephoto.ModalBottomTakePhotoSelectAlbum
import com.mimenex.base.widget.takephoto.ModalBottomVideoPicker
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.viewmodel.LocationShoppingMapViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import kotlinx.coroutines.launch

/**
 * Wires the view models, permission handling and location effects together, then lays out the form
 * inside a Scaffold; text input is kept locally while media, phone and submission state live in
 * the report view model.
 */
@Composable
fun CounterfeitGoodsReportAddPage(navController: NavHostController) {
    val snackBarState = remember { SnackbarHostState() }
    // The name and description use `remember`, not `rememberSaveable`, so they are lost if the
    // activity is recreated; the image and video URLs live in the view model and are kept.
    var goodsName by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    val context = LocalContext.current
    val unifyViewModel = hiltViewModel<ShoppingMallViewModel>()
    val viewModel = hiltViewModel<CounterfeitGoodsReportViewMode>()
    val mapViewModel = hiltViewModel<LocationShoppingMapViewModel>()
    // This runs on every recomposition, but keying `remember` on navController keeps the same
    // NavActions instance until the controller changes; the later `navigateUp` calls depend on it
    // being set.
    unifyViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    // `observeAsState` starts as null until the LiveData emits, which the effect below treats
    // differently from false.
    val dataInit by viewModel.dataInit.observeAsState()
    val coroutineScope = rememberCoroutineScope()
    val fakeReportData by viewModel.fakeReportData.observeAsState()
    // Only an explicit false triggers `getMbrInfo`; null (nothing emitted yet) and true do
    // nothing, and the effect reruns only when `dataInit` changes.
    LaunchedEffect(dataInit) {
        if (dataInit == false) {
            viewModel.getMbrInfo()
        }
    }
    // Reruns for each new result object. On success `showSnackbar` suspends until the message is
    // dismissed or times out, so the message is seen before `navigateUp` leaves the screen. On
    // failure it shows the server's error message or falls back to the shared string resource.
    LaunchedEffect(fakeReportData) {
        fakeReportData?.let {
            if (it.success) {
                snackBarState.showSnackbar("提交成功")
                unifyViewModel.navigateUp()
            } else {
                snackBarState.showSnackbar(
                    it.error?.errorMessage ?: context.getString(com.mimenex.base.R.string.getInfoFailed)
                )
            }
        }
    }

    // A loading overlay driven by the view model's flag and title, drawn above the rest of the
    // page.
    CustomLoading(viewModel.isCustomLoading, text = viewModel.customTitleLoading.value)
    // These flags are passed as MutableState objects so the bottom sheets below can both read them
    // and reset them when closed.
    val ismbrPhotoDialog = remember { mutableStateOf(false) }
    // 视频
    val ismbrVideoDialog = remember { mutableStateOf(false) }

    val uiState = mapViewModel.uiState
    // Tracks the fine-location permission; its `allGranted` is read by a snapshotFlow and by the
    // GNSS effect further down.
    val locationGettingState = rememberMultiplePermissionsHandlerState(Constant.NE_FINE_LOCATION_PERMISSION)
    MultiplePermissionsHandler(
        state = locationGettingState,
        requestAlertText = stringResource(R.string.cloud_service_fine_location_permissionAlert),
        neverAskAlertText = stringResource(R.string.cloud_service_fine_location_permissionAlertNeverAsk),
        onGranted = {
            //同意授權後，開啟定位
            mapViewModel.startMapLocation()
        }
    )
    // `snapshotFlow` emits the current `allGranted` at once and again on each change, and every
    // value is forwarded to the map view model. Keying on Unit keeps one collector for as long as
    // the page is shown.
    LaunchedEffect(Unit) {
        snapshotFlow {
            //獲取權限狀態
            locationGettingState.allGranted
        }.collect { allGranted ->
            mapViewModel.checkMapLocationOpenClose(allGranted)
        }

    }

    // Acts only when a forced location is requested and a coordinate exists; with a null LatLng
    // nothing happens until the key changes. The coordinates are set as properties on the object
    // held in `addFakeReport.value`, not by assigning a new value, so this alone triggers no
    // recomposition. Completion is then reported to the map view model.
    LaunchedEffect(uiState.isForceLocation, uiState.locationLatLng) {
        // Logs at error level each time the effect runs, whatever the branch.
        Log.e("LaunchedEffect", "isForceLocation: ${uiState.isForceLocation}, locationLatLng${uiState.locationLatLng}")
        if (uiState.isForceLocation) {
            uiState.locationLatLng?.let { latLng ->
                viewModel.addFakeReport.value.latitude = latLng.latitude
                viewModel.addFakeReport.value.longitude = latLng.longitude
                mapViewModel.onStartLocationCompleted()
            }
        }
    }
    // `isOpenGnss == true` also skips null. Because `allGranted` is a key, granting the permission
    // reruns this effect, which then takes the `startMapLocation` branch.
    LaunchedEffect(uiState.isOpenGnss, locationGettingState.allGranted) {
        if (uiState.isOpenGnss == true) {
            if (locationGettingState.allGranted) {
                mapViewModel.startMapLocation()
            } else {
                locationGettingState.requestPermission()
            }
        }
    }

    // The toolbar's back button and a successful submit both leave through
    // `unifyViewModel.navigateUp()`, and the snackbar host shows validation and result messages.
    Scaffold(modifier = Modifier.navigationBarsPadding(), topBar = {
        XFToolbar(
            title = "举报中心",
            showBack = true,
            backgroundColor = Color(0xFFFFFFFF),
            onBackClick = { unifyViewModel.navigateUp() }
        )
    }, snackbarHost = { SnackbarHost(snackBarState) }, content = { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding)
                .background(Color(0xFFF8F8F8))
        ) {

            // The background and clip come before the inner horizontal padding, so the 13dp inset
            // falls inside the white rounded card, not outside it.
            Column(
                modifier = Modifier
                    .padding(15.getXfdp())
                    .fillMaxWidth()
                    .background(shape = RoundedCornerShape(8.getXfdp()), color = Color(0xffffffff))
                    .clip(shape = RoundedCornerShape(8.getXfdp()))
                    .padding(start = 13.getXfdp(), end = 13.getXfdp())
            ) {
                // Product name row: the red asterisk marks the field as required, matching the
                // first check on submit.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.getXfdp()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "*", color = Color(0xFFE2202B), fontSize = 12.getXfsp())
                    Text(text = "商品名称", color = Color(0xFF333333), fontSize = 14.getXfsp())
                    // With `fillMaxWidth` after the two labels inside a Row, the field takes the
                    // remaining width, and its text and placeholder are right-aligned against the
                    // card edge.
                    NoUnderlineTextField(
                    goodsName,
                    onValueChange = {
                        goodsName = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = TextStyle(
                        fontSize = 14.getXfsp(),
                        textAlign = TextAlign.End,
                    ),
                    keyboardOptions = KeyboardOptions.Default,
                    placeholder = {
                        Text(
                            text = "请输入商品名称", color = Color(0xffD1D1D6), fontSize = 14.getXfsp()
                        )
                    },
                    contentAlignment = Alignment.CenterEnd
                )
                }
                HorizontalDivider(
                    thickness = 1.getXfdp(), color = Color(0xFFEEEEEE),
                )
                // Passing true shows the red required asterisk; the empty supplement hides the
                // grey note.
                titleName(true, "举报描述", "")
                // A fixed 148dp box holds both the text field and the character counter stacked on
                // top of each other; the counter row's 120dp top padding pushes it to the bottom,
                // and the field's 30dp bottom padding keeps typed text clear of it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(148.getXfdp())
                        .background(
                            shape = RoundedCornerShape(8.getXfdp()), color = Color(0xFFF9F9F9)
                        )
                        .clip(shape = RoundedCornerShape(8.getXfdp()))
                        .border(
                            1.getXfdp(), color = Color(0xFFEEEEEE),
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    // `take(200)` truncates every edit, including pastes, so the length never
                    // passes 200; pasting 250 characters keeps only the first 200. The count is in
                    // UTF-16 chars, so some emoji use two.
                    BasicTextField(
                        value = content,
                        onValueChange = {
                            content = it.take(200)
                        },
                        modifier = Modifier
                            .padding(start = 13.getXfdp(), top = 16.getXfdp(), end = 13.getXfdp(), bottom = 30.getXfdp())
                            .fillMaxSize(),
                        textStyle = TextStyle.Default.copy(
                            color = Color(0xFF333333),
                            fontSize = 14.getXfsp(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        ),
                        decorationBox = { innerTextField ->
                            Box {
                                // The placeholder shares the Box with `innerTextField` and is
                                // shown only while the text is empty, so it vanishes on the first
                                // character.
                                if (content.isEmpty()) {
                                    Text(
                                        text = "请输入内容",
                                        textAlign = TextAlign.Start,
                                        color = Color(0xffd1d1d6),
                                        fontSize = 14.getXfsp()
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 120.getXfdp(), end = 13.getXfdp()),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The live count is grey at zero and dark otherwise, e.g. "0/" in grey,
                        // "37/" in dark, always followed by a grey "200".
                        Text(
                            text = content.length.toString() + "/",
                            color = if (content.length == 0) Color(0xFF999999) else Color(0xFF333333),
                            fontSize = 14.getXfsp()
                        )
                        Text(text = "200", color = Color(0xFF999999), fontSize = 14.getXfsp())
                    }
                }
                // The grey note beside the label limits uploads to five, which matches the five
                // fixed slots in the grid below.
                titleName(
                    true, "上传图片凭证", "（最多传5张，优先传防伪码图片）"
                )
                // Three columns over five fixed slots give a row of three and a row of two. The
                // `heightIn` cap matters because a lazy grid inside a vertically scrolling Column
                // must have a bounded height, or Compose throws for an infinite constraint.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),

                    modifier = Modifier
                        .padding(start = 15.getXfdp(), top = 16.getXfdp(), end = 15.getXfdp(), bottom = 26.getXfdp())
                        .fillMaxWidth()
                        .heightIn(max = (260).getXfdp()),
                    verticalArrangement = Arrangement.spacedBy(10.getXfdp()),
                    horizontalArrangement = Arrangement.spacedBy(10.getXfdp()),
                    content = {
                        items(5, key = {
                            it
                        }) {
                            // Maps the slot index to one of the view model's five URL fields; a
                            // null URL becomes "", which `photoList` draws as the empty add-photo
                            // tile.
                            var url = ""
                            when (it) {
                                0 -> url = viewModel.imageUrl1 ?: ""
                                1 -> url = viewModel.imageUrl2 ?: ""
                                2 -> url = viewModel.imageUrl3 ?: ""
                                3 -> url = viewModel.imageUrl4 ?: ""
                                4 -> url = viewModel.imageUrl5 ?: ""
                            }
                            // The sheet callbacks below carry only a file path or Uri, not a slot
                            // index, so the tapped slot is recorded with `setPhotoPosition` before
                            // the sheet is opened. A slot's close badge passes its own index to
                            // `onPhotoCloseClick`.
                            photoList(url,
                                it,
                                { index ->
                                    viewModel.setPhotoPosition(index)
                                    ismbrPhotoDialog.value = true
                                },
                                { index ->
                                    viewModel.onPhotoCloseClick(index)
                                })
                        }
                    })
                // One callback receives a file path and the other a Uri, which is passed to the
                // view model together with the context.
                ModalBottomTakePhotoSelectAlbum(
                    ismbrPhotoDialog,
                    { filePath ->
                        viewModel.onPhotoEditSavePhotoClick(filePath)
                    },
                    { uri ->
                        viewModel.onPhotoEditSavePhotoClick(context, uri)
                    }
                )
                // 视频
                ModalBottomVideoPicker(
                    ismbrVideoDialog,
                    { filePath ->
                        viewModel.onVideoEditSavePhotoClick(filePath)
                    },
                    { filePath ->
                        viewModel.onVideoEditSavePhotoClick(filePath)
                    }
                )
                // False omits the asterisk, and the submit check ignores the video, so it is
                // optional.
                titleName(false, "上传视频凭证", "")
                // A missing video URL becomes "", so only the add tile shows. Tapping it opens the
                // video sheet, whose two callbacks both call `onVideoEditSavePhotoClick`, and the
                // close badge calls `onVideoCloseClick`.
                VideoList(url = viewModel.videoUrl1 ?: "", {
                    ismbrVideoDialog.value = true
                }, {
                    viewModel.onVideoCloseClick()
                })
                // The reporter's phone is read-only and appears only once `mbrMobile` is non-null;
                // until then just the label shows.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.getXfdp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = "举报人电话", color = Color(0xFF333333), fontSize = 14.getXfsp())
                    viewModel.mbrMobile?.let {
                        Text(text = it, color = Color(0xFF333333), fontSize = 14.getXfsp())
                    }
                }
            }
            // The submit area sits outside the white card on its own white strip, 30dp below it.
            Column(
                modifier = Modifier
                    .padding(top = 30.getXfdp())
                    .background(color = Color(0xffffffff))
            ) {   Box(
                    modifier = Modifier
                        .padding(start = 27.getXfdp(), top = 20.getXfdp(), end = 27.getXfdp(), bottom = 30.getXfdp())
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .height(40.getXfdp())
                        .background(shape = RoundedCornerShape(3.getXfdp()), color = Color(0xFFE2202B))
                        .clip(shape = RoundedCornerShape(3.getXfdp()))
                        .clipToBounds()
                        .debouncedClickable {
                            // Check the required fields before handing the report to the view model
                            coroutineScope.launch {
                                // Fields are checked in order, so an empty name is reported even
                                // when the description is also empty, and the first failure stops
                                // the check. `isEmpty` lets whitespace-only text through, and
                                // images, video and location are not checked here. It runs in a
                                // coroutine because `showSnackbar` suspends, and the outcome
                                // arrives later through the `fakeReportData` effect.
                                if (goodsName.isEmpty()) {
                                    snackBarState.showSnackbar("请输入商品名称")
                                } else if (content.isEmpty()) {
                                    snackBarState.showSnackbar("请输入举报描述")
                                } else {
                                    viewModel.submitFakeReport(goodsName, content)
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text("提交", color = Color.White, fontSize = 15.getXfsp(), fontWeight = FontWeight.Normal)
                }}

        }
    })
}

/**
 * Shared section header: a red asterisk when `isshow` is true, the name, and a grey supplement
 * only when it is not the empty string.
 */
@Composable
fun titleName(isshow: Boolean, name: String, supplement: String = "") {
    Row(
        modifier = Modifier.padding(vertical = 15.getXfdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (isshow) Text(text = "*", color = Color(0xFFE2202B), fontSize = 15.getXfsp())
        Text(text = name, color = Color(0xFF333333), fontSize = 14.getXfsp())
        if (supplement != "") Text(text = supplement, color = Color(0xFF999999), fontSize = 14.getXfsp())
    }

}

/**
 * Renders one image slot. A non-empty URL shows the loaded image with a close badge, and an empty
 * URL shows the add-photo placeholder; tapping either calls `itemClick` with the slot index, so
 * filled slots can also be re-picked.
 */
@Composable
fun photoList(url: String, index: Int, itemClick: (Int) -> Unit, close: (Int) -> Unit) {
    if (url != "") {
        Box(
            modifier = Modifier.size(80.getXfdp()), contentAlignment = Alignment.TopEnd
        ) {
            // `FillBounds` stretches the image to the 80dp square without keeping its aspect
            // ratio.
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .size(80.getXfdp())
                    .debouncedClickable { itemClick(index) }
                    .clip(shape = RoundedCornerShape(3.getXfdp())),
                contentScale = ContentScale.FillBounds
            )
            // The Box's `TopEnd` alignment puts this 20dp badge over the image's top-right corner,
            // and its tap goes to `close` for this slot.
            Image(painter = painterResource(id = com.mimenex.mine.R.mipmap.icon_close),
                contentDescription = null,
                modifier = Modifier
                    .size(20.getXfdp())
                    .debouncedClickable { close(index) }
                    .clip(shape = RoundedCornerShape(3.getXfdp())),
                contentScale = ContentScale.FillBounds)
        }
    } else {
        // The empty-slot tile has no close badge, since there is nothing to remove.
        Image(painter = painterResource(id = R.mipmap.report_photo),
            contentDescription = null,
            modifier = Modifier
                .size(80.getXfdp())
                .debouncedClickable { itemClick(index) }
                .clip(shape = RoundedCornerShape(3.getXfdp())),
            contentScale = ContentScale.FillBounds)
    }
}

/**
 * Renders the video row. When a URL is present, a 90x80 player with a close badge comes first, and
 * the add tile is drawn after it either way, so a video can be picked again while one is shown.
 */
@Composable
fun VideoList(url: String, itemClick: () -> Unit, close: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = 15.getXfdp(), end = 15.getXfdp())
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (url != "") {
            Box(
                modifier = Modifier
                    .padding(end = 10.getXfdp())
                    .width(90.getXfdp())
                    .height(80.getXfdp()), contentAlignment = Alignment.TopEnd
            ) {
                // The network item plays from the URL only when the user taps, since `autoPlay` is
                // false; `handleLifecycle` is false, so the player does not follow the page's
                // lifecycle itself. Most controller buttons are hidden, leaving time display and
                // full screen.
                VideoPlayer(modifier = Modifier
                    .fillMaxWidth(),
                    mediaItems = listOf(
                        VideoPlayerMediaItem.NetworkMediaItem(url)
                    ),
                    handleLifecycle = false,
                    autoPlay = false,
                    usePlayerController = true,
                    controllerConfig = VideoPlayerControllerConfig(
                        showSpeedAndPitchOverlay = false,
                        showSubtitleButton = false,
                        showCurrentTimeAndTotalTime = true,
                        showBufferingProgress = false,
                        showForwardIncrementButton = false,
                        showBackwardIncrementButton = false,
                        showBackTrackButton = false,
                        showNextTrackButton = false,
                        showRepeatModeButton = false,
                        controllerShowTimeMilliSeconds = 5000,
                        controllerAutoShow = true,
                        showFullScreenButton = true
                    ),
                    repeatMode = RepeatMode.NONE,
                    volume = 0.5f,
                    onCurrentTimeChanged = { },
                    enablePip = false,
                    handleAudioFocus = true,
                    playerInstance = { },
                )

                // A close badge at the player's top-right corner that calls the `close` callback.
                Image(painter = painterResource(id = com.mimenex.mine.R.mipmap.icon_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.getXfdp())
                        .debouncedClickable { close() }
                        .clip(shape = RoundedCornerShape(3.getXfdp())),
                    contentScale = ContentScale.FillBounds)
            }
        }
        // Outside the URL check, so this add tile is drawn whether or not a video is present, and
        // each tap calls `itemClick`.
        Image(painter = painterResource(id = R.mipmap.report_video),
            contentDescription = null,
            modifier = Modifier
                .width(90.getXfdp())
                .height(80.getXfdp())
                .debouncedClickable { itemClick() }
                .clip(shape = RoundedCornerShape(3.getXfdp())),
            contentScale = ContentScale.FillBounds)

    }
}
