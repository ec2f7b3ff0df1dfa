/*
 * Renders a form page for engine information, bound to a ScannerFormsViewModel: a watermarked
 * Scaffold with a toolbar, a scrolling column of text and picker rows, and a submit button pinned
 * below it. Edits flow into the model through its on...Changed callbacks. The page reads model
 * flags to show dialogs and reads messageState to show HUD messages. Prepare params are applied
 * once, guarded by dataInit. Most rows lock when the matching rawData value is non-empty. Leaving
 * for the result page serializes a small snapshot of the model into a JSON route argument.
 */
package com.mimenex.home.view.scanner

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.toPx
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.datepicker.CustomDatePicker
import com.mimenex.base.widget.dialog.CustomConfirmDialog
import com.mimenex.base.widget.dialog.CustomSelectBottomDialog
import com.mimenex.base.widget.dialog.NotificationDialog
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import com.mimenex.home.model.response.DealerInfo
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.scanner.submitted.ScannerFormsSubmittedPrepareParams
import com.mimenex.unitrade.utils.DateUtils
import java.util.Date
import java.util.TimeZone

@Composable
fun ScannerFormsPage(navController: NavHostController, prepareParams: ScannerFormsPrepareParams) {
    val model = hiltViewModel<ScannerFormsViewModel>()
    // The remember key is navController, so the same NavActions is handed to setupNavActions on
    // each recomposition unless the controller changes.
    val actions = remember(navController) { NavActions(navController) }
    model.setupNavActions(actions)
    val view = LocalView.current
    val context = LocalContext.current

    // 已提交成功发出领保养，需要导航到下一页
    if (model.navigationToSubmittedPage) {
        navigateToSubmitted(model)
    }

    // 该发动机系列不领取保养
    if (model.showOutVoucherScopeDialog) {
        // Back and outside taps are both disabled, so the user must confirm, which still moves on
        // to the result page, or dismiss explicitly.
        NotificationDialog(
            text = "该发动机系列不在此次领保养券范围内，无需领取",
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            onDismiss = {
                model.showOutVoucherScopeDialog = false
            },
            onConfirm = {
                navigateToSubmitted(model)
            })
    }

    // 发动机编号重复提醒
    if (model.showEngineRegisteredDialog) {
        // The negative action leaves this page, and the positive action continues to the result
        // page despite the duplicate.
        CustomConfirmDialog(
            content = "发动机编号已注册，请联系经销商",
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            onDismissRequest = {
                model.showEngineRegisteredDialog = false
            },
            onNegativeClick = {
                model.navigateUp()
            },
            onPositiveClick = {
                navigateToSubmitted(model)
            })
    }
    // 提交前确认
    if (model.showSubmitConfirmDialog) {
        // Confirming is the only path shown here to onFinalSubmitClicked; dismissing just clears
        // the flag and keeps the form editable.
        CustomConfirmDialog(
            content = "请确认你填写的信息是否正确，提交后将不能修改！",
            onDismissRequest = {
                model.showSubmitConfirmDialog = false
            },
            onPositiveClick = {
                model.onFinalSubmitClicked()
            })
    }

    // The effect is keyed on dataInit, which lives in the view model. The first composition sees
    // false, applies the params and flips the flag. The effect restarts with key true and does
    // nothing, so later recompositions do not overwrite user edits.
    LaunchedEffect(model.dataInit) {
        if (!model.dataInit) {
            model.setPrepareParams(prepareParams)
            model.dataInit = true
        }
    }

    // Keeps the loading snackbar so a later state in the else branch can dismiss it.
    var progressBar by remember {
        mutableStateOf<CustomSnackbar?>(null)
    }
    // Resetting to Free on destroy means that if this page is composed again, the message effect
    // starts from Free rather than from an earlier message.
    DisposableLifecycleCallbacks(
        onDestroy = {
            model.messageState = HudMessageState.Free
        }
    )
    // Keyed on messageState, so a HUD call runs each time the model assigns a value not equal to
    // the previous one.
    LaunchedEffect(model.messageState) {
        when (val messageState = model.messageState) {
            HudMessageState.Loading -> {
                progressBar = HudHelper.showInProcessMessage(view, "请求中...")
            }

            is HudMessageState.Error -> {
                HudHelper.showErrorMessage(
                    view,
                    messageState.message
                )
            }

            is HudMessageState.Success -> {
                HudHelper.showSuccessMessage(
                    view,
                    messageState.message
                )
            }

            is HudMessageState.Warning -> {
                HudHelper.showWarningMessage(
                    view,
                    messageState.message
                )
            }

            else -> {
                // Covers Free and any state not listed above; the loading snackbar is dismissed
                // only if it is still shown.
                progressBar?.run {
                    if (isShown) dismiss()
                }
            }
        }
    }

    // The watermark text combines the current user code with Date() taken at composition time, so
    // the timestamp refreshes whenever this Scaffold recomposes. imePadding comes last so the
    // content also lifts above the soft keyboard.
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .waterMark(
                enable = true, config = WaterMarkConfig(
                    text = context.getString(
                        R.string.common_water_mark_default,
                        AccountKeeper.getCurrentUserCode(),
                        TimeUtils.date2String(
                            Date(),
                            "yyyy-MM-dd HH:mm:ss",
                        )
                    ),
                    textSize = 14.getXfdp().toPx(),
                    textColor = colorResource(R.color.waterMarkColor),
                    rowCount = 5,
                    columnCount = 1,
                    alignment = Alignment.Center,
                    rotateAngle = 15f,
                ),
            )
            .imePadding(),
        topBar = {
            XFToolbar(
                title = "信息填写",
                showBack = true,
                titleColor = Color.White,
                onBackClick = {
                    model.navigateUp()
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            // weight(1f) gives the form all height left over after SubmitButton, which keeps the
            // button fixed at the bottom while the form scrolls.
            ScannerFormsScreen(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f), model
            )
            SubmitButton(model)
        }
    }
}

// 跳转到提交结果页
fun navigateToSubmitted(viewModel: ScannerFormsViewModel) {
    // The result page gets the engine code, the roadway status and the helper's render decision
    // from uiState as one JSON string under the "prepareParams" key.
    viewModel.navigateTo(
        DestHome.ScannerFormsSubmittedPage.route.createRoute(
            mapOf(
                "prepareParams" to GsonUtils.toJson(
                    ScannerFormsSubmittedPrepareParams(
                        engineCode = viewModel.uiState.engineCode,
                        isRoadwayStatus = viewModel.isRoadwayStatus,
                        isRenderAllElements = ScannerFormsHelper.isRenderAllElements(viewModel.uiState),
                    )
                )
            )
        ), true
    )
}

@Composable
private fun ScannerFormsScreen(modifier: Modifier = Modifier, model: ScannerFormsViewModel) {
    // rawData holds the values the form started with and decides which rows are locked. uiState
    // holds the current values shown in the rows.
    val rawData = model.rawData
    val uiState = model.uiState

    // Dialog visibility is plain remembered UI state, kept outside the view model.
    val showIndustryDialogState = remember { mutableStateOf(false) }
    val showVehiclePurposeDialogState = remember { mutableStateOf(false) }
    val showCarTimeDialogState = remember { mutableStateOf(false) }

    // The brand page returns one comma-joined string. Only a split into exactly two parts is
    // accepted, so "a,b" calls onVehicleBrandChanged("a", "b"), while a value with no comma or
    // with extra commas is ignored.
    model.GetOnResult<String>("vehicleBrand") { result ->
        val pair = result.split(",")
        if (pair.size == 2) {
            model.onVehicleBrandChanged(pair[0], pair[1])
        }
    }

    // The dealer list returns a DealerInfo as JSON. A parse failure is logged and dropped, so the
    // current dealer stays unchanged.
    model.GetOnResult<String>("dealer_params_key") { salesUnit ->
        try {
            val dealer: DealerInfo = GsonUtils.fromJson(salesUnit, DealerInfo::class.java)
            model.onDealerChanged(dealer)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    if (showIndustryDialogState.value) {
        // The callback passes the chosen value to the model and ignores the index; the highlighted
        // row comes from industrySelectedIndex.
        CustomSelectBottomDialog(
            title = "所属行业",
            list = model.industryNameList,
            selectedIndex = model.industrySelectedIndex,
            onDismissRequest = {
                showIndustryDialogState.value = false
            },
            callBack = { value, _ ->
                model.onIndustryChanged(value)
            },
        )
    }

    if (showVehiclePurposeDialogState.value) {
        CustomSelectBottomDialog(
            title = "市场",
            list = model.vehiclePurposeNameList,
            selectedIndex = model.vehiclePurposeSelectedIndex,
            onDismissRequest = {
                showVehiclePurposeDialogState.value = false
            },
            callBack = { value, _ ->
                model.onVehiclePurposeChanged(value)
            },
        )
    }

    if (showCarTimeDialogState.value) {
        // This state is created inside the if-block, so a fresh picker state is built each time
        // the dialog opens.
        val datePickerState = rememberDatePickerState(
            selectableDates = object : SelectableDates {
                // The picker passes UTC-midnight millis for each day. Adding the local offset to
                // now lets today count in local time. At UTC+8 and 01:00 local on day D, now is
                // 17:00 UTC on D-1, and now+offset is D 01:00, so D's midnight passes and D+1 does
                // not.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    val now = Date().time
                    return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
                }
            }
        )
        CustomDatePicker(
            datePickerState = datePickerState,
            onDismissRequest = {
                showCarTimeDialogState.value = false
            },
            callBack = { timeStamp ->
                val carTime = DateUtils.timeStamp2DateStr(
                    timeStamp, "yyyy-MM-dd"
                )
                model.onCarTimeChanged(carTime)
            },
        )
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 10.getXfdp(),
            color = Color(0xFFF4F5F7),
        )
        // Editable only when the engine code did not come in with the form. Input is capped at 30
        // characters, and the trailing search icon runs a lookup on the current code.
        ScannerFormsArgumentSection(
            "发动机号",
            uiState.engineCode.orEmpty(),
            enabled = rawData.engineCode.isNullOrEmpty(),
            maxLength = 30,
            keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Text),
            onValueChange = {
                model.onEngineCodeChanged(it)
            },
            hint = {
                Text(text = "请输入")
            },
        ) {
            Image(painterResource(R.drawable.ic_home_search_red),
                modifier = Modifier
                    .size(20.getXfdp())
                    .debouncedClickable {
                        // debouncedClickable keeps quick repeat taps from sending several lookups.
                        model.onEngineCodeSearchClicked()
                    }, contentDescription = null)
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 10.getXfdp(),
            color = Color(0xFFF4F5F7),
        )
        // Order number and model (below) follow the same lock rule and are capped at 10
        // characters.
        ScannerFormsArgumentSection(
            "订货号",
            uiState.orderNo.orEmpty(),
            enabled = rawData.orderNo.isNullOrEmpty(),
            maxLength = 10,
            keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Text),
            onValueChange = {
                model.onOrderNoChanged(it)
            },
            hint = {
                Text(text = "请输入")
            },
        )
        ScannerFormsArgumentSection(
            "型号",
            uiState.engineModel.orEmpty(),
            enabled = rawData.engineModel.isNullOrEmpty(),
            maxLength = 10,
            keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Text),
            onValueChange = {
                model.onEngineModelChanged(it)
            },
            hint = {
                Text(text = "请输入")
            },
        )
        // The arrow icon is shown under the same condition as clickable, so it marks exactly the
        // rows the user can still change.
        ScannerFormsSelectableSection(
            label = "行业",
            message = uiState.industry.orEmpty(),
            initial = "请选择",
            clickable = rawData.industry.isNullOrEmpty(),
            onClick = {
                showIndustryDialogState.value = true
            },
        ) {
            if (rawData.industry.isNullOrEmpty()) {
                Image(
                    painterResource(R.drawable.ic_selector_arrow_down),
                    modifier = Modifier.size(15.getXfdp()),
                    contentDescription = null
                )
            }
        }

        ScannerFormsSelectableSection(
            label = "市场",
            message = uiState.vehiclePurpose.orEmpty(),
            initial = "请选择",
            clickable = rawData.vehiclePurpose.isNullOrEmpty(),
            onClick = {
                if (uiState.industry.isNullOrEmpty()) {
                    model.messageState = HudMessageState.Warning("请先选择行业！")
                } else {
                    showVehiclePurposeDialogState.value = true
                }
            },
        ) {
            if (rawData.vehiclePurpose.isNullOrEmpty()) {
                Image(
                    painterResource(R.drawable.ic_selector_arrow_down),
                    modifier = Modifier.size(15.getXfdp()),
                    contentDescription = null
                )
            }
        }

        ScannerFormsSelectableSection(
            label = "整车品牌",
            message = uiState.brandName.orEmpty(),
            initial = "请选择",
            clickable = rawData.vehicleBrand.isNullOrEmpty(),
            onClick = {
                model.navigateTo(DestHome.VehicleBrandSelectPage.route)
            },
        ) {
            if (rawData.vehicleBrand.isNullOrEmpty()) {
                Image(
                    painterResource(R.drawable.ic_selector_arrow_down),
                    modifier = Modifier.size(15.getXfdp()),
                    contentDescription = null
                )
            }
        }

        ScannerFormsSelectableSection(
            label = "购车日期",
            message = uiState.carTime.orEmpty(),
            initial = "请选择",
            clickable = rawData.carTime.isNullOrEmpty(),
            onClick = {
                showCarTimeDialogState.value = true
            },
        ) {
            if (rawData.carTime.isNullOrEmpty()) {
                Image(
                    painterResource(R.drawable.ic_selector_arrow_down),
                    modifier = Modifier.size(15.getXfdp()),
                    contentDescription = null
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 10.getXfdp(),
            color = Color(0xFFF4F5F7),
        )
        // The dealer hint says optional when no industry is chosen or the industry is heavy
        // trucks, and required otherwise. Only the label text changes here.
        val hint = if (uiState.industry.isNullOrEmpty() || IndustryTypeEnum.isHeavyTrucks(uiState.industry)) {
            "请选择 (选填)"
        } else {
            "请选择 (必填)"
        }
        // No clickable flag is passed, unlike the rows above, and the arrow is drawn with no
        // condition.
        ScannerFormsSelectableSection(
            label = "经销商",
            message = uiState.salesUnit.orEmpty(),
            initial = hint,
            onClick = {
                model.navigateTo(
                    DestHome.EngineDealerListPage.route + "?prepareParams=" + Uri.encode(
                        GsonUtils.toJson(
                            DealerInfo(
                                dealerName = uiState.salesUnit,
                                dealerNo = uiState.salesUnitCode
                            )
                        )
                    )
                )
            },
        ) {
            Image(
                painterResource(R.drawable.ic_selector_arrow_down),
                modifier = Modifier.size(15.getXfdp()),
                contentDescription = null
            )
        }
        ScannerFormsImageItem(model)

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 10.getXfdp(),
            color = Color(0xFFF4F5F7),
        )
        // Name and phone have no rawData lock. The phone row is capped at 11 characters and opens
        // the phone keyboard.
        ScannerFormsArgumentSection(
            label = "姓名",
            initial = uiState.name,
            maxLength = 10,
            keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Text),
            onValueChange = {
                model.onContactChanged(it)
            },
            hint = {
                Text(text = "请输入")
            },
        )
        ScannerFormsArgumentSection(
            label = "手机号",
            initial = uiState.tel,
            maxLength = 11,
            keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Phone),
            onValueChange = {
                model.onTelephoneChanged(it)
            },
            hint = {
                Text(text = "请输入")
            },
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF4F5F7))
                .height(30.getXfdp())
                .weight(1f)
        )
    }
}


@Composable
private fun SubmitButton(model: ScannerFormsViewModel) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 16.getXfdp(), horizontal = 15.getXfdp())
    ) {
        // Only submitClicked is called here; the final request is sent from the confirmation
        // dialog, whose visibility follows showSubmitConfirmDialog.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.getXfdp()),
            onClick = {
                model.submitClicked()
            },
            colors = ButtonColors(
                containerColor = Color(0xFFE50011),
                contentColor = Color.White,
                disabledContainerColor = Color(0xFFFB453F),
                disabledContentColor = Color.White
            )
        ) {
            Text(
                text = "提交",
                fontSize = 15.sp,
                lineHeight = 15.sp,
            )
        }
    }
}
