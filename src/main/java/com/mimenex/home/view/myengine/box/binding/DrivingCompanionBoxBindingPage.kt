/*
 * Renders a form for binding a box to an engine, seeded from a JSON-encoded EngineInfo passed in
 * as param, and submits it through DrivingCompanionBoxBindingViewModel. Every form value lives in
 * view-model properties: text rows write them, bottom-sheet selectors hand picks to the view
 * model's *Selected methods, and five photo tiles upload a picked file and store the returned URL
 * and a status. The composable itself holds only dialog visibility flags and the loading overlay
 * state. Prefill and option loading run once, when the view model's dataInit emits false. Submit
 * waits for the first value on submitInfoEvent and shows it as a toast.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.button.XFButton
import com.mimenex.base.widget.dialog.CustomSelectBottomDialog
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.media.MediaSelectionBottomSheet
import com.mimenex.base.widget.preview.PreviewPicturePage
import com.mimenex.base.widget.toast.XFToast
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.R
import java.util.Date
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * 行车伴侣盒子绑定
 */
@Composable
fun DrivingCompanionBoxBindingPage(
    navController: NavHostController,
    param: String
) {
    // Used only to resolve the watermark string resource below.
    val context = LocalContext.current
    // hiltViewModel() scopes the instance to the current ViewModelStoreOwner, so typed values in
    // it survive recomposition of this page.
    val viewModel: DrivingCompanionBoxBindingViewModel = hiltViewModel()
    // The NavActions instance is rebuilt only when navController changes, but it is handed to the
    // view model on every recomposition. It has to be in place before onToolbarBack runs from the
    // toolbar or the cancel button.
    viewModel.setupNavActions(remember(navController) { NavActions(navController) })
    // Uploads and submit run in this scope, so they are cancelled when the page leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Passed to the Scaffold's snackbar slot; submit results go through XFToast instead.
    val snackbarHostState = remember { SnackbarHostState() }
    // The host view that XFToast anchors the submit result to.
    val view = LocalView.current
    // observeAsState() without an initial value yields null until the LiveData first emits.
    val dataInit = viewModel.dataInit.observeAsState()
    // There is one flag per selection sheet: setting it true opens the sheet, and that sheet's
    // onDismiss sets it back to false.
    val showEcuSelectDialog = remember { mutableStateOf(false) }
//    整车用途弹窗
    val showVehiclePurposeSelectDialog = remember { mutableStateOf(false) }
//    车辆所属弹窗
    val showVehicleBelongingSelectDialog = remember { mutableStateOf(false) }
//    使用者身份弹窗
    val showUserIdentitySelectDialog = remember { mutableStateOf(false) }
    //    常用工况
    val showCommonWorkingConditionSelectDialog = remember { mutableStateOf(false) }
    //    常用工作物料
    val showCommonJobMaterialSelectDialog = remember { mutableStateOf(false) }
    //自定义loading
    val isLoading = remember { mutableStateOf(false) }
    //loading文本内容
    val loadingText = remember { mutableStateOf("") }
    // The effect restarts each time dataInit.value changes, and its body runs only for an exact
    // false. For example, null → false runs the prefill once, while a later true skips it.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false) {
            // Fields absent from the JSON come back null, which is why every value passed on below
            // falls back to an empty string.
            val data = GsonUtils.fromJson(param, EngineInfo::class.java)
            viewModel.engineCode = data.engineCode
            // carNum fills the 车架号 field, which is shown whenever showNonRoad is not true.
            viewModel.vinNo = data.carNum
            viewModel.vehiclePurpose = data.carPurposeName
            viewModel.plateNumber = data.plateNumber
            // The box info and ECU options are both looked up by engine code, and a missing code
            // is sent as "".
            viewModel.getVehicleBoxInfoByEngineCode(data.engineCode ?: "")
            viewModel.getEcuTypeByEngineCode(data.engineCode ?: "")
            // The purpose list is requested by industry type together with the purpose name that
            // was just copied into vehiclePurpose.
            viewModel.getVehiclePurposeListByIndustryCode(
                data.industryType ?: "",
                data.carPurposeName ?: ""
            )
            // Uses the purpose code, carPurpose, not the display name carPurposeName used in the
            // call above.
            viewModel.ifNonRoadByVehiclePurposeCode(data.carPurpose ?: "")
        }
    }
    // Receives the state object itself rather than its value, so the overlay follows isLoading as
    // the photo uploads flip it. loadingText is set before each upload.
    CustomLoading(isLoading, text = loadingText.value)
    // The watermark combines the current user code with a timestamp from Date(), which is
    // evaluated whenever this block recomposes. imePadding keeps the scrolling content above the
    // soft keyboard.
    Scaffold(
        modifier = Modifier
            .waterMark(
                true,
                WaterMarkConfig(
                    context.getString(
                        R.string.common_water_mark_default,
                        AccountKeeper.getCurrentUserCode(),
                        TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
                    ),
                    14.xfdp.toPx(),
                    colorResource(R.color.waterMarkColor),
                    5,
                    1,
                    Alignment.Center,
                    15f
                )
            )
            .imePadding(),
        topBar = {
            XFToolbar(
                "行车伴侣盒子",
                showBack = true,
                backgroundColor = Color(0xFFF4F5F7),
                onBackClick = { viewModel.onToolbarBack() }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The parent column scrolls and applies innerPadding inside the scroll, so content
            // starts below the toolbar. This column holds every form section; it has no top
            // padding but has 15dp on the sides and the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.xfdp, 0.dp, 15.xfdp, 15.xfdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The white rounded background is drawn before padding, so it fills the whole card
                // while the rows are inset by 10dp. The clip comes after the padding, so it bounds
                // only the rows.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                        .padding(10.xfdp, 10.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Comparing with == true treats a null showNonRoad like false, which shows the
                    // 车架号 field instead of the three 车型/型号/物料 inputs.
                    if (viewModel.showNonRoad == true) {
                        // Each input writes straight to its view-model property and reads it back
                        // with "" for null, so an unset field shows the 请输入 placeholder.
                        LabelValueInput(
                            label = "车型",
                            value = viewModel.vehicleModel ?: "",
                            onValueChange = { viewModel.vehicleModel = it }
                        )
                        DividerLineItem()
                        LabelValueInput(
                            label = "型号",
                            value = viewModel.model ?: "",
                            onValueChange = { viewModel.model = it }
                        )
                        DividerLineItem()
                        LabelValueInput(
                            label = "物料",
                            value = viewModel.material ?: "",
                            onValueChange = { viewModel.material = it }
                        )
                    } else {
                        // Prefilled from carNum during the init effect, and still editable.
                        LabelValueInput(
                            label = "车架号",
                            value = viewModel.vinNo ?: "",
                            onValueChange = { viewModel.vinNo = it }
                        )
                    }
                    DividerLineItem()
                    // A null ecu shows 请选择. Tapping the row only raises the flag; the sheet below
                    // does the choosing.
                    LabelValueSelect(
                        label = "ECU",
                        value = viewModel.ecu,
                        selectClick = remember { { showEcuSelectDialog.value = true } }
                    )
                    // The sheet is composed on every pass and opened by showEcuSelectDialog. The
                    // picked index and text go to ecuSelected, and the row above displays
                    // viewModel.ecu.
                    CustomSelectBottomDialog(
                        "ECU",
                        viewModel.ecuList,
                        viewModel.ecuSelectedIndex,
                        showEcuSelectDialog,
                        onDismiss = remember { { showEcuSelectDialog.value = false } },
                        callBack = { index, value -> viewModel.ecuSelected(index, value) }
                    )
                    DividerLineItem()
                    LabelValueInput(
                        label = "盒子号",
                        value = viewModel.boxNo ?: "",
                        onValueChange = { viewModel.boxNo = it }
                    )
                    DividerLineItem()
                    // Entered as free text with the default keyboard, like 盒子号 above.
                    LabelValueInput(
                        label = "激活码",
                        value = viewModel.activationCode ?: "",
                        onValueChange = { viewModel.activationCode = it }
                    )
                }
                // Header row for the photo section: a title plus a grey hint.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.xfdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("照片", fontSize = 15.xfsp)
                    Text(
                        "如示例图片上传",
                        modifier = Modifier.padding(10.xfdp, 0.dp, 0.dp, 0.dp),
                        fontSize = 13.xfsp,
                        color = Color(0xFF999999)
                    )
                }
                // White rounded card behind the photo grid, with no clip.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                ){
                    // Two fixed columns hold five tiles, so there are three rows. heightIn bounds
                    // the grid because a lazy grid inside a vertically scrolling parent cannot be
                    // measured with unbounded height. The cap of 500 includes the 10dp padding, so
                    // rows get 480; three 160dp tiles plus two 10dp gaps need 500, so the grid
                    // scrolls internally by 20.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 500.xfdp)
                            .padding(10.xfdp),
                        verticalArrangement = Arrangement.spacedBy(10.xfdp),
                        horizontalArrangement = Arrangement.spacedBy(20.xfdp),
                        content = {
                            item {
                                // The trailing lambda receives a local file path after a pick, or
                                // "" when the tile's delete badge is tapped or the picked Uri
                                // could not be turned into a file.
                                BoxPhotoItem(
                                    R.mipmap.ic_device_box_qs_tx,
                                    "全视通信证明文件",
                                    viewModel.qstxPhotos,
                                    viewModel.qstxStatus,
                                ) {
                                    // Shows the overlay while uploading. An empty path skips the
                                    // upload and stores "". Either way the status becomes "1",
                                    // which makes the tile show its delete badge.
                                    scope.launch {
                                        isLoading.value = true
                                        loadingText.value = "图片上传中..."
                                        // Starts as "". For example, a delete calls the lambda
                                        // with "", which leaves qstxPhotos as "" and qstxStatus as
                                        // "1".
                                        var photoUrl: String? = ""
                                        if (!it.isNullOrEmpty()) {
                                            photoUrl = viewModel.commonUploadImgs(it)
                                        }
                                        // Whatever commonUploadImgs returned is stored, including
                                        // null.
                                        viewModel.qstxPhotos = photoUrl
                                        viewModel.qstxStatus = "1"
                                        isLoading.value = false
                                    }
                                }
                            }
                            item {
                                // Same flow as the tile above, but the ECU photo is uploaded
                                // through commonUploadImg2 rather than commonUploadImgs.
                                BoxPhotoItem(
                                    R.mipmap.ic_device_box_ecu,
                                    "ECU",
                                    viewModel.ecuPhotos,
                                    viewModel.ecuStatus
                                ) {
                                    scope.launch {
                                        isLoading.value = true
                                        loadingText.value = "图片上传中..."
                                        var photoUrl: String? = ""
                                        if (!it.isNullOrEmpty()) {
                                            // This is the only tile that uses commonUploadImg2.
                                            photoUrl = viewModel.commonUploadImg2(it)
                                        }
                                        viewModel.ecuPhotos = photoUrl
                                        viewModel.ecuStatus = "1"
                                        isLoading.value = false
                                    }
                                }
                            }
                            item {
                                // Same upload flow through commonUploadImgs, writing
                                // operatorLicencePhotos and operatorLicenceStatus.
                                BoxPhotoItem(
                                    R.mipmap.ic_device_box_use_info,
                                    "操作员上车卡验证",
                                    viewModel.operatorLicencePhotos,
                                    viewModel.operatorLicenceStatus,
                                    ) {
                                    scope.launch {
                                        isLoading.value = true
                                        loadingText.value = "图片上传中..."
                                        var photoUrl: String? = ""
                                        if (!it.isNullOrEmpty()) {
                                            photoUrl = viewModel.commonUploadImgs(it)
                                        }
                                        viewModel.operatorLicencePhotos = photoUrl
                                        viewModel.operatorLicenceStatus = "1"
                                        isLoading.value = false
                                    }
                                }
                            }
                            item {
                                // Same upload flow, writing expectationDriverPhotos and
                                // expectationDriverStatus.
                                BoxPhotoItem(
                                    R.mipmap.ic_device_box_expect_driver,
                                    "预期司机信息",
                                    viewModel.expectationDriverPhotos,
                                    viewModel.expectationDriverStatus,
                                    ) {
                                    scope.launch {
                                        isLoading.value = true
                                        loadingText.value = "图片上传中..."
                                        var photoUrl: String? = ""
                                        if (!it.isNullOrEmpty()) {
                                            photoUrl = viewModel.commonUploadImgs(it)
                                        }
                                        viewModel.expectationDriverPhotos = photoUrl
                                        viewModel.expectationDriverStatus = "1"
                                        isLoading.value = false
                                    }
                                }
                            }
                            item {
                                // Same upload flow, writing anomalyCardPhotos and
                                // anomalyCardStatus.
                                BoxPhotoItem(
                                    R.mipmap.ic_device_box_yc_card,
                                    "异常卡挂失申请",
                                    viewModel.anomalyCardPhotos,
                                    viewModel.anomalyCardStatus,
                                   ) {
                                    scope.launch {
                                        isLoading.value = true
                                        loadingText.value = "图片上传中..."
                                        var photoUrl: String? = ""
                                        if (!it.isNullOrEmpty()) {
                                            photoUrl = viewModel.commonUploadImgs(it)
                                        }
                                        viewModel.anomalyCardPhotos = photoUrl
                                        viewModel.anomalyCardStatus = "1"
                                        isLoading.value = false
                                    }
                                }
                            }
                        }
                    )
                }
                // Header for the required details card.
                Text(
                    "详细信息",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.xfdp),
                    fontSize = 15.xfsp
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                        .padding(10.xfdp, 10.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows the purpose name prefilled from carPurposeName until the user picks
                    // another entry.
                    LabelValueSelect(
                        label = "整车用途",
                        value = viewModel.vehiclePurpose,
                        selectClick = remember { { showVehiclePurposeSelectDialog.value = true } }
                    )
                    // Lists vehiclePurposeNameList and passes the picked index and name to
                    // vehiclePurposeSelected.
                    CustomSelectBottomDialog(
                        "整车用途",
                        viewModel.vehiclePurposeNameList,
                        viewModel.vehiclePurposeSelectedIndex,
                        showVehiclePurposeSelectDialog,
                        onDismiss = remember { { showVehiclePurposeSelectDialog.value = false } },
                        callBack = { index, value -> viewModel.vehiclePurposeSelected(index, value) }
                    )
                    // The remaining selectors follow the same pattern of row, flag and sheet, each
                    // backed by its own list, selected index and view-model selection method.
                    DividerLineItem()
                    LabelValueSelect(
                        label = "车辆所属",
                        value = viewModel.vehicleBelonging,
                        selectClick = remember { { showVehicleBelongingSelectDialog.value = true } }
                    )
                    CustomSelectBottomDialog(
                        "车辆所属",
                        viewModel.vehicleBelongingList,
                        viewModel.vehicleBelongingSelectedIndex,
                        showVehicleBelongingSelectDialog,
                        onDismiss = remember { { showVehicleBelongingSelectDialog.value = false } },
                        callBack = { index, value -> viewModel.vehicleBelongingSelected(index, value) }
                    )
                    DividerLineItem()
                    // KeyboardType.Number only picks the soft keyboard layout; the text is still
                    // stored unfiltered as a String.
                    LabelValueInput(
                        label = "定额斗容(m³)",
                        value = viewModel.ratedBucketCapacity ?: "",
                        onValueChange = { viewModel.ratedBucketCapacity = it },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    DividerLineItem()
                    // Free-text user name with the default keyboard.
                    LabelValueInput(
                        label = "使用者姓名",
                        value = viewModel.userName ?: "",
                        onValueChange = { viewModel.userName = it }
                    )
                    DividerLineItem()
                    // The selected index property here is named userIdentityListSelectedIndex,
                    // unlike the pattern used by the other sheets.
                    LabelValueSelect(
                        label = "使用者身份",
                        value = viewModel.userIdentity,
                        selectClick = remember { { showUserIdentitySelectDialog.value = true } }
                    )
                    CustomSelectBottomDialog(
                        "使用者身份",
                        viewModel.userIdentityList,
                        viewModel.userIdentityListSelectedIndex,
                        showUserIdentitySelectDialog,
                        onDismiss = remember { { showUserIdentitySelectDialog.value = false } },
                        callBack = { index, value -> viewModel.userIdentitySelected(index, value) }
                    )
                    DividerLineItem()
                    // The remember block keeps one click lambda for the life of the composition;
                    // it only sets the flag.
                    LabelValueSelect(
                        label = "常用工况",
                        value = viewModel.commonWorkingCondition,
                        selectClick = remember {
                            { showCommonWorkingConditionSelectDialog.value = true }
                        }
                    )
                    CustomSelectBottomDialog(
                        "常用工况",
                        viewModel.commonWorkingConditionList,
                        viewModel.commonWorkingConditionSelectedIndex,
                        showCommonWorkingConditionSelectDialog,
                        onDismiss = remember { { showCommonWorkingConditionSelectDialog.value = false } },
                        callBack = { index, value -> viewModel.commonWorkingConditionSelected(index, value) }
                    )
                    DividerLineItem()
                    // Same row, flag and sheet pattern, backed by commonJobMaterialList.
                    LabelValueSelect(
                        label = "常用作业物料",
                        value = viewModel.commonJobMaterial,
                        selectClick = remember { { showCommonJobMaterialSelectDialog.value = true } }
                    )
                    CustomSelectBottomDialog(
                        "常用作业物料",
                        viewModel.commonJobMaterialList,
                        viewModel.commonJobMaterialSelectedIndex,
                        showCommonJobMaterialSelectDialog,
                        onDismiss = remember { { showCommonJobMaterialSelectDialog.value = false } },
                        callBack = { index, value -> viewModel.commonJobMaterialSelected(index, value) }
                    )
                    DividerLineItem()
                    // A radio-style single choice, with the label held at the same 100dp width as
                    // the other rows.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 15.xfdp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "加长臂",
                            modifier = Modifier.width(100.xfdp),
                            fontSize = 14.xfsp
                        )
                        // One option is drawn per entry of isLengthenArmList. An option counts as
                        // selected when it equals viewModel.isLengthenArm.
                        for (item in viewModel.isLengthenArmList) {
                            // key(item) ties each option's composition to its value rather than to
                            // its position in the list.
                            key(item) {
                                Row(
                                    modifier = Modifier
                                        .padding(0.dp, 0.dp, 20.xfdp, 0.dp)
                                        .debouncedClickable {
                                            // The page only reports the tap; isLengthenArmClicked
                                            // decides what isLengthenArm becomes.
                                            viewModel.isLengthenArmClicked(item)
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The selected option is a filled circle with a white check,
                                    // and the others are an empty circle with a grey outline.
                                    if (viewModel.isLengthenArm == item) {
                                        Box(
                                            modifier = Modifier
                                                .size(18.xfdp)
                                                .background(Color(0xFFFB453F), CircleShape),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Icon(
                                                imageVector = Icons.Default.Check,
                                                contentDescription = null,
                                                tint = Color.White,
                                                modifier = Modifier.size(16.xfdp)
                                            )
                                        }
                                    } else {
                                        Box(
                                            modifier = Modifier
                                                .size(18.xfdp)
                                                .background(Color.White)
                                                .border(
                                                    BorderStroke(1.xfdp, Color(0xFFCCCCCC)),
                                                    CircleShape
                                                )
                                        )
                                    }
                                    // The label colour follows the same equality test as the
                                    // circle.
                                    Text(
                                        item, color = if (viewModel.isLengthenArm == item) {
                                            Color(0xFFFB453F)
                                        } else {
                                            Color.Black
                                        }, modifier = Modifier.padding(5.xfdp, 0.dp, 0.dp, 0.dp),
                                        fontSize = 14.xfsp
                                    )
                                }
                            }
                        }
                    }
                }
                // Header for the optional model fields.
                Text(
                    "选填",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.xfdp),
                    fontSize = 15.xfsp
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                        .padding(10.xfdp, 10.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Three optional free-text model inputs with the default keyboard.
                    LabelValueInput(
                        label = "变矩阵型号",
                        value = viewModel.changeMatrixModel ?: "",
                        onValueChange = { viewModel.changeMatrixModel = it }
                    )
                    DividerLineItem()
                    LabelValueInput(
                        label = "变速箱型号",
                        value = viewModel.gearboxModel ?: "",
                        onValueChange = { viewModel.gearboxModel = it }
                    )
                    DividerLineItem()
                    LabelValueInput(
                        label = "车桥型号",
                        value = viewModel.axleModel ?: "",
                        onValueChange = { viewModel.axleModel = it }
                    )
                }
            }
            // The action bar sits inside the scrolling column, so it scrolls with the form rather
            // than staying pinned. 取消 runs the same onToolbarBack as the toolbar's back arrow.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.xfdp)
                    .background(Color.White),
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(15.xfdp, 0.dp, 15.xfdp, 0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        content = {
                            XFButton(
                                text = "取消",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(0.dp, 0.dp, 10.xfdp, 0.dp),
                                fontWeight = FontWeight.W600,
                                fontSize = 16,
                                onClick = { viewModel.onToolbarBack() },
                                backgroundColor = Color(0xFFd7d7d7),
                                cornerRadius = 10.xfdp
                            )
                            XFButton(
                                text = "提交",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(10.xfdp, 0.dp, 0.dp, 0.dp),
                                fontWeight = FontWeight.W600,
                                fontSize = 16,
                                onClick = {
                                    scope.launch {
                                        // submitInfo is called first, and the coroutine then waits
                                        // on the result flow. take(1).singleOrNull() suspends
                                        // until submitInfoEvent emits once and returns that value,
                                        // or null if the flow completes without emitting. Each tap
                                        // starts its own coroutine and waits for its own next
                                        // value.
                                        viewModel.submitInfo()
                                        val result =
                                            viewModel.submitInfoEvent.take(1).singleOrNull()
                                        // A null result shows nothing.
                                        if (result != null) {
                                            // Shows the returned message as a toast on the page's
                                            // view.
                                            XFToast.showToast(
                                                view,
                                                result,
                                            )
                                        }
                                    }
                                },
                                cornerRadius = 10.xfdp,
                                borderWidth = 1.xfdp,
                                borderColor = Color(0xFF155bd4),
                                backgroundColors = listOf(
                                    Color(0xFF155bd4),
                                    Color(0xFF257ef9),
                                    Color(0xFF54aafe)
                                )
                            )
                        }
                    )
                }
            )
        }
    }
}

/**
 * A 160dp photo tile with a caption. With no local path and a status of "0" it shows the example
 * image resId, and tapping it opens a camera/gallery sheet. Otherwise it shows the photo from
 * localPhotoPath, which opens a full preview when tapped, plus a badge set by photoStatus.
 * callBack receives the picked file path, or "" when the delete badge is tapped.
 */
@Composable
fun BoxPhotoItem(
    resId: Int,
    name: String? = null,
    localPhotoPath: String? = null,
    photoStatus: String? = null,
    callBack: (String) -> Unit
) {
    // remember has no key, so this keeps the first localPhotoPath it saw across recompositions.
    // Only the delete badge writes to it afterwards.
    val localPhotoPathMU = remember { mutableStateOf(localPhotoPath) }
    val showImgPreviewDialog = remember { mutableStateOf(false) }
    val showMediaSelectionDialog = remember { mutableStateOf(false) }
    // The popup is focusable so that it takes input while open. The preview is drawn only when the
    // remembered path is non-null.
    if (showImgPreviewDialog.value == true) {
        Popup(
            onDismissRequest = remember { { showImgPreviewDialog.value = false } },
            properties = PopupProperties(
                focusable = true,
            ),
            content = {
                if (localPhotoPathMU.value != null) PreviewPicturePage(
                    url = localPhotoPathMU.value as String,
                    onDismiss = remember { { showImgPreviewDialog.value = false } }
                )
            }
        )
    }
    // Both callbacks close the sheet before anything else, and the sheet is composed only while
    // its flag is true.
    if (showMediaSelectionDialog.value == true) {
        MediaSelectionBottomSheet(
            onImageCameraCallback = remember(callBack) { {
                showMediaSelectionDialog.value = false
                if (it.isSuccess && it.mediaUri != null) {
                    // uri2File may yield null, in which case "" is passed, and the page then
                    // treats it like a delete: it skips the upload and stores "".
                    val absPath = UriUtils.uri2File(it.mediaUri)
                    callBack(absPath?.path ?: "")
                }
            } },
            onImageGalleryCallback = remember(callBack) { {
                // Picking from the gallery follows the same rule as media selection: close the sheet
                // first, and pass on the file path only for a successful pick that has a Uri.
                showMediaSelectionDialog.value = false
                if (it.isSuccess && it.mediaUri != null) {
                    val absPath = UriUtils.uri2File(it.mediaUri)
                    callBack(absPath?.path ?: "")
                }
            } },
            onDismissRequest = remember { {
                // Dismissing only closes the sheet; callBack is not called.
                showMediaSelectionDialog.value = false
            } })
    }
    // The tile has a fixed 160dp height, and the image area takes weight 1, which is whatever the
    // caption leaves.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.xfdp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both conditions must hold. For example, a null path with status "0" shows the example
        // image, while a null path with status null, "1" or "2" goes to the photo branch.
        if ((localPhotoPathMU.value.isNullOrEmpty()) && (photoStatus == "0")) {
            Image(
                painter = painterResource(resId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(4.xfdp))
                    .debouncedClickable(
                        onClick = remember { {
                            // Tapping the example image opens the camera/gallery sheet.
                            showMediaSelectionDialog.value = true
                        } }
                    ),
                contentScale = ContentScale.FillBounds
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(4.xfdp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Status "1" shows a tappable delete badge and "2" shows a check mark that cannot
                // be tapped. Any other status shows no badge.
                if (photoStatus == "1") {
                    Image(
                        painter = painterResource(R.drawable.ic_close_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.xfdp)
                            .debouncedClickable(
                                onClick = remember(callBack) { {
                                    // Clears the shown photo locally first, then reports "" so the
                                    // page clears its stored URL.
                                    localPhotoPathMU.value = ""
                                    callBack("")
                                } }
                            )
                            .align(Alignment.TopEnd)
                            .zIndex(2F),
                    )
                } else if (photoStatus == "2") {
                    Image(
                        painter = painterResource(R.drawable.ic_check_mark_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.xfdp)
                            .align(Alignment.TopEnd)
                            .zIndex(2F)
                    )
                }
                // The model is the remembered path string. zIndex 1 keeps the photo below the
                // badge at 2, so a tap on the badge reaches the badge rather than the preview.
                AsyncImage(
                    model = localPhotoPathMU.value,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(1F)
                        .debouncedClickable(
                            onClick = remember { { showImgPreviewDialog.value = true } }
                        ),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        // The caption falls back to "" when name is null.
        Text(
            name ?: "",
            modifier = Modifier.padding(0.dp, 10.xfdp, 0.dp, 0.dp),
            fontSize = 14.xfsp
        )
    }
}

/**
 * A text row with a fixed 100dp label followed by an input that fills the rest of the row. It
 * keeps no text state of its own: it passes value and onValueChange through, and the caller stores
 * the typed text.
 */
@Composable
fun LabelValueInput(
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean = true,
    value: String,
    onValueChange: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 15.xfdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            modifier = Modifier.width(100.xfdp),
            fontSize = 14.xfsp
        )
        // The field shows 请输入 as a placeholder, and keyboardOptions and enabled pass through from
        // the caller.
        NoUnderlineTextField(
            value,
            onValueChange,
            textStyle = TextStyle(fontSize = 14.xfsp),
            keyboardOptions = keyboardOptions,
            enabled = enabled,
            placeholder = { Text("请输入", fontSize = 14.xfsp) }
        )
    }
}

/**
 * A selector row: a fixed 100dp label and a value area with a chevron. Tapping the value area
 * calls selectClick; the row never changes the value itself.
 */
@Composable
fun LabelValueSelect(
    label: String,
    value: String? = null,
    selectClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            modifier = Modifier
                .width(100.xfdp)
                .padding(vertical = 15.xfdp),
            fontSize = 14.xfsp
        )
        // Only the value area is clickable, not the label. Because the padding comes after the
        // clickable, the 15dp vertical padding is part of the touch area.
        Row(
            modifier = Modifier
                .weight(1f)
                .debouncedClickable(onClick = { selectClick() })
                .padding(vertical = 15.xfdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null value reads 请选择. Both null and "" are drawn in grey; an empty string shows no
            // text at all.
            Text(
                (value ?: "请选择"),
                fontSize = 14.xfsp,
                color = if (value.isNullOrEmpty()) Color(0xFFCCCCCC) else Color.Black
            )
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                tint = Color(0xFFCCCCCC)
            )
        }
    }
}

/**
 * A 1dp light divider placed between rows inside each card.
 */
@Composable
fun DividerLineItem() {
    HorizontalDivider(
        thickness = 1.xfdp,
        color = Color(0xFFEEEEEE)
    )
}
