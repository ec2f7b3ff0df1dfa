/*
 * Shows a vehicle's maintenance plans and maintenance records as two switchable lists under a
 * header card that shows the engine code and plate number. MaintenanceRecordPage only forwards to
 * MaintenanceRecordRealPage, which gets its MaintenanceRecordViewModel from Hilt, hands it a
 * NavActions, and reads both lists directly from it. The view model's dataInit LiveData drives a
 * loading overlay and the initial load, and a "backToMaintenanceRecordPage" navigation result
 * triggers a refresh. A local isRecord flag picks which list is drawn; an empty list shows
 * HaveNoData instead. Both the header and the empty state build and invoke an add-record action
 * with the same cloudServiceType, viewModel and engineCode.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.features.vehicle.vm.MaintenanceRecordViewModel
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point that passes its four arguments through unchanged, so viewModel falls back to the
 * hiltViewModel() default of MaintenanceRecordRealPage.
 */
@Composable
fun MaintenanceRecordPage(
    navController: NavHostController,
    engineCode: String,
    plateNumber: String,
    cloudServiceType: Int
) {
    MaintenanceRecordRealPage(
        navController = navController,
        engineCode = engineCode,
        plateNumber = plateNumber,
        cloudServiceType = cloudServiceType,
    )
}

/**
 * The viewModel parameter defaults to a Hilt-provided instance, so a caller can supply its own
 * MaintenanceRecordViewModel instead.
 */
@Composable
fun MaintenanceRecordRealPage(
    navController: NavHostController,
    engineCode: String,
    plateNumber: String,
    cloudServiceType: Int,
    viewModel: MaintenanceRecordViewModel = hiltViewModel()
) {
    // Keyed on navController, so a new NavActions is built only when a different controller is
    // passed; otherwise the same instance survives recompositions.
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, not once, each time passing the remembered NavActions, which
    // stays the same object while navController is unchanged.
    viewModel.setupNavActions(navActions)

    // Coroutines launched in this scope are cancelled when the page leaves composition, not when
    // the LaunchedEffect below restarts.
    val scope = rememberCoroutineScope()
    // Nullable: observeAsState without an initial value yields null until the LiveData emits, and
    // that null case is handled in the effect below.
    val isDataInit by viewModel.dataInit.observeAsState()
    val maintenancePlanList = viewModel.maintenancePlanList
    val maintenanceRecordList = viewModel.maintenanceRecordList
    // Starts as true so the overlay is visible and the empty-state view is suppressed on the very
    // first frame, before dataInit has been examined.
    val isLoading = remember { mutableStateOf(true) }

    // Restarts whenever isDataInit changes, cancelling any still-running previous run, including
    // its pending delay.
    LaunchedEffect(isDataInit) {
        // Only an explicit false starts a load; both null and true hide the overlay. Example:
        // first emission null turns loading off, a later false waits 180 ms, turns loading on and
        // starts the load.
        if (isDataInit != false) {
            // 未处于未初始化状态时，关闭加载状态
            isLoading.value = false
        } else {
            // If isDataInit changes during these 180 ms, this run is cancelled, so neither the
            // overlay nor the load below happens for the stale value.
            delay(180)
            isLoading.value = true
            // Launched in the page scope instead of the effect's own coroutine, so the load keeps
            // running even if isDataInit changes and restarts the effect before it finishes.
            scope.launch {
                // The action object is built with the view model and engine code and invoked
                // immediately through its invoke operator.
                LoadMaintenancePlanAndRecordAction(viewModel, engineCode)()
            }
        }
    }

    // Listens for a String result under this key; only the exact value "true" triggers a refresh,
    // and any other value is ignored. The refresh leaves isLoading untouched, so no overlay is
    // shown for it.
    viewModel.GetOnResult<String>("backToMaintenanceRecordPage") {
        if (it == "true") {
            scope.launch {
                // Launched in the page scope like the initial load, so it is cancelled only if the
                // page leaves composition.
                RefreshMaintenancePlanAndRecordAction(viewModel, engineCode)()
            }
        }
    }
    // Gets the MutableState itself, not its value, so the overlay follows later writes to
    // isLoading.
    CustomLoading(visibility = isLoading)
    // false selects the plan tab on entry; with plain remember the choice is not kept if the
    // activity is recreated.
    val isRecord = remember {
        mutableStateOf(false)
    }
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(title = "养护记录",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = {
                    viewModel.navigateUp()
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            // 主要内容区域
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = getXfdp(14), vertical = getXfdp(10)),
                verticalArrangement = Arrangement.spacedBy(getXfdp(10))
            ) {

                // 车辆信息卡片
                MaintenanceRecordHeader(
                    engineCode = engineCode,
                    plateNumber = plateNumber,
                    cloudServiceType = cloudServiceType,
                    viewModel = viewModel
                )
                // Tab row: the selected tab gets red text and a red border, the other black text
                // and a transparent border, both derived from isRecord.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = getXfdp(7))
                ) {
                    RoundedTextWithBorder(
                        text = "保养计划",
                        textSize = getXfsp(14),
                        horizontalPad = getXfdp(7),
                        verticalPad = getXfdp(4),
                        bkgColor = Color(0xFFFFFFFF),
                        textColor = if (isRecord.value) Color(0xFF000000) else Color(
                            0xFFFF4343
                        ),
                        borderColor = if (isRecord.value) Color.Transparent else Color(0xFFFF4343)
                    ) {
                        // Writing the flag recomposes the page, swapping the list shown below the
                        // tabs.
                        isRecord.value = false
                    }
                    Spacer(Modifier.width(getXfdp(11)))
                    RoundedTextWithBorder(
                        text = "保养记录",
                        textSize = getXfsp(14),
                        horizontalPad = getXfdp(7),
                        verticalPad = getXfdp(4),
                        bkgColor = Color(0x99FFFFFF),
                        textColor = if (!isRecord.value) Color(0xFF000000) else Color(
                            0xFFFF4343
                        ),
                        borderColor = if (!isRecord.value) Color.Transparent else Color(0xFFFF4343)
                    ) {
                        isRecord.value = true
                    }

                }

                // Exactly one of the two branches is in composition at a time, so switching tabs
                // discards the other branch's remembered scroll state.
                if (isRecord.value) {
                    // 保养记录内容
                    if (maintenanceRecordList.isEmpty() && !isLoading.value) {
                        // The empty state appears only when the list is empty and loading has
                        // finished; while isLoading is true an empty list falls to the else branch
                        // and renders an empty column.
                        HaveNoData(engineCode,cloudServiceType,viewModel)
                    }else{
                        // All records are composed at once inside a scrolling Column, so every
                        // card is built regardless of what is on screen.
                        Column(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(getXfdp(10))
                        ) {
                            // Null fields show as "--"; useMileage is converted with toString, so
                            // a mileage of 5000 displays as "5000 km".
                            maintenanceRecordList.forEach { item ->
                                MaintenanceRecordItem(
                                    title = item.maintenContents ?: "--",
                                    maintenanceKM = item.useMileage?.toString() ?: "--",
                                    maintenanceKMStr = "保养里程",
                                    maintenanceTime = item.dt ?: "--",
                                    maintenanceTimeStr = "保养时间",
                                    maintenanceRecordTime = item.createDate ?: "--",
                                    maintenanceRecordTimeStr = "记录时间"
                                )
                            }
                        }
                    }


                } else {
                    // 保养计划内容
                    if (maintenancePlanList.isEmpty() && !isLoading.value) {
                        // Same rule as the record tab: empty plan list plus finished loading shows
                        // the same HaveNoData view with the same add action.
                        HaveNoData(engineCode,cloudServiceType,viewModel)
                    }else{
                        Column(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(getXfdp(10))
                        ) {
                            // nextMileage is passed through as text without conversion, unlike
                            // useMileage on the record tab; null fields again show as "--".
                            maintenancePlanList.forEach { item ->
                                MaintenancePlanItem(
                                    title = item.maintenContents ?: "--",
                                    maintenanceKM = item.nextMileage ?: "--",
                                    maintenanceKMStr = "下一次保养里程",
                                    maintenanceTime = item.nextTime ?: "--",
                                    maintenanceTimeStr = "下一次保养时间"
                                )
                            }
                        }
                    }

                }
            }

        }
    }

}
/**
 * Empty-state block: a picture, a centred three-line message, and a red button that builds and
 * invokes AddRecordFromEmptyStateAction with the page's engine code, service type and view model.
 */
@Composable
fun HaveNoData(engineCode: String, cloudServiceType: Int, viewModel: MaintenanceRecordViewModel) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(getXfdp(26))
    ){
        Image(
            painter = painterResource(id = R.mipmap.vehicle_no_data_icon),
            contentDescription = null
        )
        Text(
            "由于未查到您的养护记录\n" +
                    "暂无法支持养护计划和养护提醒功能\n" +
                    "建议您尽快维护养护记录", modifier = Modifier.padding(top = getXfdp(10)),
            fontSize = getXfsp(16), textAlign = TextAlign.Center
        )
        // The 94 horizontal padding on each side narrows the area the fixed 153-wide button Box is
        // placed in.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(getXfdp(40))
                .background(Color.Transparent)
                .padding(horizontal = getXfdp(94))
        ) {
            // The rounded background is drawn before the clip, and the click handler is attached
            // after it, so clicks are taken inside the clipped rounded box.
            Box(
                modifier = Modifier
                    .width(getXfdp(153))
                    .height(getXfdp(40))
                    .background(Color(0xFFFB453F), shape = RoundedCornerShape(getXfdp(4)))
                    .clip(RoundedCornerShape(getXfdp(4)))
                    .clipToBounds()
                    .debouncedClickable(onClick = {
                        AddRecordFromEmptyStateAction(cloudServiceType, viewModel, engineCode)()
                    })

                ,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "添加记录",
                    color = Color.White,
                    fontSize = getXfsp(15)
                )
            }
        }
    }
}

/**
 * Record card: a title over three equal-width cells, each showing a value above its label, for
 * mileage, maintenance time and record time.
 */
@Composable
fun MaintenanceRecordItem(
    title: String,
    maintenanceKM: String,
    maintenanceKMStr: String,
    maintenanceTime: String,
    maintenanceTimeStr: String,
    maintenanceRecordTime: String,
    maintenanceRecordTimeStr: String
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(getXfdp(8))).background(Color(0xFFFFFFFF))
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = getXfdp(16), top = getXfdp(6))
        )
        // Each cell has weight 1f, so the three share the width left after the two 10-wide spacers
        // equally; only the first has start padding and only the last has end padding.
        Row() {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = getXfdp(8), top = getXfdp(6), bottom = getXfdp(10))
                    .clip(RoundedCornerShape(getXfdp(4))).background(Color(0xFFF4F5F7))
            ) {
                // The " km" suffix is always appended, so a missing mileage passed as "--" reads
                // "-- km".
                Text(
                    text = "$maintenanceKM km",
                    modifier = Modifier.padding(start = getXfdp(10), top = getXfdp(6)),
                    fontSize = getXfsp(14)
                )
                Text(
                    text = maintenanceKMStr,
                    modifier = Modifier.padding(
                        start = getXfdp(10),
                        top = getXfdp(6),
                        bottom = getXfdp(6)
                    ),
                    fontSize = getXfsp(12)
                )
            }
            Spacer(Modifier.width(getXfdp(10)))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = getXfdp(6), bottom = getXfdp(10))
                    .clip(RoundedCornerShape(getXfdp(4))).background(Color(0xFFF4F5F7))
            ) {
                Text(
                    text = maintenanceTime,
                    modifier = Modifier.padding(start = getXfdp(10), top = getXfdp(6)),
                    fontSize = getXfsp(14)
                )
                Text(
                    text = maintenanceTimeStr,
                    modifier = Modifier.padding(
                        start = getXfdp(10),
                        top = getXfdp(6),
                        bottom = getXfdp(6)
                    ),
                    fontSize = getXfsp(12)
                )
            }
            Spacer(Modifier.width(getXfdp(10)))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = getXfdp(6), end = getXfdp(7), bottom = getXfdp(10))
                    .clip(RoundedCornerShape(getXfdp(4))).background(Color(0xFFF4F5F7))
            ) {
                Text(
                    text = maintenanceRecordTime,
                    modifier = Modifier.padding(start = getXfdp(10), top = getXfdp(6)),
                    fontSize = getXfsp(14)
                )
                Text(
                    text = maintenanceRecordTimeStr,
                    modifier = Modifier.padding(
                        start = getXfdp(10),
                        top = getXfdp(6),
                        bottom = getXfdp(6)
                    ),
                    fontSize = getXfsp(12)
                )
            }
        }
    }
}

/**
 * Plan card: like MaintenanceRecordItem but with two cells, values drawn in red, and a 12 text
 * inset instead of 10.
 */
@Composable
fun MaintenancePlanItem(
    title: String,
    maintenanceKM: String,
    maintenanceKMStr: String,
    maintenanceTime: String,
    maintenanceTimeStr: String
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(getXfdp(8))).background(Color(0xFFFFFFFF))
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = getXfdp(16), top = getXfdp(6))
        )
        Row() {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = getXfdp(8), top = getXfdp(6), bottom = getXfdp(10))
                    .clip(RoundedCornerShape(getXfdp(4))).background(Color(0xFFF4F5F7))
            ) {
                // Same unconditional " km" suffix, so a missing next mileage reads "-- km".
                Text(
                    text = "$maintenanceKM km",
                    modifier = Modifier.padding(start = getXfdp(12), top = getXfdp(6)),
                    fontSize = getXfsp(14),
                    color = Color(0xFFFF0000)
                )
                Text(
                    text = maintenanceKMStr,
                    modifier = Modifier.padding(
                        start = getXfdp(12),
                        top = getXfdp(6),
                        bottom = getXfdp(6)
                    ),
                    fontSize = getXfsp(12)
                )
            }
            Spacer(Modifier.width(getXfdp(10)))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = getXfdp(6), end = getXfdp(7), bottom = getXfdp(10))
                    .clip(RoundedCornerShape(getXfdp(4))).background(Color(0xFFF4F5F7))
            ) {
                Text(
                    text = maintenanceTime,
                    modifier = Modifier.padding(start = getXfdp(12), top = getXfdp(6)),
                    fontSize = getXfsp(14),
                    color = Color(0xFFFF0000)
                )
                Text(
                    text = maintenanceTimeStr,
                    modifier = Modifier.padding(
                        start = getXfdp(12),
                        top = getXfdp(6),
                        bottom = getXfdp(6)
                    ),
                    fontSize = getXfsp(12)
                )
            }
        }
    }
}

/**
 * Header card: a stretched background image behind the engine code and plate number text, with an
 * add-record button fixed at the right.
 */
@Composable
fun MaintenanceRecordHeader(engineCode: String, plateNumber: String, cloudServiceType: Int, viewModel: MaintenanceRecordViewModel) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
                .defaultMinSize(minHeight = getXfdp(80))
                .clip(RoundedCornerShape(getXfdp(8)))
    ) {
        // Four references, one per child below, used by the constrainAs blocks to position each
        // element.
        val (bg, engineCodeText, plateNumberText, addButton) = createRefs()

        // 背景图片
        Image(
            painter = painterResource(id = R.mipmap.maintenance_record_bkg),
            contentDescription = "Background Image",
            modifier = Modifier
                .constrainAs(bg) {
                    // Linked to all four parent edges with fillToConstraints, so with FillBounds
                    // the image stretches to the card size, which is set by the other children and
                    // is at least 80 high.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            contentScale = ContentScale.FillBounds

        )

        // 发动机编号
        Text(
            text = "发动机编号 : $engineCode",
            modifier = Modifier.constrainAs(engineCodeText) {
                // Sets the anchor for the text block: 16 from the top and start of the card.
                top.linkTo(parent.top, margin = getXfdp(16))
                start.linkTo(parent.start, margin = getXfdp(16))
            },
            color = Color.White,
            fontSize = getXfsp(14)
        )
        Text(
            text = "车牌号 : $plateNumber",
            modifier = Modifier.constrainAs(plateNumberText) {
                // Placed 8 below the engine code and aligned to its start, so the two lines move
                // together.
                top.linkTo(engineCodeText.bottom, margin = getXfdp(8))
                start.linkTo(engineCodeText.start)
            },
            color = Color.White,
            fontSize = getXfsp(14)
        )
        // 添加记录 Text（固定在右侧中间）
        RoundedTextWithBorder(            modifier = Modifier.constrainAs(addButton) {
                // Linking both top and bottom to the parent centres the button vertically; it sits
                // 16 in from the end edge.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, margin = getXfdp(16))
            },
            text = "添加记录>>",
            textSize = getXfsp(14),
            horizontalPad = getXfdp(4),
            verticalPad = getXfdp(4),
            bkgColor = Color(0x99FFFFFF),
            textColor = Color(0xFFFF4343),
            borderColor = Color.Transparent
        ) {
            // Uses AddRecordFromHeaderAction, a separate action from the empty-state button's, but
            // called with the same three arguments.
            AddRecordFromHeaderAction(cloudServiceType, viewModel, engineCode)()
        }



    }
}
