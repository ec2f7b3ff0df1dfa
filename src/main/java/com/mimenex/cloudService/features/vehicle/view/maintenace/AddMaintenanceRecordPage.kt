/*
 * Builds the Compose screen for adding a maintenance record for the vehicle given by engineCode.
 * The record time lives in the view model's addFuelRecordTime LiveData, observed here as state and
 * written by both the time row and the picker dialog. Mileage, address and phone are local
 * remembered strings, while each maintenance item's selection is pushed into the view model by id
 * through updateSelectedMaintenanceMsg. The save button hands all of this state, plus the snackbar
 * host, view and loading flag, to SubmitMaintenanceRecordAction, which supplies the click handler.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.LabelValueItemWithRightInput
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.basic.TimePickerViewComposable
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.DividerLineItem
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Entry point that only forwards its arguments, so the real page gets its view model from the
 * default hiltViewModel().
 */
@Composable
fun AddMaintenanceRecordPage(navController: NavHostController, engineCode: String) {
    AddMaintenanceRecordRealPage(navController, engineCode)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AddMaintenanceRecordRealPage(
    navController: NavHostController,
    engineCode: String,
    model: AddMaintenanceRecordViewModel = hiltViewModel()
) {
    // This runs on every recomposition, but remember(navController) keeps one NavActions instance
    // until the controller itself changes, so navigateUp in the toolbar always goes through the
    // current controller.
    model.setupNavActions(remember(navController) { NavActions(navController) })
    val scope = rememberCoroutineScope()
    val snack = remember { SnackbarHostState() }
    val view = LocalView.current
    val maintenanceMsgList = model.maintenanceMsgList
    // observeAsState yields null until the LiveData holds a value, which is why the time row falls
    // back to an empty string.
    val dt = model.addFuelRecordTime.observeAsState()
    // Plain remember, not rememberSaveable, so mileage, address and phone are lost when the page
    // leaves composition.
    val mileage = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    val phoneNumber = remember { mutableStateOf("") }

    val expanded = remember { mutableStateOf(false) }
    // CustomLoading reads this flag as its visibility, and the same MutableState goes into the
    // submit action, so whatever that action writes shows or hides the overlay.
    val isSubmittingState = remember { mutableStateOf(false) }
    //Loading
    CustomLoading(
        visibility = isSubmittingState,
        text = "提交中..."
    )
    // imePadding lets the soft keyboard push the content up instead of covering the input rows.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                "添加记录",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = { model.navigateUp() }
            )
        },
        snackbarHost = { SnackbarHost(snack) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            // weight(1f) gives this column the height left over by the parent, and the bottom
            // button inside it relies on that bounded height to sit at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = getXfdp(19), vertical = getXfdp(15)),
                verticalArrangement = Arrangement.spacedBy(getXfdp(10))
            ) {
                Text("保养信息（必填）")
                Column(
                    modifier =
                        Modifier
                            .padding(top = getXfdp(1))
                            .fillMaxWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(getXfdp(8))
                            )
                            .clip(RoundedCornerShape(getXfdp(8)))
                            .clipToBounds()
                ) {
                    // Tapping the row only flips expanded; the picker further down does the actual
                    // selection and closes itself.
                    LabelValueItemWithRightInput(
                        label = "时间",
                        value = dt.value ?: "",
                        isTimeSelect = true,
                        onValueChange = { newValue: String ->
                            model.addFuelRecordTime.value = newValue
                        },
                        onClick = {
                            expanded.value = !expanded.value
                        }
                    )
                    DividerLineItem()
                    LabelValueItemWithRightInput(
                        label = "总里程",
                        value = mileage.value,
                        onValueChange = { newValue: String ->
                            if (newValue.matches("^[0-9]*\$".toRegex())) {
                                mileage.value = newValue
                            }
                        }
                    )
                    DividerLineItem()
                    Text(modifier = Modifier.padding(start = getXfdp(21), top = getXfdp(15), end = getXfdp(21)), text = "保养内容")
                    FlowRow(
                        modifier =
                            Modifier.padding(
                                start = getXfdp(21),
                                top = getXfdp(15),
                                end = getXfdp(21),
                                bottom = getXfdp(20)
                            ),
                        horizontalArrangement = Arrangement.spacedBy(getXfdp(16)),
                        verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                        maxItemsInEachRow = 2
                    ) {
                        // Each item's selected flag is remembered by its call position inside this
                        // loop rather than by item id, and it always starts unselected whatever
                        // the view model already holds.
                        maintenanceMsgList.forEach({ item ->
                            val isItem1Selected = remember { mutableStateOf(false) }
                            RoundedTextWithBorder(
                                modifier = Modifier.weight(1f),
                                text = item.maintenContent ?: "--",
                                textSize = getXfsp(14),
                                horizontalPad = getXfdp(7),
                                verticalPad = getXfdp(4),
                                bkgColor = if (isItem1Selected.value) Color(0xFFFFF5F5) else Color.White,
                                textColor = Color(0xFF333333),
                                borderColor = if (isItem1Selected.value) Color(0xFFFB453F) else Color(0xFFEEEEEE),
                                onClick = {
                                    isItem1Selected.value = !isItem1Selected.value
                                    if (isItem1Selected.value) {
                                        // Selecting notifies the view model at once, while
                                        // deselecting goes through a coroutine in the composition
                                        // scope and runs after the click returns. An item with a
                                        // null id only changes color and never reaches the view
                                        // model.
                                        item.id?.let { model.updateSelectedMaintenanceMsg(it, true) }
                                    } else {
                                        scope.launch {
                                            item.id?.let { model.updateSelectedMaintenanceMsg(it, false) }
                                        }
                                    }
                                }
                            )
                        })
                    }
                }
                // Optional section; nothing here blocks the save button from being built.
                Text("服务站信息（选填）")
                Column(
                    modifier =
                        Modifier
                            .padding(top = getXfdp(1))
                            .fillMaxWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(getXfdp(8))
                            )
                            .clip(RoundedCornerShape(getXfdp(8)))
                            .clipToBounds()
                ) {
                    // Address text is stored exactly as typed, with no filtering.
                    LabelValueItemWithRightInput(
                        label = "地址",
                        value = address.value,
                        onValueChange = { newValue: String ->
                            address.value = newValue
                        }
                    )
                    DividerLineItem()
                    // Unlike mileage, the phone field has no digit filter, so any characters are
                    // kept.
                    LabelValueItemWithRightInput(
                        label = "电话",
                        value = phoneNumber.value,
                        onValueChange = { newValue: String ->
                            phoneNumber.value = newValue
                        }
                    )
                }
                // The submit action gets the MutableState holders rather than their current
                // strings, so it can read the values and set the loading flag. The snackbar host
                // and view let it report results on this screen.
                SaveMsgBottomBtn(onClick = SubmitMaintenanceRecordAction(
                    isSubmittingState, scope, model, engineCode, snack, view, mileage, address, phoneNumber
                ))
            }
            //时间选择弹窗
            if (expanded.value) {
                // Hour, minute and second columns are hidden, but the result is still formatted as
                // "yyyy-MM-dd HH:mm" in the default locale. The time part then comes from whatever
                // the returned Date carries. The dialog is closed before the string is written
                // back through a launched coroutine, and dismissing it leaves the stored time
                // unchanged.
                TimePickerViewComposable(
                    showHour = false,
                    showMinute = false,
                    showSecond = false,
                    onTimeSelected = { date ->
                        val timeStr = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
                        //2022-01-01 00:00
                        expanded.value = false
                        scope.launch { model.addFuelRecordTime.value = timeStr }
                    },
                    onDismiss = {
                        expanded.value = false
                    }
                )
            }
        }
    }
}

/**
 * Fills all the space it is given and stacks its content at the bottom, so the red 40dp save bar
 * ends up at the foot of the form column. Clicks are routed through debouncedClickable.
 */
@Composable
fun SaveMsgBottomBtn(
    onClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // The Surface and its white background sit behind the rounded red Box. Because background
        // is drawn before clip, the clip only trims what the Box draws afterwards.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(getXfdp(40))
                .background(color = Color.White),
            content = {
                // 这里才是真正的 content
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getXfdp(40))
                        .background(
                            shape = RoundedCornerShape(getXfdp(4)),
                            color = Color(0xFFFB453F)
                        )
                        .clip(shape = RoundedCornerShape(getXfdp(4)))
                        .clipToBounds()
                        .debouncedClickable { onClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "保存",
                        color = Color.White,
                        fontSize = getXfsp(15)
                    )
                }
            }
        )
    }
}

/**
 * Shows two toggle chips side by side, each flipping its own MutableState on click. The colors
 * follow the same selected and unselected scheme as the chips in the form, except for the second
 * chip's selected border color. remember keyed on the state object keeps each click lambda stable
 * until a different state is passed in.
 */
@Composable
fun MaintenanceItem(
    title1: String,
    item1: MutableState<Boolean>,
    title2: String,
    item2: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(getXfdp(16)),
        verticalAlignment = Alignment.Top

    ) {
        // weight(1f) on both chips splits the row evenly after the 16dp spacing, whatever the
        // title lengths.
        RoundedTextWithBorder(
            modifier = Modifier.weight(1f),
            text = title1,
            textSize = getXfsp(14),
            horizontalPad = getXfdp(7),
            verticalPad = getXfdp(4),
            bkgColor = if (item1.value) Color(0xFFFFF5F5) else Color(0xFFFFFFFF),
            textColor = Color(0xFF333333),
            borderColor = (if (item1.value) Color(0xFFFB453F) else Color(0xFFEEEEEE)),
            onClick = remember(item1) {
                { item1.value = !item1.value }
            }
        )
        // Mirrors the first chip but reads and writes item2, so the two selections are fully
        // independent.
        RoundedTextWithBorder(
            modifier = Modifier.weight(1f),
            text = title2,
            textSize = getXfsp(14),
            horizontalPad = getXfdp(7),
            verticalPad = getXfdp(4),
            bkgColor = if (item2.value) Color(0xFFFFF5F5) else Color(0xFFFFFFFF),
            textColor = Color(0xFF333333),
            borderColor = (if (item2.value) Color(0xFFFF4343) else Color(0xFFEEEEEE)),
            onClick = remember(item2) {
                { item2.value = !item2.value }
            }
        )
    }
}
