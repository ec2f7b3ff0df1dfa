package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.UserBindingList
import kotlinx.coroutines.launch

/**
 * Only forwards the controller. The view model comes from the hiltViewModel default of
 * SingleVehicleRealPage, so callers can pass one there directly.
 */
@Composable
fun SingleVehiclePage(navController: NavHostController) {
    SingleVehicleRealPage(navController)
}

@Composable
fun SingleVehicleRealPage(
    navController: NavHostController,
    cloudServiceViewModel: CloudServiceViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on navController so a different controller gets its own NavActions instead of a stale
    // one.
    val navActions = remember(navController) {
        NavActions(navController)
    }

    // This runs on every recomposition, not once. The NavActions passed is the remembered
    // instance, so it changes only when navController changes.
    cloudServiceViewModel.setupNavActions(navActions)

    // observeAsState yields null until each LiveData first emits, which is why every read below
    // has a fallback or a null check.
    val bindList = cloudServiceViewModel.bindList.observeAsState()
    val dataQueryOver = cloudServiceViewModel.dataQueryOver.observeAsState()
    val cloudServiceHomeData = cloudServiceViewModel.cloudServiceHomeData.observeAsState()
    val engineCodeForHomeData = cloudServiceViewModel.engineCodeForHomeData.observeAsState()
    val dieselCarFunctionList = cloudServiceViewModel.dieselCarFunctionList.observeAsState()
    val isEngineSupport = cloudServiceViewModel.isEngineSupport.observeAsState()
    val funNotSupportExpend = remember {
        mutableStateOf(false)
    }

    val snackBarHostState = remember { SnackbarHostState() }

    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Declared before the Column so the page content is drawn over it in this Box. The
            // dialog's dismiss callback clears the flag.
            if (funNotSupportExpend.value) {
                ComingSoonDialog(true) {
                    funNotSupportExpend.value = false
                }
            }
            // statusBarsPadding comes before background, so the grey fill starts below the status
            // bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(
                        color = Color(0xFFF8F8F8)
                    ),
            ) {
                // The flag is true only for motorcade == 1303. A null list gives false.
                StatusBarTitle(
                    dieselCarFunctionList.value?.motorcade == 1303
                ) {
                    cloudServiceViewModel.openWebView()
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.getXfdp(), end = 15.getXfdp(), bottom = 5.getXfdp())
                ) {
                    // Until data arrives, the switcher shows "--" and an empty binding list.
                    EngineCodeSwitchSection(
                        currentEngineCode = engineCodeForHomeData.value ?: "--",
                        bindList = bindList.value ?: UserBindingList()
                    ) {
                        // bindOther reports through two callbacks. The first is routed to
                        // engineCodeChange with the snackbar host. The second selects the given
                        // engine code.
                        cloudServiceViewModel.bindOther(
                            resultCallBack = { isYarthPagkage, b ->
                                engineCodeChange(
                                    isYarthPagkage,
                                    coroutineScope,
                                    snackBarHostState,
                                    b,
                                    cloudServiceViewModel
                                )
                            },
                            notEqualSelectEngineCode = { engineCode ->
                                cloudServiceViewModel.selectBindEngine(engineCode)
                            }
                        )
                    }
                    ShowLicenseAndBindEngine(
                        cloudServiceHomeData.value?.vehiclePlateCode ?: "--"
                    ) {
                        cloudServiceViewModel.openDeviceSwitchList()
                    }
                }
                // The spinner shows only while dataQueryOver is false. A null value (nothing
                // emitted yet) counts as not refreshing, so no spinner appears before the first
                // query reports.
                UltraSwipeRefresh(
                    dataQueryOver.value?.not() == true,
                    false,
                    onRefresh = {
                        coroutineScope.launch {
                            // Any exception from the request is shown in the snackbar instead of
                            // escaping the launched coroutine. The coroutine belongs to
                            // rememberCoroutineScope and is cancelled when this page leaves
                            // composition.
                            try {
                                // With no selected engine code the request is made with an empty
                                // string rather than skipped.
                                CloudServiceApi.getEngineCodeCloudServiceInfo(
                                    engineCode = engineCodeForHomeData.value ?: ""
                                ) {
                                    cloudServiceViewModel.perfectDeviceInfo(it)
                                }
                            } catch (e: Exception) {
                                snackBarHostState.showSnackbar(
                                    message = e.customMsg(),
                                    actionLabel = SNACK_BAR_HOST_LABEL
                                )
                            }
                        }
                    },
                    onLoadMore = {
                    },
                    refreshEnabled = true,
                    loadMoreEnabled = false,
                    content = {
                        if (!isEngineSupport.value!!) {
                            // Checks run in priority order and each returns early. An unsupported
                            // engine hides everything, even when a function list exists.
                            EngineNotSupportView()
                            return@UltraSwipeRefresh
                        }
                        if (dieselCarFunctionList.value == null) {
                            // A missing function list shows the bind prompt with its own bind
                            // button hidden.
                            SingleVehicleRealPageDrainageView(
                                showBindEngine = false,
                                bindState = false,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .wrapContentHeight(),
                                onBindEngine = {
                                    cloudServiceViewModel.openDeviceSwitchList()
                                }
                            )
                            // Returning here guarantees the sections below see a non-null
                            // dieselCarFunctionList, which the !! relies on.
                            return@UltraSwipeRefresh
                        }

                        VehicleStatuSection(
                            single = true
                        )

                        MaintenanceSection(listModule = dieselCarFunctionList.value!!)

                        FreqFunctionSysLvSection(listModule = dieselCarFunctionList.value)

                    }
                )
            }
            // Visitor-mode banner prompting the user to bind an engine
            if (dieselCarFunctionList.value?.visitorFloatingButton == 1303) {
                // Placed last in the Box and aligned to BottomCenter so it floats over the
                // scrolling content. It shows only when visitorFloatingButton == 1303 and uses the
                // same side padding as the header.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.getXfdp(), end = 15.getXfdp(), bottom = 5.getXfdp())
                        .height(60.getXfdp())
                        .background(
                            color = Color(
                                0xFF342424,
                            ).copy(alpha = 0.8f),
                            shape = RoundedCornerShape(6.getXfdp())
                        )
                        .clip(RoundedCornerShape(6.getXfdp()))
                        .clipToBounds()
                        .align(Alignment.BottomCenter)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.getXfdp())
                            .clip(RoundedCornerShape(6.getXfdp()))
                            .clipToBounds(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .padding(start = 12.getXfdp()),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = "当前为游客模式", fontSize = 15.getXfsp(), color = Color.White)
                            }
                            Text(
                                text = "绑定发动机后体验您的专属服务",
                                fontSize = 15.getXfsp(),
                                color = Color.White,
                                modifier = Modifier
                                    .padding(top = 5.getXfdp())
                            )
                        }
                        // debouncedClickable sits before the inner padding, so the whole pill,
                        // including its padding, is tappable. The end padding lies outside the
                        // click area.
                        Box(
                            modifier = Modifier
                                .padding(end = 10.getXfdp())
                                .background(
                                    color = Color(0xFFFB453F),
                                    shape = RoundedCornerShape(16.getXfdp())
                                )
                                .clip(RoundedCornerShape(16.getXfdp()))
                                .clipToBounds()
                                .debouncedClickable {
                                    cloudServiceViewModel.gotoBindEngine()
                                }
                                .padding(horizontal = 10.getXfdp(), vertical = 7.getXfdp()),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "绑定发动机 >",
                                fontSize = 15.getXfsp(),
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}
