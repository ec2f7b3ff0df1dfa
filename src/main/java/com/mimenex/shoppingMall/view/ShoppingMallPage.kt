/*
 * Builds the shopping-mall home page from four Hilt view models: ShoppingMallViewModel for
 * navigation, ShoppingListViewModel for city, scanning and products, AdvertisingViewModel for
 * banners, tabs, categories and unread count, and LocationShoppingMapViewModel for location. On
 * first composition the page starts locating, or asks for location permission; a forced fix then
 * feeds the city, coordinates and getCorrespondence. Once categories arrive the first one selects
 * itself unless a product list is already chosen. Scan responses come back through scanCodeData
 * and open a dialog or the red-envelope page. Everything renders in one two-column grid: a
 * full-width header row, then the product cells.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.mimenex.antiCounterfeitingCode.navigation.DestAntiCounterfeitingCode
import com.mimenex.antiCounterfeitingCode.view.WriteOffDialog
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.viewmodel.AdvertisingViewModel
import com.mimenex.shoppingMall.viewmodel.LocationShoppingMapViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import kotlinx.coroutines.delay

/**
 * 商城首页（底部第 3 个标签）：定位城市、搜索、扫码、消息、购物车、轮播、推荐标签、功能入口、商品分类与商品列表。
 */
@Composable
fun ShoppingMallPage(navController: NavHostController) {
    val context = LocalContext.current
    val localView = LocalView.current
    val scope = rememberCoroutineScope()
    val snackBarState = remember { SnackbarHostState() }
    val unifyViewModel = hiltViewModel<ShoppingMallViewModel>()
    // NavActions is rebuilt only when the controller changes, but setupNavActions runs on every
    // recomposition.
    unifyViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    val shoppingListViewModel = hiltViewModel<ShoppingListViewModel>()
    val advertisingViewModel = hiltViewModel<AdvertisingViewModel>()
    val mapViewModel = hiltViewModel<LocationShoppingMapViewModel>()
    val uiState = mapViewModel.uiState
    val search = remember { mutableStateOf("") }
    // -1 matches no index, so no recommend tab is highlighted until one is tapped;
    // selectedTextIndex starts the same way for the entry row.
    val stationTextIndex = remember { mutableIntStateOf(-1) }
    val selectedTextIndex = remember { mutableIntStateOf(-1) }
    // Starts at 0 to match the first category, which the effect below selects automatically.
    val categoryTextIndex = remember { mutableIntStateOf(0) }
    val isAutoPlayEnabled = remember { mutableStateOf(true) }
    val scanMenuShow = remember { mutableStateOf(false) }
    val redEnvelopeShow = remember { mutableStateOf(false) }
    val scanCode by shoppingListViewModel.scanCodeData.observeAsState()

    // Both view models refresh on every resume, including the first.
    DisposableLifecycleCallbacks(onResume = {
        shoppingListViewModel.onResume()
        advertisingViewModel.onResume()
    })

    // 定位 -> 城市 -> 商品列表
    val locationPermissionState = rememberMultiplePermissionsHandlerState(Constant.NE_FINE_LOCATION_PERMISSION)
    MultiplePermissionsHandler(
        state = locationPermissionState,
        requestAlertText = stringResource(id = R.string.cloud_service_fine_location_permissionAlert),
        neverAskAlertText = stringResource(id = R.string.cloud_service_fine_location_permissionAlertNeverAsk),
        onGranted = { mapViewModel.startMapLocation() }
    )
    LaunchedEffect(Unit) {
        // Locates at once if permission is already held; otherwise it asks, and the handler's
        // onGranted above starts locating once the grant comes.
        if (LocationGrantedCheck(locationPermissionState)()) mapViewModel.startMapLocation()
        else locationPermissionState.requestPermission()
    }
    LaunchedEffect(uiState.isForceLocation, uiState.locationLatLng) {
        // Runs when the forced flag or the fix changes and does nothing without a fix. The city
        // keeps its old name when the location has none, the coordinates are stored on
        // postScanCode, and onStartLocationCompleted is called only after a fix has been used.
        if (uiState.isForceLocation) {
            uiState.locationLatLng?.let {
                shoppingListViewModel.cityName = uiState.locationData?.city ?: shoppingListViewModel.cityName
                shoppingListViewModel.postScanCode.value.latitude = it.latitude.toString()
                shoppingListViewModel.postScanCode.value.longitude = it.longitude.toString()
                shoppingListViewModel.getCorrespondence(it.latitude.toString(), it.longitude.toString())
                mapViewModel.onStartLocationCompleted()
            }
        }
    }
    // 默认选中第一个商品分类
    LaunchedEffect(advertisingViewModel.categoryList.size) {
        // Keyed on the list size, so it fires when categories arrive; a non-null shoppingDataId
        // means a category is already chosen, so it is kept.
        advertisingViewModel.categoryList.firstOrNull()?.let {
            if (shoppingListViewModel.shoppingDataId == null) CategoryClick(shoppingListViewModel, it, categoryTextIndex)(0)
        }
    }

    // 扫码
    val scanCodePermissionState = rememberMultiplePermissionsHandlerState(Constant.NE_TAKE_PHOTO_PERMISSION)
    MultiplePermissionsHandler(
        state = scanCodePermissionState,
        requestAlertText = stringResource(id = R.string.red_camera_take_photo_permissionAlert),
        neverAskAlertText = stringResource(id = R.string.red_camera_take_photo_permissionAlertNeverAsk),
        onGranted = ScanStarter(context, scope, localView, shoppingListViewModel, unifyViewModel)
    )
    LaunchedEffect(scanCode) {
        // Only a response to a scan made here (isCode set by getscanCode) is handled, once.
        if (scanCode != null && shoppingListViewModel.isCode.value == true) {
            // Cleared first, so a recomposition with the same response cannot handle it twice.
            shoppingListViewModel.isCode.value = false
            val data = scanCode?.data
            // Branch order matters: isChannel 1 wins over msgCode; 2002 opens the red-envelope
            // page as type 1 with the packet data; 2001 stores the whole response as JSON under
            // webviewRed and then opens type 2; any other success shows the amount dialog with
            // oneAmount.
            if (scanCode?.success == true && data != null) {
                if (data.isChannel == 1) {
                    shoppingListViewModel.amount = data.twoAmount
                    shoppingListViewModel.isChannelDialog.value = true
                } else if (data.msgCode == 2002) {
                    unifyViewModel.navigateTo(
                        DestAntiCounterfeitingCode.RedEnvelopeInformationPage.route.createRoute(
                            mapOf("type" to "1", "isInsurance" to (data.isInsurance ?: 0), "redPacket" to (data.redPacket ?: ""))
                        )
                    )
                } else if (data.msgCode == 2001) {
                    MMKVUtils.put("webviewRed", Gson().toJson(data))
                    unifyViewModel.navigateTo(
                        DestAntiCounterfeitingCode.RedEnvelopeInformationPage.route.createRoute(
                            mapOf("type" to "2", "isInsurance" to 0, "redPacket" to "redPacket")
                        )
                    )
                } else {
                    shoppingListViewModel.amount = data.oneAmount
                    redEnvelopeShow.value = true
                }
            } else {
                // A failed response, or success without data, shows the error message; a missing
                // message becomes an empty string.
                snackBarState.showSnackbar(scanCode?.error?.errorMessage ?: "")
            }
        }
    }
    // amount is shared by both dialogs and set by the branch that opened each; null shows as an
    // empty string.
    ShoppingRedEnvelopeDialog(redEnvelopeShow, shoppingListViewModel.amount ?: "") { redEnvelopeShow.value = false }
    WriteOffDialog(shoppingListViewModel.isChannelDialog, shoppingListViewModel.amount ?: "", CloseChannelDialog(shoppingListViewModel))

    // 轮播自动翻页（视频播放时暂停）
    val bannerList = advertisingViewModel.bannerList
    // pageCount is a lambda, so the pager follows bannerList's size without a new state.
    val pagerState = rememberPagerState(pageCount = { bannerList.size })
    // Restarts when auto play toggles or the banner count changes. With 4 banners on page 3 the
    // target is (3 + 1) % 4 = 0, wrapping to the first; with 0 or 1 banners the loop never runs,
    // which also keeps the modulo off zero.
    LaunchedEffect(isAutoPlayEnabled.value, bannerList.size) {
        while (isAutoPlayEnabled.value && bannerList.size > 1) {
            delay(3000)
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % bannerList.size)
        }
    }

    // Header and products share one lazy grid, so the whole page scrolls as a single list.
    Scaffold(snackbarHost = { SnackbarHost(snackBarState) }, containerColor = Color(0xFFF5F5F5)) { paddingValues ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            horizontalArrangement = Arrangement.spacedBy(10.xfdp),
            verticalArrangement = Arrangement.spacedBy(10.xfdp),
        ) {
            // Spans the full line, so the header takes one grid row above the two-column products.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Column {
                    // 顶栏：城市 / 搜索 / 扫码 / 消息 / 购物车
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.xfdp, vertical = 8.xfdp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(painterResource(R.mipmap.store_pin), null, modifier = Modifier.size(16.xfdp))
                        Text(shoppingListViewModel.cityName, fontSize = 13.xfsp, color = Color(0xFF333333))
                        // The field edits local state only; the keyboard search action gets that
                        // state and the snackbar, and does the searching.
                        BasicTextField(
                            value = search.value,
                            onValueChange = { search.value = it },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = SearchKeyboardAction(unifyViewModel, shoppingListViewModel, scope, search, snackBarState)),
                            modifier = Modifier.weight(1f).padding(horizontal = 8.xfdp)
                                .background(Color.White, RoundedCornerShape(15.xfdp)).padding(8.xfdp),
                        )
                        Box {
                            Image(painterResource(R.mipmap.store_scan), null,
                                modifier = Modifier.size(24.xfdp).debouncedClickable { scanMenuShow.value = true })
                            DropdownMenu(expanded = scanMenuShow.value, onDismissRequest = { scanMenuShow.value = false }) {
                                // ScanCodeClickHandler receives only the position 0, 1 or 2, so
                                // reordering these labels changes which scan each one starts.
                                listOf("扫防伪码", "扫码领红包", "扫码积分").forEachIndexed { index, text ->
                                    DropdownMenuItem(text = { Text(text) }, onClick = {
                                        scanMenuShow.value = false
                                        ScanCodeClickHandler(scanCodePermissionState, shoppingListViewModel, scope, unifyViewModel, snackBarState)(index)
                                    })
                                }
                            }
                        }
                        Box(modifier = Modifier.padding(start = 10.xfdp)) {
                            Image(painterResource(R.mipmap.store_msg), null,
                                modifier = Modifier.size(24.xfdp).debouncedClickable(onClick = MessageEntryNavigation(unifyViewModel)))
                            // The badge appears only for a positive count.
                            if (advertisingViewModel.unreadCount.intValue > 0) {
                                Text("${advertisingViewModel.unreadCount.intValue}", color = Color.White, fontSize = 9.xfsp,
                                    modifier = Modifier.align(Alignment.TopEnd).background(Color(0xFFE2202B), RoundedCornerShape(6.xfdp)))
                            }
                        }
                        Image(painterResource(R.mipmap.icon_shopping_cart), null,
                            modifier = Modifier.padding(start = 10.xfdp).size(24.xfdp).debouncedClickable(onClick = ShoppingCartNavigation(unifyViewModel)))
                    }
                    // 轮播
                    if (bannerList.isNotEmpty()) {
                        // Each page gets isAutoPlayEnabled, the same flag the scrolling loop above
                        // watches.
                        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(160.xfdp)) { page ->
                            HomeBannerPageContent(unifyViewModel, bannerList, isAutoPlayEnabled)(this, page)
                        }
                    } else {
                        // A fixed image stands in at the same height while no banners are loaded,
                        // so the layout below does not shift.
                        Image(painterResource(R.mipmap.store_banner), null, contentScale = ContentScale.FillBounds,
                            modifier = Modifier.fillMaxWidth().height(160.xfdp))
                    }
                    // 推荐标签
                    Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 8.xfdp)) {
                        // Each tap sends its index to RecommendTabClick along with
                        // stationTextIndex; the highlight compares against that state.
                        advertisingViewModel.recommendTab.forEachIndexed { index, item ->
                            Text(item.elementName, fontSize = 14.xfsp,
                                color = if (stationTextIndex.intValue == index) Color(0xFFE2202B) else Color(0xFF333333),
                                modifier = Modifier.padding(horizontal = 10.xfdp)
                                    .debouncedClickable { RecommendTabClick(advertisingViewModel, scope, unifyViewModel, snackBarState, stationTextIndex)(index) })
                        }
                    }
                    // 商城 / 积分 / 配件 / 卡券 / 签到
                    EntryRow(listOf("商城", "积分商城", "配件", "卡券包", "签到"),
                        listOf(R.mipmap.store_top1, R.mipmap.store_top2, R.mipmap.store_top3, R.mipmap.store_top4, R.mipmap.store_top5),
                        TabSelectHandler(unifyViewModel, selectedTextIndex))
                    // 消息 / 互动活动 / 会员权益 / 假货举报 / 质保
                    EntryRow(listOf("消息", "互动活动", "会员权益", "假货举报", "质保"),
                        listOf(R.mipmap.store_top6, R.mipmap.store_top7, R.mipmap.store_top8, R.mipmap.store_top9, R.mipmap.store_top10),
                        MenuItemClickHandler(unifyViewModel))
                    // 直播 / 促销 / 配件商城
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.xfdp), horizontalArrangement = Arrangement.spacedBy(8.xfdp)) {
                        Image(painterResource(R.mipmap.store_live), null, contentScale = ContentScale.FillBounds,
                            modifier = Modifier.weight(1f).height(80.xfdp).debouncedClickable(onClick = LiveBroadcastNavigation(unifyViewModel)))
                        Image(painterResource(R.mipmap.store_adv1), null, contentScale = ContentScale.FillBounds,
                            modifier = Modifier.weight(1f).height(80.xfdp).debouncedClickable(onClick = SalesPromotionNavigation(unifyViewModel)))
                        Image(painterResource(R.mipmap.store_adv2), null, contentScale = ContentScale.FillBounds,
                            modifier = Modifier.weight(1f).height(80.xfdp).debouncedClickable(onClick = MallNavigation(unifyViewModel)))
                    }
                    // 商品分类
                    Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 8.xfdp)) {
                        // Tapping runs the same CategoryClick the start-up effect uses, with this
                        // category's index.
                        advertisingViewModel.categoryList.forEachIndexed { index, item ->
                            Text(item.elementName, fontSize = 15.xfsp,
                                color = if (categoryTextIndex.intValue == index) Color(0xFFE2202B) else Color(0xFF333333),
                                modifier = Modifier.padding(horizontal = 10.xfdp)
                                    .debouncedClickable { CategoryClick(shoppingListViewModel, item, categoryTextIndex)(index) })
                        }
                    }
                }
            }
            // Adds the product cells to this grid scope after the header row.
            ShoppingListGridContent(shoppingListViewModel, unifyViewModel)(this)
        }
    }
}

/**
 * Names and icons are paired by index, so icons needs at least as many entries as names or
 * icons[index] throws.
 */
@Composable
private fun EntryRow(names: List<String>, icons: List<Int>, onClick: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.xfdp), horizontalArrangement = Arrangement.SpaceEvenly) {
        // The callback receives only the position, so the order of names decides what each entry
        // opens.
        names.forEachIndexed { index, name ->
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.debouncedClickable { onClick(index) }) {
                Image(painterResource(icons[index]), null, modifier = Modifier.size(40.xfdp))
                Text(name, fontSize = 12.xfsp, color = Color(0xFF333333))
            }
        }
    }
}
