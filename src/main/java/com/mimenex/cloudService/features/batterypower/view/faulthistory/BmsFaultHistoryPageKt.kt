/*
 * Builds the battery fault history screen for one vehicle, identified by vin, and the small
 * composables it draws with. The screen has a header switch, an alert-phone row that opens a phone
 * and verification-code dialog, four filter tabs, and a scrolling list of fault cards. Every value
 * shown comes from LiveData on BmsFaultHistoryViewModel, observed as Compose state. A
 * LaunchedEffect keyed on the current route and on dataQueryOver starts the queries while data is
 * not yet loaded. Tapping a tab opens a popup placed from that tab's window bounds; picking an
 * option stores it in the view model and queries the fault list again. HUD messages follow
 * model.messageState, which is set back to Free when the page is disposed.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.BmsEmptyPage
import com.mimenex.cloudService.features.batterypower.vm.BmsFaultHistoryViewModel
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.DividerLineItem
import com.mimenex.cloudService.model.response.HudMessageState
import com.mimenex.cloudService.utils.pxToDp
import com.mimenex.cloud_service.R
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.VerticalDivider
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.delay
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mimenex.cloudService.model.response.BmsFaultInfo
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

/**
 * Composes the whole page. The vin is passed to each query this page starts, and to
 * SubmitInformPhone. model defaults to a Hilt-provided view model, so callers usually pass only
 * the controller and the vin.
 */
@Composable
fun BmsFaultHistoryPage(
    navController: NavHostController, vin: String,
    model: BmsFaultHistoryViewModel = hiltViewModel()
) {
    // The NavActions is remembered per navController, so each recomposition hands setupNavActions
    // the same instance until the controller changes.
    val navActions = remember(navController) { NavActions(navController) }
    model.setupNavActions(navActions)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // dataQueryOver is null until the LiveData first emits. Only false triggers loading and
    // queries; true and null both hide the loading overlay.
    val dataQueryOver by model.dataQueryOver.observeAsState()
    // The switch state lives only in this composable. The Switch reads it and writes it, and
    // nothing else in this code reads it.
    var isChecked by remember { mutableStateOf(false) }
    //整页loading
    val mLoading = remember { mutableStateOf(false) }
    // Holds true while a filter popup is open. It drives the highlighted tab style and the popup
    // and mask block at the end of this function.
    var showEngineSelectorCompose by remember { mutableStateOf(false) }
    val uiState = model.uiState
    // Records which tab was tapped last (0 type, 1 name, 2 grade, 3 date). The popup block
    // branches on it.
    val selectIndex = remember { mutableIntStateOf(0) }

    /**
     * 告警信息收集手机号Dialog返回
     */

    model.GetOnResult<String>("backToBmsFaultHistoryPage", callback = {
        if (it == "true") {
            // Only the string "true" refreshes the alert phone number. Any other result from that
            // back-stack key is ignored.
            model.queryInformPhone(vin)
        }
    })

    // The destination's route is one of the effect's keys, so a route change restarts the effect
    // and runs the dataQueryOver check again.
    val currentBackStackEntry = navController.currentDestination
    //触发list数据更新
    LaunchedEffect(currentBackStackEntry?.route, dataQueryOver) {
        // Example: before any emission dataQueryOver is null, so this test fails and the else
        // branch hides the loader. Only an explicit false starts the four queries.
        if (dataQueryOver == false) {
            mLoading.value = true
            // Each query runs as its own coroutine in the remembered scope, so the four run
            // concurrently. They are not cancelled when the effect restarts, only when this
            // composable leaves composition.
            scope.launch { model.queryFaultList(vin) }
            scope.launch { model.queryFaultGrade(vin) }
            scope.launch { model.queryFaultName(vin) }
            scope.launch { model.queryInformPhone(vin) }
        } else {
            // Reached for true and for null, so the overlay is cleared once the model reports
            // completion.
            mLoading.value = false
        }
    }

    //全局loading
    CustomLoading(visibility = mLoading)

    //故障等级list
    val faultGrade = model.faultGradeList.observeAsState()
    // Rebuilt on every recomposition. "全部" is added only when grade data exists, so a null value
    // gives an empty option list. Example: grades 1 and 2 give ["全部", "1", "2"], and these strings
    // are what the grade popup offers.
    val faultGradeList = ArrayList<String>().apply {
        faultGrade.value?.let {
            add("全部")
            it.forEach { faultGradeListModule ->
                add(faultGradeListModule.faultGrade.toString())
            }
        }
    }
    //故障名称list
    val faultNameList = model.faultNameList.observeAsState()
    val faultNameList1 = "全部" + faultNameList.value
    //告警list
    val warningList = model.bmsFaultList.observeAsState()

    val informPhone = model.informPhone.observeAsState()

    // Keeps the snackbar returned for the Loading state, so a later non-message state can dismiss
    // it.
    var showProgressBar by remember {
        mutableStateOf<CustomSnackbar?>(null)
    }
    val localView = LocalView.current
    // Resetting messageState to Free on dispose means the effect below starts from Free the next
    // time the page is composed, instead of from whatever message was last set.
    DisposableLifecycleCallbacks(onDispose = {
        model.messageState = HudMessageState.Free
    })
    // The effect is keyed on messageState, so it reruns each time the model assigns a different
    // state. Error, Success and Warning each show the matching HUD message. Loading shows an
    // in-progress snackbar and stores it. Every other state, Free included, dismisses that
    // snackbar if it is still shown.
    LaunchedEffect(key1 = model.messageState) {
        when (val state = model.messageState) {
            is HudMessageState.Error -> {
                HudHelper.showErrorMessage(localView, state.message)
            }
            is HudMessageState.Success -> {
                HudHelper.showSuccessMessage(localView, state.message)
            }
            is HudMessageState.Warning -> {
                HudHelper.showWarningMessage(localView, state.message)
            }
            HudMessageState.Loading -> {
                showProgressBar = HudHelper.showInProcessMessage(localView, "请求中...")
            }
            else -> {
                // Copied to a local val so the null check and isShown apply to one stable
                // reference instead of the delegated var.
                val snackbar = showProgressBar
                if (snackbar != null && snackbar.isShown) {
                    snackbar.dismiss()
                }
            }
        }
    }
    // This separate remembered scope is handed to SubmitInformPhone for the dialog's submit
    // action.
    val coroutineScope = rememberCoroutineScope()
    // 手机号Dialog
    val isEditNewPhone = remember { mutableStateOf(false) }
    // The state object is kept alongside the delegated verificationCode. The field edits it
    // through the delegate, while SubmitInformPhone receives the state object itself.
    val verificationCodeState = remember { mutableStateOf("") }
    var verificationCode by verificationCodeState
    var newPhone = remember { mutableStateOf("") }
    // The ObjectRef is remembered once, but its element is set to newPhone again on every
    // recomposition. SendVerifyCode and SubmitInformPhone therefore read through one stable holder
    // that points at the current phone state.
    val newPhoneRef = remember { kotlin.jvm.internal.Ref.ObjectRef<MutableState<String>>() }.apply { element = newPhone }

    //协处理展示的view的 Rect的State
    val selectedViewRectState = remember {
        mutableStateOf(Rect.Zero)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // imePadding lifts the content above the soft keyboard while the phone dialog fields are
        // focused.
        Scaffold(modifier = Modifier.imePadding(), topBar = {
            XFToolbar(
                title = "报警历史",
                showBack = true,
                backgroundColor = Color.Transparent,
                onBackClick = NavigateUpAction(model)
            )
        }) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F5F7))
                    .padding(paddingValues)
            ) {
                // weight(1f) gives this column all the height left under the toolbar, and the
                // fault list below fills that space.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.xfdp)
                ) {
                    // A fixed 115-high strip with the switch pinned to the end edge and centered
                    // vertically.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(115.xfdp)
                    ) {
                        val switchRef = createRef()
                        Switch(
                            checked = isChecked,
                            onCheckedChange = { isChecked = it },
                            modifier = Modifier.constrainAs(switchRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                            }
                        )
                    }
                    // A white card with only its bottom corners rounded. The same shape is used
                    // for background and clip so content cannot bleed past the corners.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Color.White,
                                RoundedCornerShape(
                                    topStart = 0.xfdp,
                                    topEnd = 0.xfdp,
                                    bottomStart = 8.xfdp,
                                    bottomEnd = 8.xfdp
                                )
                            )
                            .clip(
                                RoundedCornerShape(
                                    topStart = 0.xfdp,
                                    topEnd = 0.xfdp,
                                    bottomStart = 8.xfdp,
                                    bottomEnd = 8.xfdp
                                )
                            )
                            .clipToBounds()
                    ) {

                        // The label interpolates informPhone.value. Tapping the row's arrow sets
                        // isEditNewPhone, which the dialog below receives as its visibility state.
                        BmsWarningItem(
                            "预警接收号码：${informPhone.value}",
                            itemClick = {
                                isEditNewPhone.value = true
                            }
                        )

                        // The code field's edits go to verificationCode through onValueChange, and
                        // the phone field's edits go to newPhone through onValueChange1. Both
                        // action callbacks get newPhoneRef rather than the bare state.
                        UnBindingDialog(
                            isEditNewPhone,
                            "修改预警电话",
                            newPhone,
                            value1 = verificationCode,
                            onSendCodeClick = SendVerifyCode(model, newPhoneRef),
                            onValueChange = {
                                verificationCode = it
                            },
                            onValueChange1 = {
                                newPhone.value = it
                            },
                            unBindingClick = SubmitInformPhone(newPhoneRef, model, vin, coroutineScope, verificationCodeState)
                        )

                        DividerLineItem()

                        Text(
                            "开通安全预警功能，当电池发生安全隐患时，语音自动拨打联系人电话并发送短信提醒，7*24小时保障电池使用安全。",
                            modifier = Modifier.padding(
                                start = 20.xfdp,
                                top = 5.xfdp,
                                end = 20.xfdp,
                                bottom = 10.xfdp
                            ),
                            color = Color(0xFF999999),
                            fontSize = 12.xfsp
                        )
                    }

                    //故障选择器
                    Row(modifier = Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.spacedBy(11.xfdp),verticalAlignment = Alignment.Top) {
                        // Type tab (index 0). Its border, background, text color and arrow switch
                        // to the green style only while the popup is open and selectIndex matches
                        // this tab. The other three tabs repeat this pattern with their own index.
                        Column(
                            modifier = Modifier
                                .padding(top = 10.xfdp)
                                .fillMaxWidth()
                                .weight(1f)
                                .border(
                                    1.xfdp,
                                    if (showEngineSelectorCompose && selectIndex.intValue == 0) Color(0xFF0CAD74) else Color.White,
                                    RoundedCornerShape(4.xfdp)
                                )
                                .background(
                                    if (showEngineSelectorCompose && selectIndex.intValue == 0) Color(0xFF0CAD74).copy(alpha = 0.1f) else Color.White,
                                    RoundedCornerShape(4.xfdp)
                                )
                                .clip(RoundedCornerShape(4.xfdp))
                                .clipToBounds()
                                .onGloballyPositioned { layoutCoordinates ->
                                    selectedViewRectState.value = layoutCoordinates.boundsInWindow()
                                }
                                .debouncedClickable {
                                    // The index and the open flag are set in the same click, so
                                    // the next recomposition shows this tab highlighted and opens
                                    // the popup branch for it.
                                    selectIndex.intValue = 0
                                    showEngineSelectorCompose = true
                                }
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "类型",
                                    modifier = Modifier
                                        .padding(start = 8.xfdp, top = 7.xfdp, bottom = 7.xfdp)
                                        .weight(1f),
                                    color = if (showEngineSelectorCompose && selectIndex.intValue == 0) Color(0xFF0CAD74) else Color(0xFF333333)
                                )
                                // The arrow points up while this tab's popup is open and down
                                // otherwise.
                                Image(
                                    painterResource(if (showEngineSelectorCompose && selectIndex.intValue == 0) R.mipmap.icon_bms_up else R.mipmap.icon_bms_down),
                                    "",
                                    modifier = Modifier.padding(end = 7.xfdp)
                                )
                            }
                        }
                        // Name tab (index 1). It has the same styling and click rule as the type
                        // tab, and its options come from faultNameList.
                        Column(
                            modifier = Modifier
                                .padding(top = 10.xfdp)
                                .fillMaxWidth()
                                .weight(1f)
                                .border(
                                    1.xfdp,
                                    if (showEngineSelectorCompose && selectIndex.intValue == 1) Color(0xFF0CAD74) else Color.White,
                                    RoundedCornerShape(4.xfdp)
                                )
                                .background(
                                    if (showEngineSelectorCompose && selectIndex.intValue == 1) Color(0xFF0CAD74).copy(alpha = 0.1f) else Color.White,
                                    RoundedCornerShape(4.xfdp)
                                )
                                .clip(RoundedCornerShape(4.xfdp))
                                .clipToBounds()
                                .onGloballyPositioned { layoutCoordinates ->
                                    selectedViewRectState.value = layoutCoordinates.boundsInWindow()
                                }
                                .debouncedClickable {
                                    selectIndex.intValue = 1
                                    showEngineSelectorCompose = true
                                }
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "名称",
                                    modifier = Modifier
                                        .padding(start = 8.xfdp, top = 7.xfdp, bottom = 7.xfdp)
                                        .weight(1f),
                                    color = if (showEngineSelectorCompose && selectIndex.intValue == 1) Color(0xFF0CAD74) else Color(0xFF333333)
                                )
                                Image(
                                    painterResource(if (showEngineSelectorCompose && selectIndex.intValue == 1) R.mipmap.icon_bms_up else R.mipmap.icon_bms_down),
                                    "",
                                    modifier = Modifier.padding(end = 7.xfdp)
                                )
                            }
                        }
                        // Grade tab (index 2). Its options are the faultGradeList strings built
                        // above, "全部" included.
                        Column(
                            modifier = Modifier
                                .padding(top = 10.xfdp)
                                .fillMaxWidth()
                                .weight(1f)
                                .border(
                                    1.xfdp,
                                    if (showEngineSelectorCompose && selectIndex.intValue == 2) Color(0xFF0CAD74) else Color.White,
                                    RoundedCornerShape(4.xfdp)
                                )
                                .background(
                                    if (showEngineSelectorCompose && selectIndex.intValue == 2) Color(0xFF0CAD74).copy(alpha = 0.1f) else Color.White,
                                    RoundedCornerShape(4.xfdp)
                                )
                                .clip(RoundedCornerShape(4.xfdp))
                                .clipToBounds()
                                .onGloballyPositioned { layoutCoordinates ->
                                    selectedViewRectState.value = layoutCoordinates.boundsInWindow()
                                }
                                .debouncedClickable {
                                    selectIndex.intValue = 2
                                    showEngineSelectorCompose = true
                                }
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "等级",
                                    modifier = Modifier
                                        .padding(start = 8.xfdp, top = 7.xfdp, bottom = 7.xfdp)
                                        .weight(1f),
                                    color = if (showEngineSelectorCompose && selectIndex.intValue == 2) Color(0xFF0CAD74) else Color(0xFF333333)
                                )
                                Image(
                                    painterResource(if (showEngineSelectorCompose && selectIndex.intValue == 2) R.mipmap.icon_bms_up else R.mipmap.icon_bms_down),
                                    "",
                                    modifier = Modifier.padding(end = 7.xfdp)
                                )
                            }
                        }
                        // Date tab (index 3). Its options come from uiState.faultTimeList.
                        Column(
                            modifier = Modifier
                                .padding(top = 10.xfdp)
                                .fillMaxWidth()
                                .weight(1f)
                                .border(
                                    1.xfdp,
                                    if (showEngineSelectorCompose && selectIndex.intValue == 3) Color(0xFF0CAD74) else Color.White,
                                    RoundedCornerShape(4.xfdp)
                                )
                                .background(
                                    if (showEngineSelectorCompose && selectIndex.intValue == 3) Color(0xFF0CAD74).copy(alpha = 0.1f) else Color.White,
                                    RoundedCornerShape(4.xfdp)
                                )
                                .clip(RoundedCornerShape(4.xfdp))
                                .clipToBounds()
                                .onGloballyPositioned { layoutCoordinates ->
                                    selectedViewRectState.value = layoutCoordinates.boundsInWindow()
                                }
                                .debouncedClickable {
                                    selectIndex.intValue = 3
                                    showEngineSelectorCompose = true
                                }
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "日期",
                                    modifier = Modifier
                                        .padding(start = 8.xfdp, top = 7.xfdp, bottom = 7.xfdp)
                                        .weight(1f),
                                    color = if (showEngineSelectorCompose && selectIndex.intValue == 3) Color(0xFF0CAD74) else Color(0xFF333333)
                                )
                                Image(
                                    painterResource(if (showEngineSelectorCompose && selectIndex.intValue == 3) R.mipmap.icon_bms_up else R.mipmap.icon_bms_down),
                                    "",
                                    modifier = Modifier.padding(end = 7.xfdp)
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(10.xfdp))
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    ) {
                        // The list branch is taken while the list has items or loading has not
                        // finished. Example: an empty list with dataQueryOver false draws nothing
                        // here, only the loading overlay. The empty page appears only when
                        // dataQueryOver is true and the list is null or empty.
                        if (!warningList.value.isNullOrEmpty() || dataQueryOver != true) {
                            warningList.value?.forEach { bmsFaultInfo ->
                                key(bmsFaultInfo) {
                                    Spacer(modifier = Modifier.height(10.xfdp))
                                    BmsFaultMsgItem(bmsFaultInfo)
                                }
                            }
                        } else {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            ) {
                                // The empty-state placeholder.
                                BmsEmptyPage("暂无内容")
                            }
                        }
                    }
                }
            }
        }
    }

    //选择器弹窗及遮罩
    if (showEngineSelectorCompose) {
        // Example: a tab top of 300 px and a height of 90 px pass 390 to context.pxToDp. The
        // result is truncated and 25 is added, and the mask is then offset by that number in xfdp
        // units, below the tab row.
        val maskOffsetY = context.pxToDp(
            selectedViewRectState.value.top.toInt() + selectedViewRectState.value.height.toInt()
        ).toInt() + 25
        // Only the branch for the last tapped tab is composed. An index outside 0 to 3 shows
        // nothing, even though the open flag stays true.
        when (selectIndex.intValue) {
            0 -> {
                // The popup and mask appear only once the model has a type selection; while it is
                // null, nothing is drawn. The popup offset is in pixels: tab top plus height plus
                // 20. Each option is marked selected when it equals typeSelected.
                uiState.typeSelected?.let { typeSelected ->
                    FaultSelectorPopupCompose(
                        IntOffset(
                            0,
                            selectedViewRectState.value.top.toInt() + selectedViewRectState.value.height.toInt() + 20
                        ),
                        uiState.faultTypeList.map { TabItem(it, it == typeSelected, it) },
                        { showEngineSelectorCompose = false }
                    ) { item ->
                        model.onTypeSelectedItem(item)
                        // The model's selection is updated first, so the fault list query that
                        // follows uses the new filter. FaultMsgItems then calls the dismiss
                        // lambda, which clears the open flag.
                        model.queryFaultList(vin)
                    }
                    // A half-transparent black layer fills the screen from the offset down. It
                    // dims the list under the popup and leaves the tabs uncovered.
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .offset(y = maskOffsetY.xfdp),
                        color = Color.Black.copy(alpha = 0.5f),
                        shape = RoundedCornerShape(4.xfdp)
                    ) {}
                }
            }
            // The name popup also needs faultNameList to have a value. The mask sits outside that
            // inner let, so it still appears when names are null and only nameSelected is set.
            1 -> {
                uiState.nameSelected?.let { nameSelected ->
                    faultNameList.value?.let { names ->
                        FaultSelectorPopupCompose(
                            IntOffset(
                                0,
                                selectedViewRectState.value.top.toInt() + selectedViewRectState.value.height.toInt() + 20
                            ),
                            names.map { TabItem(it, it == nameSelected, it) },
                            { showEngineSelectorCompose = false }
                        ) { item ->
                            model.onNameSelectedItem(item)
                            model.queryFaultList(vin)
                        }
                    }
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .offset(y = maskOffsetY.xfdp),
                        color = Color.Black.copy(alpha = 0.5f),
                        shape = RoundedCornerShape(4.xfdp)
                    ) {}
                }
            }
            // The grade popup uses the locally built faultGradeList, so "全部" is one of its
            // options.
            2 -> {
                uiState.gradeSelected?.let { gradeSelected ->
                    FaultSelectorPopupCompose(
                        IntOffset(
                            0,
                            selectedViewRectState.value.top.toInt() + selectedViewRectState.value.height.toInt() + 20
                        ),
                        faultGradeList.map { TabItem(it, it == gradeSelected, it) },
                        { showEngineSelectorCompose = false }
                    ) { item ->
                        model.onGradeSelectedItem(item)
                        model.queryFaultList(vin)
                    }
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .offset(y = maskOffsetY.xfdp),
                        color = Color.Black.copy(alpha = 0.5f),
                        shape = RoundedCornerShape(4.xfdp)
                    ) {}
                }
            }
            // The date popup takes its options from uiState.faultTimeList and reports picks
            // through onTimeSelectedItem.
            3 -> {
                uiState.timeSelected?.let { timeSelected ->
                    FaultSelectorPopupCompose(
                        IntOffset(
                            0,
                            selectedViewRectState.value.top.toInt() + selectedViewRectState.value.height.toInt() + 20
                        ),
                        uiState.faultTimeList.map { TabItem(it, it == timeSelected, it) },
                        { showEngineSelectorCompose = false }
                    ) { item ->
                        model.onTimeSelectedItem(item)
                        model.queryFaultList(vin)
                    }
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .offset(y = maskOffsetY.xfdp),
                        color = Color.Black.copy(alpha = 0.5f),
                        shape = RoundedCornerShape(4.xfdp)
                    ) {}
                }
            }
            else -> {}
        }
    }
}


// Verification code input field with a send-code button that turns into a countdown.
@Composable
fun VerificationCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textColor: Color = Color(0xFF0CAE74),
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    placeholder: (@Composable () -> Unit)? = null,
    onSendCodeClick: (suspend () -> Boolean)? = null
) {
    // Used to hide the keyboard before the send callback runs.
    val keyboardController = LocalSoftwareKeyboardController.current
    // true shows the send-code button, false shows the countdown label instead.
    var isShowGetVerificationCodeButton by remember { mutableStateOf(true) }
    var countDown by remember { mutableIntStateOf(60) }
    val coroutineScope = rememberCoroutineScope()
    // The ticking loop starts once per composition of this field and runs in the remembered scope
    // until the field leaves composition. It decrements only while the button is hidden. Example:
    // after a successful send it counts 60 down to 0 in 60 ticks, then shows the button again and
    // resets to 60. The label reads "60 s" through "1 s".
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Ticks the countdown once per second while the send-code button is hidden
            while (true) {
                delay(1000)
                if (!isShowGetVerificationCodeButton) {
                    countDown--
                    if (countDown <= 0) {
                        isShowGetVerificationCodeButton = true
                        countDown = 60
                    }
                }
            }
        }
    }
    // A single-line field whose decorationBox draws the grey rounded background, the placeholder,
    // the divider and the send-code or countdown area around the inner text.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                modifier = modifier
                    .padding(horizontal = 25.xfdp)
                    .fillMaxHeight()
                    .background(
                        color = Color(0xFFF7F7F7),
                        shape = RoundedCornerShape(4.xfdp)
                    )
                    .padding(start = 8.xfdp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder shows only while value is blank, so text of only spaces
                    // still shows it.
                    if (value.isBlank() && placeholder != null) {
                        placeholder()
                    }
                    innerTextField()
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    val color = Color(0xFFCCCCCC)
                    VerticalDivider(
                        modifier = Modifier.padding(vertical = 8.xfdp),
                        thickness = 1.xfdp,
                        color = color
                    )
                    // The button is shown while the countdown is idle, otherwise the remaining
                    // seconds are shown.
                    if (isShowGetVerificationCodeButton) {
                        Text(
                            "获取验证码",
                            modifier = Modifier
                                .padding(start = 16.xfdp, end = 8.xfdp)
                                .debouncedClickable(onClick = {
                                    keyboardController?.hide()
                                    coroutineScope.launch {
                                        // Start the countdown only when the code was sent
                                        if (onSendCodeClick?.invoke() == true) {
                                            // Reached only when onSendCodeClick returns true. A
                                            // null callback or a false result leaves the button
                                            // visible and no countdown starts.
                                            countDown = 60
                                            isShowGetVerificationCodeButton = false
                                        }
                                    }
                                }),
                            color = textColor,
                            fontSize = 14.xfsp
                         )
                    } else {
                        Text(
                            "$countDown s",
                            modifier = Modifier.padding(start = 16.xfdp, end = 8.xfdp),
                            color = textColor,
                            fontSize = 14.xfsp
                        )
                    }
                }
            }
        }
    )
}


/**故障消息卡片*/
@Composable
fun BmsFaultMsgItem(drivingBehaviorInfo: BmsFaultInfo) {


    // One fault card: a header row with the grade badge and the occurrence time, a divider, then
    // six label rows built from the BmsFaultInfo fields.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                shape = RoundedCornerShape(8.xfdp)
            )
            .clip(shape = RoundedCornerShape(8.xfdp))
            .clipToBounds(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(
                start = 20.xfdp,
                top = 0.dp,
                end = 21.xfdp,
                bottom = 0.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Modifier order matters here. The outer end padding of 5 spaces the badge from the
            // time text, background and clip then draw the dark rounded badge, and the inner
            // padding sets the space inside the badge around the grade text.
            Text(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 5.xfdp,
                    bottom = 0.dp
                )
                    .background(Color(0xFF585858), RoundedCornerShape(2.xfdp))
                    .clip(RoundedCornerShape(2.xfdp))
                    .padding(
                        horizontal = 8.xfdp,
                        vertical = 2.xfdp,
                    ),
                text = drivingBehaviorInfo.faultGrade.toString(),
                color = Color(0xFFFFFFFF),
                fontSize = 14.xfsp,
                fontWeight = FontWeight.Bold
            )
            // weight(1f) gives the time text the rest of the row, and its vertical padding of 15
            // sets the header height.
            Text(
                modifier = Modifier.weight(1f).padding(horizontal = 0.dp, vertical = 15.xfdp),
                text = "故障发生时间:${drivingBehaviorInfo.happenTime}",
                color = Color(0xFF333333),
                fontSize = 14.xfsp,
            )
        }

        DividerLineItem()
        Spacer(modifier = Modifier.height(11.xfdp))
        BmsFaultItemMsg(
            "报警类型：${drivingBehaviorInfo.faultType}",
        )
        BmsFaultItemMsg(
            "报警名称：${drivingBehaviorInfo.faultName}",
        )
        BmsFaultItemMsg(
            "故障码   ：${drivingBehaviorInfo.faultCode}",
        )

        BmsFaultItemMsg(
            "结束状态：${drivingBehaviorInfo.endState}",
        )
        BmsFaultItemMsg(
            "起始时间：${drivingBehaviorInfo.beginTime}",
        )
        // A null endTime renders as "--". The other fields are interpolated as they are.
        BmsFaultItemMsg(
            "结束时间：${drivingBehaviorInfo.endTime ?: "--"}",
        )

        Spacer(modifier = Modifier.height(14.xfdp))
    }

}


/**
 * One grey text line inside a fault card, with padding of 20 on the sides and 4 above and below,
 * using the function forms of xfdp and xfsp.
 */
@Composable
fun BmsFaultItemMsg(faultMsg: String, modifier: Modifier = Modifier) {
    Text(
        text = faultMsg,
        modifier = Modifier.padding(
            start = getXfdp(20),
            top = getXfdp(4),
            end = getXfdp(20),
            bottom = getXfdp(4)
        ),
        color = Color(0xFF666666),
        fontSize = getXfsp(14)
    )
}

/**
 * 故障弹出选择框
 * @param offset 弹窗的偏移量，单位为px
 * @param selectorItems 选项列表
 * @param onDismissRequest 弹窗关闭时回调
 * @param onSelectItem 选择某一个之后的回调，返回选中选项的值
 */
@Composable
fun <T> FaultSelectorPopupCompose(
    offset: IntOffset = IntOffset(
        0, 0
    ),

    selectorItems: List<TabItem<T>>,
    onDismissRequest: () -> Unit,
    onSelectItem: (T) -> Unit
) {
    // A full-size, zIndex-raised Box hosts the Popup, with 20 of horizontal padding. The pixel
    // offset passed in is handed straight to Popup.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = getXfdp(20), end = getXfdp(20))
            .zIndex(1f), contentAlignment = Alignment.Center
    ) {
        // onDismissRequest goes both to the Popup and to the list, so it runs when the popup
        // requests dismissal and again after an item is picked.
        Popup(
            offset = offset,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(excludeFromSystemGesture = true)
        ) {
            FaultMsgItems(selectorItems, onDismissRequest, onSelectItem)
        }
    }
}


@Composable
fun <T> FaultMsgItems(
    selectorItems: List<TabItem<T>>,
    onDismissRequest: () -> Unit,
    onSelectItem: (item: T) -> Unit
) {
    // The list is at least 40 and at most 160 high, so longer option lists scroll inside the
    // popup.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(40.xfdp, 160.xfdp)
            .background(color = Color.White)
    ) {
        // Items are keyed by position. A divider follows every item except the last, so three
        // options get two dividers.
        itemsIndexed(selectorItems, key = { index, _ -> index }) { index, item ->
            Text(
                modifier = Modifier.padding(start = 15.xfdp, top = 10.xfdp, end = 15.xfdp, bottom = 10.xfdp).clickable {
                    // The selection callback runs before dismiss. In the page, the model is
                    // updated and the list query starts before the open flag is cleared.
                    onSelectItem.invoke(item.item)
                    onDismissRequest()
                },
                text = item.title,
                color = Color.Black,
                fontSize = 13.xfsp,
                lineHeight = 13.xfsp
            )
            if (index != selectorItems.lastIndex) {
                HorizontalDivider(
                    thickness = 1.xfdp,
                    color = Color(0xFFEEEEEE)
                )
            }
        }
    }
}

/**
 * A label row with a trailing arrow. Only the arrow image is clickable, with a debounce, so taps
 * on the text do not call itemClick.
 */
@Composable
fun BmsWarningItem(
    label: String,
    itemClick: () -> Unit
) {
    Row (
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(start = 20.xfdp, end = 21.xfdp)
    ){
        Text(
            text = label,
            fontSize = 14.xfsp,
            color = Color(0xFF333333),
            modifier = Modifier.weight(1f).padding(vertical = 15.xfdp),
        )
        Image(
            painter = painterResource(R.mipmap.gray_right),
            contentDescription = "",
            modifier = Modifier
                .width(20.xfdp)
                .height(12.xfdp)
                .debouncedClickable {
                    itemClick.invoke()
                }
        )
    }
}

/**
 * Preview that renders the page with a fresh navigation controller and an empty vin.
 */
@Preview
@Composable
fun OtaRealPagePreview() {
    BmsFaultHistoryPage(
        rememberNavController(),
        ""
    )
}
