/*
 * Builds a Compose form that adds a maintenance record for the vehicle given by engineCode. The
 * outer page only forwards to the real page, which owns the form state. Service station, duration
 * and mileage live in local remembered state, while the maintenance date lives in the view model's
 * LiveData, which both the date input and the date picker write. A radio row switches between a
 * duration field and a mileage field, and only the selected one is shown. Pressing save hides the
 * soft keyboard, builds a submit action from all of this state and runs it at once.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.base.ex.toDateString
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.LabelValueItemWithRightInput
import com.mimenex.cloudService.basic.TimePickerViewComposable
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.DividerLineItem
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel
import com.mimenex.cloud_service.R
import kotlinx.coroutines.launch

@Composable
fun AddMaintenanceRecordOldPage(navController: NavHostController, engineCode: String) {
    // Forwards straight on, so callers supply no view model and the real page falls back to its
    // Hilt default.
    AddMaintenanceRecordOldRealPage(navController, engineCode)
}

/**
 * The view model parameter defaults to hiltViewModel(), so a caller can still pass its own
 * instance in.
 */
@Composable
fun AddMaintenanceRecordOldRealPage(navController: NavHostController, engineCode: String, addMaintenanceRecordViewModel: AddMaintenanceRecordViewModel = hiltViewModel()) {

    val navActions = remember(navController) {
        NavActions(navController)
    }
    // Runs on every recomposition, but remember keyed on navController hands over the same
    // NavActions instance unless the controller itself changes.
    addMaintenanceRecordViewModel.setupNavActions(navActions)

    val coroutineScope = rememberCoroutineScope()
    // The hosting view is kept so the save handler can reach its window insets controller to hide
    // the keyboard, and it is also passed to the submit action.
    val currentView = LocalView.current
    val snackBarHostState = remember { SnackbarHostState() }

    // Drives the CustomLoading overlay; the flag is handed to the submit action rather than set
    // anywhere in this page.
    val loading = remember {
        mutableStateOf(false)
    }

    val showTimePicker = remember {
        mutableStateOf(false)
    }

    // The LiveData value is null until something is written, so the date row below shows an empty
    // string in that case.
    val maintenanceTime = addMaintenanceRecordViewModel.addMaintenanceRecordTime.observeAsState()
    val serviceStation = remember {
        mutableStateOf("")
    }

    // True means the time mode (duration field) and false means the mileage mode; the form starts
    // in time mode.
    val selectedTimeSelected = remember {
        mutableStateOf(true)
    }
    // Duration and mileage are kept separately, and switching modes hides one field without
    // clearing it, so both values still reach the submit action.
    val duration = remember {
        mutableStateOf("")
    }
    val mileage = remember {
        mutableStateOf("")
    }
    // 加载框
    CustomLoading(
        visibility = loading,
        text = "提交中...",
    )
    
    // imePadding shrinks the content when the keyboard opens, so the inputs and the save button
    // stay visible above it.
    Scaffold(modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = "添加记录",
                showBack = true,
                backgroundColor = Color.Transparent, // 透明背景
                onBackClick = { addMaintenanceRecordViewModel.navigateUp() },
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(padding)// 使用传入的padding参数
        ) {

            // weight(1F) gives this column all the height left under the toolbar, which lets
            // BottomBtn's fillMaxSize with bottom arrangement push the button to the bottom edge.
            Column(modifier = Modifier
                .weight(1F)
                .padding(horizontal = 20.xfdp, vertical = 10.xfdp),
                verticalArrangement = Arrangement.spacedBy(18.xfdp)) {

                Column(modifier = Modifier
                    .padding(top = 1.xfdp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.xfdp))
                    .clip(RoundedCornerShape(8.xfdp))
                    .clipToBounds()) {

                    LabelValueItemWithRightInput(
                        label = "服务站", value = serviceStation.value, onValueChange = { serviceStation.value = it }
                    )

                    DividerLineItem()

                    // Tapping the row opens the picker. Any typed value also goes straight into
                    // the view model's LiveData, so the picker and the input share one source.
                    LabelValueItemWithRightInput(
                        label = "保养时间", value =  maintenanceTime.value ?: "", isTimeSelect = true, onClick = { showTimePicker.value = true },
                        onValueChange = { addMaintenanceRecordViewModel.addMaintenanceRecordTime.value = it }
                    )

                    DividerLineItem()

                    LabelValueItemWithRadioBtn(
                        label = "使用方式", isTimeSelect = selectedTimeSelected.value, onTimeClick = { selectedTimeSelected.value = true }, onMileageClick = { selectedTimeSelected.value = false }
                    )

                    DividerLineItem()

                    // Only one of the two inputs is composed at a time, chosen by the radio row
                    // above.
                    if (selectedTimeSelected.value) {

                        LabelValueItemWithRightInput(
                            label = "时间", value =  duration.value, onValueChange = { duration.value = it }, hiltMsg = "h"
                        )
                    } else {
                        LabelValueItemWithRightInput(
                            label = "里程", value =  mileage.value,  onValueChange = { mileage.value = it }, hiltMsg = "km"
                        )
                    }
                }

                BottomBtn {
                    // 提交前收起软键盘
                    ViewCompat.getWindowInsetsController(currentView)?.hide(WindowInsetsCompat.Type.ime())
                    // StartSubmitAction returns a function, and the trailing () calls it right
                    // away, so each tap builds the action from the state values at that moment.
                    StartSubmitAction(
                        loading, coroutineScope, addMaintenanceRecordViewModel, engineCode, selectedTimeSelected,
                        snackBarHostState, currentView, serviceStation, mileage, maintenanceTime, duration
                    )()
                }
            }

            // The picker exists only while the flag is true. Picking a date closes it and stores
            // the date in the view model, formatted with the yyyy-MM-dd pattern. Dismissing it
            // only closes it.
            if (showTimePicker.value) {
                TimePickerViewComposable(
                    showHour = false,
                    showMinute = false,
                    showSecond = false,
                    onTimeSelected = {
                        showTimePicker.value = false
                        addMaintenanceRecordViewModel.addMaintenanceRecordTime.value = it.toDateString("yyyy-MM-dd")
                    },
                    onDismiss = { showTimePicker.value = false }
                )
            }
        }
    }
}

/**
 * Fills whatever space its parent gives and aligns its content to the bottom. Taps go through the
 * project's debouncedClickable rather than plain clickable, and the handler defaults to doing
 * nothing.
 */
@Composable
fun BottomBtn(click: () -> Unit = {}) {
    Column(modifier = Modifier
        .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom) {

        Surface(modifier = Modifier
            .fillMaxWidth()
            .height(40.xfdp)
            .background(Color.White)) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.xfdp)
                    .background(Color(0xFFFB453F), RoundedCornerShape(4.xfdp))
                    .clip(RoundedCornerShape(4.xfdp))
                    .clipToBounds()
                    .debouncedClickable { click() },
                contentAlignment = Alignment.Center
            ) {
                Text(text = "保存", color = Color.White, fontSize = 15.xfsp)
            }

        }
    }
}

/**
 * Previews only the radio row with its defaults, so the time option shows as selected.
 */
@Preview
@Composable
fun DefaultPreview() {
    LabelValueItemWithRadioBtn(label = "使用方式")
}

/**
 * Stateless: the caller owns the selection. Because one boolean picks both the icons and the label
 * colours, the two options can never both appear selected. true shows time as selected with a red
 * label, and false does the same for mileage.
 */
@Composable
fun LabelValueItemWithRadioBtn(
    label: String,
    required: Boolean = false,
    isTimeSelect: Boolean = true,
    onTimeClick: () -> Unit = {},
    onMileageClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier.padding(start = 21.xfdp, end = 21.xfdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The red asterisk appears only when required is true. The form above never passes that
        // argument, so there it stays hidden.
        if (required) {
            Text(
                text = "*",
                modifier = Modifier.padding(vertical = 15.xfdp),
                color = Color(0xFFFB453F),
                fontSize = 14.xfsp
            )
        }
        // The label has a fixed 100 width, and the weighted Spacer after it pushes both radio
        // options to the right end of the row.
        Text(
            text = label,
            modifier = Modifier
                .width(100.xfdp)
                .padding(vertical = 15.xfdp),
            fontSize = 14.xfsp
        )


        Spacer(modifier = Modifier.weight(1F))

        // 按时间
        Image(
            painter = painterResource(if (isTimeSelect) R.mipmap.icon_radio_btn_select else R.mipmap.icon_radio_btn_unselect),
            contentDescription = "",
            modifier = Modifier.clickable {
                // Only reports the tap; the row changes nothing itself and redraws only when the
                // caller passes a new isTimeSelect.
                onTimeClick()
            }
        )

        Text(
            text = "时间",
            modifier = Modifier.padding(start = 5.xfdp),
            color = if (isTimeSelect) Color(0xFFFB453F) else Color.Black,
        )

        Spacer(modifier = Modifier.width(13.xfdp))

        // 按里程
        Image(
            painter = painterResource(if (isTimeSelect) R.mipmap.icon_radio_btn_unselect else R.mipmap.icon_radio_btn_select),
            contentDescription = "",
            modifier = Modifier.clickable{
                // Like the time option, this only calls back, and the caller decides whether the
                // selection actually changes.
                onMileageClick()
            }
        )

        Text(
            text = "里程",
            modifier = Modifier.padding(start = 5.xfdp),
            color = if (isTimeSelect) Color.Black else Color(0xFFFB453F),
        )
    }
}
