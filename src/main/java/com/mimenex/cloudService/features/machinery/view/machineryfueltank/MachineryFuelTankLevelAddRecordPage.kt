/*
 * Builds a Compose form for adding a fuel record to a machine. The form has a time row, inputs for
 * location, refuel volume and cost, and a save button pinned to the bottom. The public entry point
 * forwards its route arguments to the real page. The real page gets the view model through Hilt,
 * gives it navigation actions and the arguments, then seeds three local text states from
 * uiStateOfUpgrade. Text edits stay in those local states until save, when they go with the
 * loading flag, snackbar host and upgrade flag to SubmitRecordClick.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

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
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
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
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.LabelValueItemWithRightInput
import com.mimenex.cloudService.basic.TimePickerViewComposable
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.DividerLineItem

/**
 * Keeps the route-facing signature free of a view model parameter; the real page fills that from
 * hiltViewModel() by default.
 */
@Composable
fun MachineryFuelTankLevelAddRecordPage(
    navController: NavHostController,
    engineCode: String,
    recordId: String,
    dt: String,
    location: String,
    userFuelPay: String,
    userFuelVolume: String,
) {
    MachineryFuelTankLevelAddRecordRealPage(
        navController,
        engineCode,
        recordId,
        dt,
        location,
        userFuelPay,
        userFuelVolume,
    )
}

/**
 * The view model is a defaulted parameter, so a caller may pass one; otherwise hiltViewModel()
 * supplies the instance for the current ViewModelStoreOwner.
 */
@Composable
fun MachineryFuelTankLevelAddRecordRealPage(
    navController: NavHostController,
    engineCode: String,
    recordId: String,
    dt: String,
    location: String,
    userFuelPay: String,
    userFuelVolume: String,
    maFuelTankLevelViewModel: MachineryFuelTankLevelViewModel = hiltViewModel(),
) {
    // NavActions is rebuilt only when navController changes, but setupNavActions below runs on
    // every recomposition with that remembered instance.
    val navActions = remember(navController) { NavActions(navController) }
    maFuelTankLevelViewModel.setupNavActions(navActions)

    // Runs on every recomposition of this body and comes before the remember blocks below, which
    // read uiStateOfUpgrade only on first composition.
    maFuelTankLevelViewModel.updateRecordDateOfUpgrade(engineCode, recordId, dt, location, userFuelPay, userFuelVolume)

    val scope = rememberCoroutineScope()
    val dramaSnackBarHost = remember { SnackbarHostState() }
    val localView = LocalView.current
    // isLoading is shared by the CustomLoading overlay and SubmitRecordClick.
    val isLoading = remember { mutableStateOf(false) }
    // dateExpanded decides whether TimePickerViewComposable is shown; the time row sets it true
    // and the picker's dismiss sets it false.
    val dateExpanded = remember { mutableStateOf(false) }
    // observeAsState without an initial value yields null until the LiveData holds a value, so
    // both of these states are nullable.
    val isUpgradeRecord = maFuelTankLevelViewModel.isUpgradeRecord.observeAsState()
    val record = maFuelTankLevelViewModel.addFuelRecordTime.observeAsState()
    // These three names shadow the parameters of the same name, so from here on they mean local
    // editable state. remember has no key, so each value is copied from uiStateOfUpgrade once,
    // with null becoming an empty string, and later changes to uiStateOfUpgrade do not reseed
    // them.
    val location = remember { mutableStateOf(maFuelTankLevelViewModel.uiStateOfUpgrade.location ?: "") }
    val userFuelVolume = remember { mutableStateOf(maFuelTankLevelViewModel.uiStateOfUpgrade.userFuelVolume ?: "") }
    val userFuelPay = remember { mutableStateOf(maFuelTankLevelViewModel.uiStateOfUpgrade.userFuelPay ?: "") }
    CustomLoading(isLoading, text = "提交中...")
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = "添加记录",
                showBack = true,
                backgroundColor = Color.Transparent,
                onBackClick = NavigateUpClick(maFuelTankLevelViewModel),
            )
        },
        snackbarHost = {
            SnackbarHost(dramaSnackBarHost)
        },
        content = { inner ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(0xFFF4F5F7))
                    .padding(paddingValues = inner)
            ) {
                // weight(1f) gives this column all the height its siblings leave, which lets
                // BottomBtn's fillMaxSize push the button to its bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.xfdp, vertical = 10.xfdp),
                    verticalArrangement = Arrangement.spacedBy(18.xfdp)
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = 1.xfdp)
                            .fillMaxWidth()
                            .background(
                                Color.White,
                                RoundedCornerShape(8.xfdp)
                            )
                            .clip(RoundedCornerShape(8.xfdp))
                            .clipToBounds()
                    ) {
                        // Shows an empty string while addFuelRecordTime is null. Tapping opens the
                        // picker, and typed changes go through AddFuelRecordTimeSetter to the view
                        // model instead of local state.
                        LabelValueItemWithRightInput(
                            label = "时间",
                            value = readDt(dtState = record) ?: "",
                            onClick = {
                                dateExpanded.value = true
                            },
                            isTimeSelect = true,
                            onValueChange = {
                                AddFuelRecordTimeSetter(maFuelTankLevelViewModel)(it)
                            }
                        )
                        DividerLineItem()
                        // Location, volume and cost edit only the local states; nothing here
                        // passes them to the view model before save.
                        LabelValueItemWithRightInput(
                            label = "地点",
                            value = readLocation(location = location),
                            onValueChange = {
                                writeLocation(location, it)
                            }
                        )
                        DividerLineItem()
                        LabelValueItemWithRightInput(
                            label = "加油(L)",
                            value = readVolume(userFuelVolume = userFuelVolume),
                            onValueChange = {
                                writeVolume(userFuelVolume, it)
                            }
                        )
                        DividerLineItem()
                        LabelValueItemWithRightInput(
                            label = "花费(元)",
                            value = readPay(userFuelPay = userFuelPay),
                            onValueChange = {
                                writePay(userFuelPay, it)
                            }
                        )
                    }
                    // Receives the state holders themselves rather than their current values,
                    // along with engineCode and the snackbar host used for feedback.
                    BottomBtn(
                        SubmitRecordClick(
                            isLoading,
                            scope,
                            maFuelTankLevelViewModel,
                            engineCode,
                            dramaSnackBarHost,
                            localView,
                            isUpgradeRecord,
                            location,
                            userFuelPay,
                            userFuelVolume
                        )
                    )
                }
                // The picker is in the composition only while dateExpanded is true;
                // DateSelectedHandler also receives dateExpanded along with the view model.
                if (dateExpanded.value) {
                    TimePickerViewComposable(
                        onTimeSelected = {
                            DateSelectedHandler(dateExpanded, maFuelTankLevelViewModel)(it)
                        },
                        onDismiss = {
                            dateExpanded.value = false
                        }
                    )
                }
            }
        }
    )
}

/**
 * Fills the space it is given and aligns a full-width save button to its bottom; the default click
 * does nothing.
 */
@Composable
fun BottomBtn(
    click: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.xfdp)
                .background(color = Color.White)
        ) {
            // The red rounded Box, not the Surface, carries the tap, which reaches click through
            // debouncedClickable.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.xfdp)
                    .background(
                        color = Color(0xFFFB453F),
                        shape = RoundedCornerShape(4.xfdp)
                    )
                    .clip(RoundedCornerShape(4.xfdp))
                    .clipToBounds()
                    .debouncedClickable {
                        click()
                    },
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
 * Each read/write pair only gets or sets the holder's value; a write makes Compose recompose
 * whatever read that holder.
 */
internal fun readLocation(location: MutableState<String>): String = location.value

internal fun writeLocation(location: MutableState<String>, value: String) {
    location.value = value
}

internal fun readVolume(userFuelVolume: MutableState<String>): String = userFuelVolume.value

internal fun writeVolume(userFuelVolume: MutableState<String>, value: String) {
    userFuelVolume.value = value
}

internal fun readPay(userFuelPay: MutableState<String>): String = userFuelPay.value

internal fun writePay(userFuelPay: MutableState<String>, value: String) {
    userFuelPay.value = value
}

/**
 * Returns null until addFuelRecordTime has a value; the time row turns that null into an empty
 * string.
 */
private fun readDt(dtState: State<String?>): String? = dtState.value

/**
 * Stays null until isUpgradeRecord holds a value, so a caller must handle null apart from false.
 */
internal fun readIsUpgradeRecord(isUpgradeRecord: State<Boolean?>): Boolean? {
    return isUpgradeRecord.value
}
