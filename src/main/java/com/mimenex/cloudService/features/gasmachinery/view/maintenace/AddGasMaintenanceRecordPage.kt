/*
 * Builds a Compose form for adding a maintenance record for the engine given by engineCode. The
 * entry composable hands off to a page that gets its view model from Hilt, gives it NavActions,
 * and keeps most form fields in remembered state: service station, usage mode, hours, mileage,
 * loading flag and picker visibility. The maintenance time is the exception; it lives in the view
 * model's LiveData and is written both by the text field and by the date picker callback from
 * DatePickedAction. On save, the button runs the lambda returned by
 * AddGasMaintenanceRecordSubmitAction, which receives every state holder together with the
 * snackbar host and the view.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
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
import com.mimenex.cloudService.features.gasmachinery.vm.AddGasMaintenanceRecordViewModel
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.DividerLineItem
import com.mimenex.cloud_service.R
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun AddGasMaintenanceRecordPage(
    navController: NavHostController,
    engineCode: String
) {
    // Passes engineCode straight through, so the real page's view model parameter falls back to
    // its hiltViewModel() default.
    AddGasMaintenanceRecordRealPage(navController, engineCode)
}

//添加保养记录
@Composable
fun AddGasMaintenanceRecordRealPage(
    navController: NavHostController,
    engineCode: String,
    addGasMaintenanceRecordViewModel: AddGasMaintenanceRecordViewModel = hiltViewModel()
) {

    // Keyed on navController, so a new NavActions is built only when the controller itself
    // changes, not on every recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    // This runs on each recomposition, so the view model holds NavActions before the toolbar back
    // click calls navigateUp.
    addGasMaintenanceRecordViewModel.setupNavActions(navActions)
    val coroutineScope = rememberCoroutineScope()

    // Despite its name, this holds the current Android View from LocalView rather than a Context,
    // and it is passed on to the submit action.
    val context = LocalView.current
    val snackbarHostState = remember { SnackbarHostState() }
    val isLoading = remember { mutableStateOf(false) }
    val timePickerVisible = remember { mutableStateOf(false) }
    // Before the LiveData has a value this reads null, which the time field below shows as an
    // empty string.
    val maintenanceTime = addGasMaintenanceRecordViewModel.addGasMaintenanceRecordTime.observeAsState()
    val selectServiceStation = remember { mutableStateOf("") }
    // True selects the hours input and false the mileage input, and the radio row below switches
    // it.
    val isMaintenanceTime = remember { mutableStateOf(true) }
    // Hours and mileage are kept in separate states, so switching mode hides one field without
    // clearing what was typed into it.
    val mileage = remember { mutableStateOf("") }
    val hour = remember { mutableStateOf("") }
    // The loading overlay reads isLoading, the same holder that is handed to the submit action.
    CustomLoading(isLoading, text = "提交中...")

    //页面结构
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = "添加记录",
                showBack = true,
                backgroundColor = Color.Transparent,
                onBackClick = { addGasMaintenanceRecordViewModel.navigateUp() }
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { paddingValues: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) makes this column fill the height left over, which lets BottomBtn's
            // fillMaxSize column with bottom arrangement push the save button to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = 20.xfdp,
                        vertical = 10.xfdp
                    ),
                verticalArrangement = Arrangement.spacedBy(18.xfdp),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = 1.xfdp)
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LabelValueItemWithRightInput(
                        label = "服务站",
                        value = selectServiceStation.value,
                        onValueChange = { selectServiceStation.value = it }
                    )
                    DividerLineItem()
                    // Typed text goes straight into the view model's LiveData value, and clicking
                    // the field opens the date picker by setting timePickerVisible.
                    LabelValueItemWithRightInput(
                        label = "保养时间",
                        value = maintenanceTime.value ?: "",
                        isTimeSelect = true,
                        onValueChange = {
                            addGasMaintenanceRecordViewModel.addGasMaintenanceRecordTime.value = it
                        },
                        onClick = {
                            timePickerVisible.value = true
                        }
                    )
                    DividerLineItem()
                    // The callbacks only flip isMaintenanceTime, so the radio row holds no state
                    // of its own.
                    LabelValueItemWithRadioBtn(
                        label = "使用方式",
                        isTimeSelect = isMaintenanceTime.value,
                        onTimeClick = {
                            isMaintenanceTime.value = true
                        },
                        onMileageClick = {
                            isMaintenanceTime.value = false
                        }
                    )
                    DividerLineItem()
                    // Only the chosen input is composed, and submit gets both the mode flag and
                    // both values.
                    if (isMaintenanceTime.value) {
                        LabelValueItemWithRightInput(
                            label = "时间",
                            value = hour.value,
                            hiltMsg = "h",
                            onValueChange = {
                                hour.value = it
                            }
                        )
                    } else {
                        LabelValueItemWithRightInput(
                            label = "里程",
                            value = mileage.value,
                            hiltMsg = "km",
                            onValueChange = {
                                mileage.value = it
                            }
                        )
                    }
                }
                // The submit action receives the state holder objects rather than snapshots of
                // their values, along with engineCode and the snackbar host.
                BottomBtn(
                    AddGasMaintenanceRecordSubmitAction(
                        isLoading,
                        coroutineScope,
                        addGasMaintenanceRecordViewModel,
                        engineCode,
                        isMaintenanceTime,
                        snackbarHostState,
                        context,
                        selectServiceStation,
                        mileage,
                        maintenanceTime,
                        hour
                    )
                )
            }
            // Hour, minute and second columns are turned off, so only date parts are offered;
            // DatePickedAction gets the visibility state and the view model for handling the pick.
            if (timePickerVisible.value) {
                TimePickerViewComposable(
                    showHour = false,
                    showMinute = false,
                    showSecond = false,
                    onTimeSelected = DatePickedAction(timePickerVisible, addGasMaintenanceRecordViewModel),
                    onDismiss = {
                        timePickerVisible.value = false
                    })
            }
        }
    }
}

/**
 * Draws a full-width, 40-unit-high red "保存" button at the bottom of whatever space it is given,
 * and calls click through debouncedClickable; the default click does nothing.
 */
@Composable
fun BottomBtn(click: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.xfdp)
                .background(Color.White)
        ) {

            // The background is painted with the rounded shape and then clipped to the same shape,
            // so both the fill and the click area keep the 4-unit corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.xfdp)
                    .background(Color(0xFFFB453F), RoundedCornerShape(4.xfdp))
                    .clip(RoundedCornerShape(4.xfdp))
                    .clipToBounds()
                    .debouncedClickable(onClick = { click() }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "保存",
                    color = Color.White,
                    fontSize = 15.xfsp
                )
            }
        }
    }
}

/**
 * Renders the radio row with its defaults: not required, time selected, and both clicks as no-ops.
 */
@Composable
fun DefaultPreview() {
    LabelValueItemWithRadioBtn(label = "使用方式")
}

/**
 * Shows a label and two radio options, "时间" and "里程", whose icons and text colours both come from
 * the single isTimeSelect flag, so exactly one option always looks selected; the caller owns that
 * flag and updates it through the two callbacks.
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
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The red asterisk is composed only when required is true, so it shifts the label right by
        // its own width.
        if (required) {
            Text(
                text = "*",
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.xfdp),
                color = Color(0xFFFB453F),
                fontSize = 14.xfsp
            )
        }
        // The fixed width of 100 units holds the label column at the same size whatever the label
        // text.
        Text(
            text = label,
            modifier = Modifier
                .width(100.xfdp)
                .padding(horizontal = 0.dp, vertical = 15.xfdp),
            fontSize = 14.xfsp
        )
        // The weighted spacer takes up all free width, pushing both options against the right
        // padding.
        Spacer(modifier = Modifier.weight(1f))
        // Only the icon is clickable; tapping the "时间" text next to it does nothing.
        Image(
            painter = painterResource(
                id = if(isTimeSelect) R.mipmap.icon_radio_btn_select else R.mipmap.icon_radio_btn_unselect ),
            contentDescription = "",
            modifier = Modifier.clickable(onClick = {
                onTimeClick()
            })
        )
        Text(
            text = "时间",
            modifier = Modifier.padding(start = 5.xfdp),
            color = if (isTimeSelect) Color(0xFFFB453F) else Color.Black
        )
        Spacer(modifier = Modifier.width(13.xfdp))
        // The icon choice is the reverse of the first option's, so with isTimeSelect true this one
        // shows unselected, and with false it shows selected.
        Image(
            painter = painterResource(
                id = if(isTimeSelect) R.mipmap.icon_radio_btn_unselect else R.mipmap.icon_radio_btn_select),
            contentDescription = "",
            modifier = Modifier.clickable(onClick = {
                onMileageClick()
            })
        )
        // The text colour is also the reverse of the first option's, so the selected option's text
        // is red and the other's is black.
        Text(
            text = "里程",
            modifier = Modifier.padding(start = 5.xfdp),
            color = if (isTimeSelect) Color.Black else Color(0xFFFB453F)
        )
    }
}
