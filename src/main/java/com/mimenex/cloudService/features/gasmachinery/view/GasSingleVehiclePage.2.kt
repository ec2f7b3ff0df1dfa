package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.UserBindingList

@Composable
fun GasSingleVehicleRealPage(navController: NavHostController, cloudServiceViewModel: CloudServiceViewModel = hiltViewModel()) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on navController, so NavActions is rebuilt only when a different controller is passed
    // in.
    val nav = remember(navController) { NavActions(navController) }

    // Runs on every recomposition, so the view model always holds the NavActions built from the
    // current controller.
    cloudServiceViewModel.setupNavActions(nav)
    //已绑定车辆列表
    val userBinding by cloudServiceViewModel.bindList.observeAsState()
    //数据查询完成
    val dataQueryOver by cloudServiceViewModel.dataQueryOver.observeAsState()
    //首页数据
    val cloudServiceHomeData by cloudServiceViewModel.cloudServiceHomeData.observeAsState()
    //发动机编码
    val engineCodeForHomeData by cloudServiceViewModel.engineCodeForHomeData.observeAsState()
    //天然气功能列表
    val gasCarFunctionList by cloudServiceViewModel.gasCarFunctionList.observeAsState()
    //是否支持
    val isEngineSupport by cloudServiceViewModel.isEngineSupport.observeAsState()
    //暂不支持功能弹框控制
    var funNotSupportExpend by remember {
        mutableStateOf(false)
    }
    // Remembered so one host survives recomposition; the switch and refresh actions post their
    // messages to it.
    val snackBarHostState = remember { SnackbarHostState() }
    Scaffold(snackbarHost = { SnackbarHost(hostState = snackBarHostState) }) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // ComingSoonDialog is composed only while this flag is true; RealPageContent sets it
            // through onFunNotSupport and dismissing clears it.
            if (funNotSupportExpend) {
               ComingSoonDialog(needShow = true, onDismiss = { funNotSupportExpend = false })
            }


            val statusBarColor = Color(0xFFF8F8F8)
            // statusBarsPadding comes before background, so the grey fills only the area below the
            // status bar inset.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(color = statusBarColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //状态栏内容区域
                StatusBarTitle(
                    isDpf = (gasCarFunctionList?.motorcade) == 1303,
                    onClick = { statusBarTitleAction(model = cloudServiceViewModel) }
                )


                // A null engine code or plate shows as "--", and a null binding list becomes an
                // empty UserBindingList, so the header always renders.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.getXfdp(), end = 15.getXfdp(), bottom = 5.getXfdp()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //发动机编码
                    val engineCode = engineCodeForHomeData ?: "--"
                    //绑定车辆
                    EngineCodeSwitchSection(
                        engineCode = engineCode,
                        userBindingList = userBinding ?: UserBindingList(),
                        onClick = { engineCodeSwitchAction(coroutineScope, snackBarHostState, cloudServiceViewModel) }
                    )
                    //牌照和倒计时绑定车辆
                    val plateCode = cloudServiceHomeData?.vehiclePlateCode ?: "--"
                    ShowLicenseAndBindEngine(
                        plateCode = plateCode,
                        onClick = { licenseBindAction(cloudServiceViewModel) }
                    )
                }


                //下拉刷新组件
                UltraSwipeRefresh(
                    state = dataQueryOver?.let { !it } ?: false,
                    isLoading = false,
                    onLoadMore = {},
                    onRefresh = {
                        refreshAction(coroutineScope, snackBarHostState, cloudServiceViewModel, engineCodeForHomeData)
                    },
                    enableRefresh = true,
                    enableLoadMore = false
                ) {
                    // The refresh indicator shows while dataQueryOver is false; a null value
                    // counts as not refreshing. The pull gesture and RealPageContent both refresh
                    // with the engine code captured at this composition.
                    RealPageContent(
                        isEngineSupport = isEngineSupport,
                        gasCarFunctionList = gasCarFunctionList,
                        cloudServiceHomeData = cloudServiceHomeData,
                        onFunNotSupport = { funNotSupportExpend = true },
                        onRefresh = {
                            refreshAction(coroutineScope, snackBarHostState, cloudServiceViewModel, engineCodeForHomeData)
                        },
                        model = cloudServiceViewModel
                    )
                }
            }
        }
    }
}
 /**
  * The preview builds CloudServiceViewModel directly instead of through Hilt.
  */
 @Preview(widthDp = 375, heightDp = 812, showBackground = true)
 @Composable
 fun previewGasSingleVehicleRealPage() {
     SingleVehicleRealPage(CloudServiceViewModel())
 }

@Composable
private fun SingleVehicleRealPage(model: CloudServiceViewModel) {
    // The preview has no navigation graph, so it gets its own NavController.
    val navigator = rememberNavController()
    GasSingleVehicleRealPage(navController = navigator, model)
}
