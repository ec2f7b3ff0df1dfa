/*
 * Builds the add-engine form screen around an AddEngineViewModel from Hilt. The view model owns
 * the field values, HUD message state and navigation flags, while this composable keeps only the
 * open or closed flag of each local dialog. Rows write back through view-model callbacks or small
 * action objects. Two LaunchedEffects turn view-model state into HUD messages and a back-stack
 * result, and the brand page's answer comes back under the "vehicleBrand" result key. Submission
 * starts from the bottom button or from the coupon confirmation dialog.
 */
package com.mimenex.home.view.myengine.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.findActivity
import com.mimenex.base.ex.xfdp
import com.mimenex.base.scan.ScanMaster
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.datepicker.CustomDatePicker
import com.mimenex.base.widget.dialog.CustomConfirmDialog
import com.mimenex.base.widget.dialog.CustomSelectBottomDialog
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.media.MediaSelectionBottomSheet
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.scanner.HudMessageState
import com.mimenex.home.view.scanner.ScannerFormsArgumentSection
import com.mimenex.home.view.scanner.ScannerFormsSelectableSection
import com.mimenex.unitrade.utils.DateUtils
import kotlinx.coroutines.launch

/**
 * 添加发动机: 发动机编号(输入/扫码/行驶证识别)、行业、用途、整车品牌、购车日期、车牌号, 校验后提交
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddEnginePage(navController: NavHostController) {
    // view is the anchor passed to every HudHelper call below.
    val context = LocalContext.current
    val view = LocalView.current
    // One scope tied to this composition. Scan results, submit and coupon confirmation are
    // launched in it and are cancelled if the page leaves composition.
    val scope = rememberCoroutineScope()
    val viewModel: AddEngineViewModel = hiltViewModel()
    // Remembered per navController, so recompositions hand the same NavActions to setupNavActions,
    // which still runs on every recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    viewModel.setupNavActions(navActions)
    val uiState = viewModel.uiState
    // rawData decides which selectable rows stay clickable: a row is clickable only while its
    // matching rawData field is null or empty.
    val rawData = viewModel.rawData
    // Visibility flags, one per dialog. remember keeps them across recompositions only, not after
    // the page leaves composition.
    val showIndustrySelectDialog = remember { mutableStateOf(false) }
    val showVehiclePurposeDialog = remember { mutableStateOf(false) }
    val showMediaSelectionDialog = remember { mutableStateOf(false) }
    val showBuyDateDialog = remember { mutableStateOf(false) }
    // Holds the loading snackbar so that a later message state can dismiss it.
    val progressBar = remember { mutableStateOf<CustomSnackbar?>(null) }

    // Restarts whenever messageState changes. Loading shows a progress snackbar and stores it.
    // Error, Success and Warning show their message. Any other state dismisses the stored snackbar
    // if it is still shown.
    LaunchedEffect(viewModel.messageState) {
        when (val state = viewModel.messageState) {
            HudMessageState.Loading -> progressBar.value = HudHelper.showInProcessMessage(view, "请求中...")
            is HudMessageState.Error -> HudHelper.showErrorMessage(view, state.message)
            is HudMessageState.Success -> HudHelper.showSuccessMessage(view, state.message)
            is HudMessageState.Warning -> HudHelper.showWarningMessage(view, state.message)
            else -> progressBar.value?.run { if (isShown) dismiss() }
        }
    }
    // 添加成功后回到我的发动机页并刷新
    LaunchedEffect(viewModel.navigateToMyEnginePage) {
        // The flag is the effect key, so the effect reruns each time it flips. Only true sends the
        // engine code back under "backToMyEnginePage", or an empty string if the code is null.
        if (viewModel.navigateToMyEnginePage) {
            viewModel.popBackStackWithResult("backToMyEnginePage", uiState.engineCode.orEmpty())
        }
    }
    // The brand page returns one comma-joined string. "A,B" calls onVehicleBrandChange("A", "B"),
    // while "A" or "A,B,C" split into 1 or 3 parts and are ignored.
    viewModel.GetOnResult<String>("vehicleBrand") { result ->
        val pair = result.split(",")
        if (pair.size == 2) viewModel.onVehicleBrandChange(pair[0], pair[1])
    }

    // The scan row starts the permission request. Only the granted path opens the scanner.
    val scanCodePermissionState = rememberMultiplePermissionsHandlerState(Constant.NE_TAKE_PHOTO_PERMISSION)
    MultiplePermissionsHandler(
        scanCodePermissionState,
        stringResource(R.string.camera_take_photo_permissionAlert),
        stringResource(R.string.camera_take_photo_permissionAlertNeverAsk),
        onGranted = {
            ScanMaster.startScan(context.findActivity()) { resultCode, value ->
                scope.launch {
                    // Only resultCode "success" with a non-empty value counts. Every other
                    // outcome, including a success with an empty value, shows the failure notice.
                    // Both branches build an action object and invoke it at once.
                    if (resultCode == "success" && value.isNotEmpty()) AddEngineScanResult(value, viewModel, context)()
                    else AddEngineScanFailNotice(viewModel, context)()
                }
            }
        },
    )
    // Both sources close the sheet first. On success with a URI, the file path is stored, or an
    // empty string if uri2File finds no file.
    if (showMediaSelectionDialog.value) {
        MediaSelectionBottomSheet(
            onImageGalleryCallback = { result ->
                showMediaSelectionDialog.value = false
                if (result.isSuccess) result.mediaUri?.let { viewModel.setVehicleLicenseImagePath(UriUtils.uri2File(it)?.path.orEmpty()) }
            },
            onImageCameraCallback = { result ->
                showMediaSelectionDialog.value = false
                if (result.isSuccess) result.mediaUri?.let { viewModel.setVehicleLicenseImagePath(UriUtils.uri2File(it)?.path.orEmpty()) }
            },
            onDismissRequest = { showMediaSelectionDialog.value = false }
        )
    }
    if (showIndustrySelectDialog.value) {
        // The selected index comes from the view model, so reopening the dialog highlights the
        // last choice.
        CustomSelectBottomDialog(
            title = "所属行业",
            list = viewModel.industryNameList,
            selectedIndex = viewModel.industrySelectedIndex,
            onDismissRequest = { showIndustrySelectDialog.value = false },
            callBack = { index, value -> viewModel.onIndustryChanged(index, value) },
        )
    }
    if (showVehiclePurposeDialog.value) {
        // Works like the industry dialog, but with the purpose list and its own selected index.
        CustomSelectBottomDialog(
            title = "车辆用途",
            list = viewModel.vehiclePurposeNameList,
            selectedIndex = viewModel.vehiclePurposeSelectedIndex,
            onDismissRequest = { showVehiclePurposeDialog.value = false },
            callBack = { index, value -> viewModel.onVehiclePurposeChange(index, value) },
        )
    }
    if (showBuyDateDialog.value) {
        // The picker state is remembered inside this branch, so it is rebuilt each time the dialog
        // opens. The picked timestamp is stored as a yyyy-MM-dd string.
        CustomDatePicker(
            datePickerState = rememberDatePickerState(selectableDates = DatePickerDefaults.AllDates),
            onDismissRequest = { showBuyDateDialog.value = false },
            callBack = { timeStamp -> viewModel.onCarTimeChanged(DateUtils.timeStamp2DateStr(timeStamp, "yyyy-MM-dd")) },
        )
    }
    // Shown while the view model's flag is set. Confirming runs the submit effect in the page
    // scope, and dismissing only clears the flag.
    if (viewModel.showReceiveMaintenanceCouponDialog) {
        CustomConfirmDialog(
            content = "该发动机符合领取保养券条件, 添加后即可领取",
            onDismissRequest = { viewModel.showReceiveMaintenanceCouponDialog = false },
            onPositiveClick = { scope.launch { AddEngineSubmitEffect(viewModel)() } },
        )
    }

    Scaffold(
        topBar = { XFToolbar(titleText = "添加发动机", backVisible = true, onBackClick = NavigateUpAction(viewModel)) }
    ) { innerPadding ->
        Column(Modifier.fillMaxSize().background(Color(0xFFF4F5F7)).padding(innerPadding)) {
            // weight(1f) gives the scrolling form all the height left after the submit button,
            // which stays fixed at the bottom.
            Column(Modifier.fillMaxWidth().weight(1f).background(Color.White).verticalScroll(rememberScrollState())) {
                // EngineCodeFieldIcons receives both uiState and the view model and is invoked as
                // this field's trailing content.
                ScannerFormsArgumentSection(
                    "发动机编号", uiState.engineCode.orEmpty(), enabled = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    onValueChange = EngineCodeChangeHandler(viewModel), hint = `lambda-1`,
                ) {
                    Row { EngineCodeFieldIcons(uiState, viewModel)() }
                }
                // message is empty, so the row always shows its initial prompt. Tapping requests
                // the camera permission set up above.
                ScannerFormsSelectableSection(label = "扫码识别", message = "", initial = "扫描发动机二维码", onClick = RequestScanCodePermission(scanCodePermissionState))
                // Shows the stored licence image path once one has been set.
                ScannerFormsSelectableSection(label = "行驶证", message = viewModel.licenseImagePath.orEmpty(), initial = "拍照识别行驶证", onClick = OpenMediaSelectionDialog(showMediaSelectionDialog))
                ScannerFormsArgumentSection(
                    "车架号", uiState.vinNo.orEmpty(), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    onValueChange = VinChangeHandler(viewModel), hint = `lambda-2`,
                )
                // Locked once rawData already has an industry. The arrow icon is built from the
                // same rawData.
                ScannerFormsSelectableSection(
                    label = "所属行业", message = uiState.industry.orEmpty(), initial = "请选择",
                    onClick = OpenIndustrySelectDialog(showIndustrySelectDialog), clickable = rawData.industry.isNullOrEmpty(),
                ) { IndustryArrowIcon(rawData)() }
                // VehiclePurposeClick receives uiState as well as the dialog flag, and the row is
                // locked once rawData has a purpose.
                ScannerFormsSelectableSection(
                    label = "车辆用途", message = uiState.vehiclePurpose.orEmpty(), initial = "请选择",
                    onClick = VehiclePurposeClick(uiState, viewModel, showVehiclePurposeDialog),
                    clickable = rawData.vehiclePurpose.isNullOrEmpty(),
                )
                // Navigates to brand selection. The choice comes back through the "vehicleBrand"
                // result handled above.
                ScannerFormsSelectableSection(
                    label = "整车品牌", message = uiState.vehicleBrandName.orEmpty(), initial = "请选择",
                    onClick = { viewModel.navigateTo(DestHome.VehicleBrandSelectPage.route) },
                    clickable = rawData.vehicleBrandName.isNullOrEmpty(),
                )
                // Tapping opens the date picker. The row is locked when rawData already has a buy
                // date.
                ScannerFormsSelectableSection(
                    label = "购车日期", message = uiState.buyDate.orEmpty(), initial = "请选择",
                    onClick = { showBuyDateDialog.value = true }, clickable = rawData.buyDate.isNullOrEmpty(),
                )
                ScannerFormsArgumentSection(
                    "车牌号", uiState.plateNumber.orEmpty(), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    onValueChange = { viewModel.onPlateNumberChanged(it) }, hint = `lambda-3`,
                )
            }
            // The submit call is launched in the page scope rather than run directly in the click
            // handler.
            Button(
                onClick = { scope.launch { viewModel.onSubmitClicked() } },
                modifier = Modifier.padding(20.xfdp).fillMaxWidth().height(40.xfdp),
                shape = RoundedCornerShape(20.xfdp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE50011)),
            ) { Text(text = "提交", color = Color.White) }
        }
    }
}
