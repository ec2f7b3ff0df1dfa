/*
 * Builds the Compose screen that adds a fuel record for the vehicle given by engineCode, or edits
 * an existing one, with FuelTankLevelViewModel behind it. The outer composable passes its route
 * arguments to the real page, which hands them to the view model and then builds the form. The
 * time is held in the view model's LiveData, while location, volume and pay are held in state
 * remembered by the composable. On save, all four values are copied back into the model before the
 * add or update call is made. The result is shown as a hud message or a snackbar, and a success
 * pops back with a result.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.toDateString
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.LabelValueItemWithRightInput
import com.mimenex.cloudService.basic.TimePickerViewComposable
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.DividerLineItem
import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel
import kotlinx.coroutines.launch

/**
 * Entry point for navigation: it passes every route argument unchanged and lets the real page
 * obtain its view model from Hilt.
 */
@Composable
fun FuelTankLevelAddRecordPage(
    navController: NavHostController,
    engineCode: String,
    recordId: String,
    dt: String,
    location: String,
    userFuelPay: String,
    userFuelVolume:String
) {
    FuelTankLevelAddRecordRealPage(navController,engineCode,recordId,dt,location,userFuelPay,userFuelVolume)
}
@Composable
fun FuelTankLevelAddRecordRealPage(
    navController: NavHostController,
    engineCode: String,
    recordId: String,
    dt: String,
    location: String,
    userFuelPay: String,
    userFuelVolume:String,
    model: FuelTankLevelViewModel = hiltViewModel()
) {
    val navActions = remember(navController) { NavActions(navController) }
    // These calls are not in an effect, so the navigation actions and route values are given to
    // the model again each time the page recomposes, not only once.
    model.setupNavActions(navActions)
    model.updateRecordDateOfUpgrade(engineCode,recordId,dt,location,userFuelPay,userFuelVolume)
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    // The current View, not a Context, is the object the HudHelper calls below receive.
    val context = LocalView.current
    // Drives the CustomLoading overlay: it is set true before the request starts and false once it
    // returns, whatever the result.
    val addLoading = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false)}
    val isUpgradeRecord = model.isUpgradeRecord.observeAsState()
    val addFuelRecordTime = model.addFuelRecordTime.observeAsState()
    // remember has no keys, so each field reads uiStateOfUpgrade only on first composition, with
    // null becoming an empty string. The update call above runs before these reads. Later changes
    // to uiStateOfUpgrade do not refresh the fields.
    val locationState = remember { mutableStateOf(model.uiStateOfUpgrade.location ?: "") }
    val payState = remember { mutableStateOf(model.uiStateOfUpgrade.userFuelPay ?: "") }
    val volumeState = remember { mutableStateOf(model.uiStateOfUpgrade.userFuelVolume ?: "") }
    CustomLoading(addLoading, text = "提交中...")
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar("添加记录", showBack = true, backgroundColor = Color.Transparent, onBackClick = {
                model.navigateUp()
            })
        },snackbarHost = {
            SnackbarHost(snackBarHostState)
        }) { padding ->Column (modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF4F5F7))
        .padding(padding)){
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 20.xfdp, vertical = 10.xfdp),
            verticalArrangement = Arrangement.spacedBy(18.xfdp),
        ) {
            Column(modifier = Modifier
                .padding(top = 1.xfdp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.xfdp))
                .clip(RoundedCornerShape(8.xfdp))
                .clipToBounds()) {
                // Typing writes straight to the view model's time LiveData, and the click callback
                // opens the time picker shown at the bottom of the page.
                LabelValueItemWithRightInput("时间",addFuelRecordTime.value ?: "", "",true,true, {
                    model.addFuelRecordTime.value = it
                },{
                    showTimePicker.value = true
                })
                DividerLineItem()
                LabelValueItemWithRightInput("地点",locationState.value, onValueChange = {
                    locationState.value = it
                })
                DividerLineItem()
                // Volume and pay stay raw strings here. They are passed to the model without any
                // parsing.
                LabelValueItemWithRightInput("加油(L)", volumeState.value, "", true, onValueChange = { volumeState.value = it })
                DividerLineItem()
                LabelValueItemWithRightInput("花费(元)", payState.value, "", true, onValueChange = { payState.value = it })
            }
            BottomBtn {
                addLoading.value = true
                coroutineScope.launch {
                    // Only an explicit false takes the add path. If isUpgradeRecord has not
                    // emitted yet, its value is null, so the update path runs. Both paths use the
                    // !! operator on the time, which throws if the time LiveData is still null.
                    val pair = if(isUpgradeRecord.value == false) {
                        model.updateRecordDate(engineCode, model.addFuelRecordTime.value!!, locationState.value, payState.value, volumeState.value)
                        model.addFuelRecord()
                    } else {
                        // The record id for an update comes from the model's stored state, not
                        // from the route argument, and falls back to an empty string.
                        val uistateRecordId = model.uiStateOfUpgrade.recordId ?: ""
                        model.updateRecordDateOfUpgrade(engineCode, uistateRecordId, model.addFuelRecordTime.value!!, locationState.value, payState.value, volumeState.value)
                        model.updateFuelRecord()
                    }
                    addLoading.value = false
                    // The request yields either false or a LiveDataWrapper
                    if (pair != false) {
                        // A result that is neither false nor a LiveDataWrapper ends here and shows
                        // no message.
                        if (pair is LiveDataWrapper<*>) {
                            // A failed request shows an error, using the server's message if
                            // present, otherwise the default failure text.
                            if (!pair.success) {
                                val message = pair.error?.errorMessage ?: "添加或更新加油记录失败！"
                                HudHelper.showErrorMessage(context, message)
                            } else if (pair.data == false) {
                                val message = pair.error?.errorMessage ?: "添加或更新加油记录失败！"
                                HudHelper.showWarningMessage(context, message)
                            } else if (pair.data == true) {
                                HudHelper.showSuccessMessage(context, if(isUpgradeRecord.value == true) "更新加油记录成功！" else "添加加油记录成功！")
                                model.popBackStackWithResult("backToFuelTankLevelPage","true")
                            }
                        }
                    } else {
                        // showSnackbar suspends, so it runs inside the launched coroutine and
                        // shows the model's submitMsg.
                        snackBarHostState.showSnackbar(model.submitMsg)
                    }
                }
            }
        }
        // The picker is drawn over the form while the flag is set. A selected time is formatted as
        // "yyyy-MM-dd HH:mm:ss" and written into the same LiveData the time field reads.
        if(showTimePicker.value) {
            TimePickerViewComposable(onTimeSelected = { timeMills ->
                showTimePicker.value = false
                val dateStr = timeMills.toDateString("yyyy-MM-dd HH:mm:ss")
                model.addFuelRecordTime.value = dateStr
            }, onDismiss = {
                showTimePicker.value = false
            })
        }
    }
    }
}
@Composable
fun BottomBtn(click: () -> Unit = {}) {
    // Inside the weighted column, fillMaxSize takes the height left after the form card.
    // Arrangement.Bottom then places the button at the bottom of the screen, above the keyboard
    // inset.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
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
                    .debouncedClickable {
                        click.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text("保存", color = Color.White, fontSize = 15.xfsp)
            }
        }
    }
}
