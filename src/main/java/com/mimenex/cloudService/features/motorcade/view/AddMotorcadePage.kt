/*
 * Builds the Compose screen for creating a motorcade: a name field, power-type radios, a
 * scrollable multi-select list of engines and a submit bar, all under a watermark. The chosen
 * power type keys a LaunchedEffect that calls fetchCreateMotorcade, and the model's
 * createMotorcade LiveData supplies the engine rows. Each EngineItem reports its engine code and
 * checked state back to the view model through updateCreateMotorcadeList, and the model's
 * createMotorcadeList is observed and handed to the submit bar. The submit bar sends that list
 * with the name and power type, then shows the model's submitMsg or navigates up. Back navigation
 * works through the NavActions the page hands to the model while it composes.
 */
package com.mimenex.cloudService.features.motorcade.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.toPx
import kotlinx.coroutines.launch
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.motorcade.vm.AddMotorcadeModel
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.model.response.CreateMotorcade
import java.util.Date

/**
 * Entry point for the route; the view model comes from the default hiltViewModel() argument of
 * AddMotorcadeHomePage.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun AddMotorcadePage(navController: NavHostController) {
    AddMotorcadeHomePage(navController)
}

/**
 * Holds all page state (name, power type, select-all flag) and passes it down to the child
 * composables and the submit bar as values or MutableState.
 */
@SuppressLint("ResourceType", "UseCompatLoadingForColorStateLists")
@Composable
fun AddMotorcadeHomePage(
    navController: NavHostController,
    addMotorcadeModel: AddMotorcadeModel = hiltViewModel()
) {
    // Remembered so the same snackbar host survives recomposition; the submit bar uses it to show
    // validation messages.
    val snackBarHostState = remember { SnackbarHostState() }
    // CoroutineScope
    val coroutineScope = rememberCoroutineScope()
    // The Android view is passed to the submit bar only so it can hide the soft keyboard before
    // submitting.
    val view = LocalView.current
    // Keyed on navController, so NavActions is rebuilt only when the controller instance changes,
    // not on every recomposition.
    val actions = remember(navController) { NavActions(navController) }
    // Runs on each composition and gives the model the actions it needs, so navigateUp from the
    // toolbar and after a successful submit can act on this controller.
    addMotorcadeModel.setupNavActions(actions)
    /**车队注册 */
    val currentDestination = navController.currentDestination
    // The fetch runs on first composition and again only when the current route changes, not on
    // every recomposition.
    // 动力类型 1 柴油, 2 燃气, 3 新能源: the radios set it, the engine list and the submit follow it.
    val powerType = remember { mutableIntStateOf(1) }
    // powerType is also a key, so choosing another radio restarts the effect and fetches the
    // engine list for the new type, e.g. tapping 燃气 sets it to 2 and calls
    // fetchCreateMotorcade(powerType = 2).
    LaunchedEffect(currentDestination?.route, powerType.intValue) {
        addMotorcadeModel.fetchCreateMotorcade(powerType = powerType.intValue)
    }
    // The engine rows to display; null until the model posts a value, in which case the list area
    // stays empty.
    val createMotorcade = addMotorcadeModel.createMotorcade.observeAsState()
    // Engine codes the rows have marked through updateCreateMotorcadeList; only the submit bar
    // reads it.
    val createMotorcadeList = addMotorcadeModel.createMotorcadeList.observeAsState()
    val context = LocalContext.current
    // 车队名称
    val motorcadeNo = remember { mutableStateOf("") }
    val motorcadeHomePageModel = hiltViewModel<MotorcadeHomePageModel>()
    //全选状态
    val allVocationNode = remember { mutableStateOf(false) }

    //使用上下文获取资源字符串
    val resources = context.getString(
        R.string.cs_common_water_mark_default,
        AccountKeeper.getCurrentUserCode(),
        TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
    )

    // The 14 xfdp value is converted to pixels because the watermark config takes a pixel text
    // size.
    val waterMarkOffset = 14.xfdp.toPx()
    val waterMarkWxtColor = colorResource(
        id = R.color.cloud_service_waterMarkColor,
    )

    // The watermark modifier covers the whole Scaffold with 5 rows in 1 column, rotated 15
    // degrees. Its text is the current user code plus a timestamp formatted when the page
    // composes.
    Scaffold(
        snackbarHost = { SnackbarHost(snackBarHostState) },
        modifier = Modifier
            .waterMark(
                true,
                config = WaterMarkConfig(
                    text = resources,
                    textSize = waterMarkOffset,
                    textColor = waterMarkWxtColor,
                    rowCount = 5,
                    columnCount = 1,
                    alignment = Alignment.Center,
                    rotateAngle = 15f
                )
            ),
        topBar = {
            Box(modifier = Modifier.height(68.xfdp)) { //设置工具栏高度
                // The back arrow calls the model's navigateUp rather than the controller, which
                // relies on the actions set up above.
                XFToolbar(
                    title = "创建车队",
                    showBack = true,
                    backgroundColor = Color(0xFFF4F5F7),
                    onBackClick = { addMotorcadeModel.navigateUp() }
                )
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .background(Color(0xFFF4F5F7))
                    .padding(innerPadding)
                    .padding(20.xfdp, 10.xfdp, 20.xfdp, 10.xfdp),
            ) {
                // weight(1f) gives the form all height left after the 70 xfdp submit Surface,
                // keeping the submit bar pinned at the bottom.
                Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    //车队名称
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(color = Color.White, shape = RoundedCornerShape(8.xfdp))
                            .clip(shape = RoundedCornerShape(8.xfdp))
                            .clipToBounds()
                    ) {
                        // The callback stores the new text in motorcadeNo, which is later read by
                        // the submit bar at click time.
                        LabelValueInputWithRightSearchIcon(
                            "车队名称",
                            motorcadeNo.value,
                            onValueChange = { newValue ->
                                motorcadeNo.value = newValue
                            },
                        )
                        //分割线
                        DividerLineItem()
                        // 动力类型
                        Text(
                            "动力类型",
                            Modifier.width(100.xfdp).padding(20.xfdp, 15.xfdp, 20.xfdp, 5.xfdp),
                            fontSize = 14.xfsp
                        )
                        // SpaceBetween spreads the three options across the row; each one writes
                        // its own code 1, 2 or 3 into powerType.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.xfdp, 0.xfdp, 20.xfdp, 5.xfdp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Selection is derived from powerType, so exactly one of the three
                            // radios shows as selected at a time.
                            RedRadioButton(powerType.intValue == 1, "柴油") { powerType.intValue = 1 }
                            RedRadioButton(powerType.intValue == 2, "燃气") { powerType.intValue = 2 }
                            RedRadioButton(powerType.intValue == 3, "新能源") { powerType.intValue = 3 }
                        }
                    }
                    // The Column has no children, so its size is just its padding, which leaves an
                    // 11 xfdp vertical gap between the two cards.
                    Column(Modifier.padding(start = 20.xfdp, end = 20.xfdp, bottom = 11.xfdp)) {
                    }
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(color = Color.White, shape = RoundedCornerShape(8.xfdp))
                            .clip(shape = RoundedCornerShape(8.xfdp))
                            .clipToBounds()
                    ) {
                        // Header text for the engine card; the fixed 200 xfdp width stops the
                        // label from stretching across the card.
                        Text(
                            text = "设备（多选）",
                            Modifier.width(200.xfdp).padding(20.xfdp, 15.xfdp, 20.xfdp, 5.xfdp),
                            fontSize = 14.xfsp
                        )
                        // Header row whose columns line up by padding with the fields EngineItem
                        // draws for each engine.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.xfdp, 10.xfdp, 10.xfdp, 5.xfdp)
                                .background(
                                    color = Color(0xFFF2F2F2),
                                    shape = RoundedCornerShape(2.xfdp)
                                )
                                .clip(shape = RoundedCornerShape(2.xfdp))
                                .clipToBounds(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Toggles allVocationNode directly; every EngineItem receives the new
                            // value as vocationNode and switches branches.
                            RedCheckBox(allVocationNode)
                            Text("发动机编号", modifier = Modifier.padding(0.xfdp, 0.xfdp, 30.xfdp, 0.xfdp), color = Color(0xFF333333), fontSize = 15.xfsp)
                            Text("车牌号", modifier = Modifier.padding(0.xfdp, 0.xfdp, 30.xfdp, 0.xfdp), color = Color(0xFF333333), fontSize = 15.xfsp)
                            Text("动力类型", modifier = Modifier.padding(0.xfdp, 0.xfdp, 10.xfdp, 0.xfdp), color = Color(0xFF333333), fontSize = 15.xfsp)
                        }
                        // Only the engine list scrolls; the name field, radios and header row stay
                        // in place above it.
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                            // 开启子组件的滚动功能
                        ) {
                            // key(item) ties each row's remembered checkbox state to the item
                            // value rather than its position, so the state follows the item when
                            // the list changes.
                            createMotorcade.value?.forEachIndexed { index, item ->
                                key(item) {
                                    EngineItem(index, item, allVocationNode.value)
                                }
                            }
                        }
                    }
                }
                Surface(modifier = Modifier
                    .fillMaxWidth()
                    .height(70.xfdp)) {
                    // powerType is passed as a plain Int read now, so the bar recomposes with the
                    // latest radio choice.
                    AddMotorcadeSubmitBar(
                        coroutineScope = coroutineScope,
                        hostState = snackBarHostState,
                        vm = addMotorcadeModel,
                        motorcadeNo = motorcadeNo,
                        view = view,
                        list = createMotorcadeList,
                        powerType = powerType.intValue
                    )
                }
            }
        }
    )
}

/**
 * Label and editable value share one row; the label takes a fixed 100 xfdp and the input fills the
 * rest, aligned right.
 */
@Composable
fun LabelValueInputWithRightSearchIcon(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.xfdp, top = 20.xfdp, end = 20.xfdp, bottom = 10.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(label, modifier = Modifier.width(100.xfdp), fontSize = 14.xfsp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // Text is limited to 20 characters. An edit that would make it longer is dropped whole
            // rather than truncated, so pasting 25 characters into an empty field leaves it empty.
            // take(20) also trims a longer value passed in from outside.
            NoUnderlineTextField(
                value = value.take(20),
                onValueChange = { newValue ->
                    if (newValue.length <= 20) onValueChange(newValue)
                },
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 14.xfsp,
                    textAlign = TextAlign.Right,
                    textDirection = TextDirection.Ltr
                ),
                singleLine = false,
                trailingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                contentAlignment = Alignment.CenterEnd
            )
        }
    }
}

@Composable
fun DividerLineItem() {
    // Inset 20 xfdp on each side so the line stops short of the card edges.
    HorizontalDivider(
        Modifier
            .fillMaxWidth()
            .padding(start = 20.xfdp, top = 2.xfdp, end = 20.xfdp, bottom = 2.xfdp),
        thickness = 1.xfdp,
        color = Color(0xFFEEEEEE),
    )
}

/**
 * The caller owns the selection; this only draws it and forwards clicks.
 */
@Composable
fun RedRadioButton(selectState: Boolean, label: String, onClick: () -> Unit = {}) {
    // The clickable Row makes the label tappable too, so a tap on the text or on the button runs
    // the same onClick.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selected and unselected colors are both the same red, so only the inner dot shows which
        // option is chosen.
        RadioButton(
            selected = selectState,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = Color(0xFFFB453F),
                unselectedColor = Color(0xFFFB453F)
            )
        )
        Text(text = label, color = Color(0xFF333333), fontSize = 14.xfsp)
    }
}

@Composable
fun RedCheckBox(boxState: MutableState<Boolean>) {
    Checkbox(
        checked = boxState.value,
        onCheckedChange = { boxState.value = it },
        colors = CheckboxDefaults.colors(
            checkedColor = Color(0xFFFB453F),
            uncheckedColor = Color(0xFFFB453F)
        )
    )
}

/**
 * Unlike RedCheckBox, this holds no state; it ignores the new value from the checkbox and only
 * calls onClick, so the caller must flip its own flag.
 */
@Composable
fun IndividualRedCheckBox(
    boxState: Boolean,
    onClick: () -> Unit = {},
) {
    Checkbox(
        checked = boxState,
        onCheckedChange = { onClick() },
        colors = CheckboxDefaults.colors(
            checkedColor = Color(0xFFFB453F),
            uncheckedColor = Color(0xFFFB453F),
        )
    )
}

/**
 * One engine row: checkbox, engine code, plate number and a power-type badge. onClick is declared
 * but the row never calls it.
 */
@Composable
fun EngineItem(
    index: Int,
    engineInfo: CreateMotorcade,
    vocationNode: Boolean,
    onClick: () -> Unit = {},
) {
    // hiltViewModel() resolves from the same ViewModelStoreOwner as the page, so when the page
    // uses its default model this is the same AddMotorcadeModel instance that holds
    // createMotorcadeList.
    val model = hiltViewModel<AddMotorcadeModel>()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.xfdp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each branch keeps its own remembered state, so flipping vocationNode discards
                // the other branch's state and restarts at true or false. For example, tick a row,
                // check the header and then uncheck it, and the row ends up unchecked.
                if (vocationNode) { //全选状态下默认勾选
                    val engineSelect = remember { mutableStateOf(true) }
                    // Runs on every composition of the row, including when engineSelect changes,
                    // so the model always gets the row's current checked state under its engine
                    // code.
                    model.updateCreateMotorcadeList("${engineInfo.engineCode}", engineSelect.value)
                    IndividualRedCheckBox(engineSelect.value, onClick = {
                        engineSelect.value = !engineSelect.value
                    })
                } else {
                    // With select-all off, each row starts unchecked until the user taps it.
                    val engineSelect = remember { mutableStateOf(false) }
                    // Same reporting as in the select-all branch, so an unchecked row is also sent
                    // to the model with false.
                    model.updateCreateMotorcadeList("${engineInfo.engineCode}", engineSelect.value)

                    IndividualRedCheckBox(engineSelect.value, onClick = {
                        engineSelect.value = !engineSelect.value
                    })
                }
                // The string template gives the same text used as the key in
                // updateCreateMotorcadeList above.
                Text(
                    text = "${engineInfo.engineCode}",
                    modifier = Modifier.padding(0.xfdp, 0.xfdp, 25.xfdp, 0.xfdp),
                    color = Color(0xFF333333),
                    fontSize = 14.xfsp
                )
                // A null plate number shows a dash placeholder padded with spaces to keep the
                // column width roughly steady.
                Text(
                    text = engineInfo.plateNumber ?: "      --     ",
                    modifier = Modifier.padding(0.xfdp, 0.xfdp, 25.xfdp, 0.xfdp),
                    color = Color(0xFF333333),
                    fontSize = 14.xfsp
                )
                // Badge styling: clip before background rounds the fill, while the border is drawn
                // after and is not clipped to the rounded shape.
                Box(modifier = Modifier
                    .padding(0.xfdp, 0.xfdp, 20.xfdp, 0.xfdp)
                    .clip(shape = RoundedCornerShape(2.xfdp))
                    .background(color = Color(0xFFFFDCC2))
                    .border(1.xfdp, Color(0xFFFF9867))
                ) {
                    // Shows the item's powerType as a string.
                    Text(
                        text = "${engineInfo.powerType}",
                        Modifier.padding(7.xfdp, 5.xfdp, 7.xfdp, 5.xfdp),
                        color = Color(0xFFFF9867),
                        fontSize = 14.xfsp,
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier.padding(15.xfdp, 0.xfdp, 15.xfdp, 0.xfdp),
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}

/**
 * 创建车队提交栏：把输入的车队名称和勾选的发动机交给 view model 提交；校验未过时提示 submitMsg，成功后返回。
 */
@Composable
fun AddMotorcadeSubmitBar(
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    hostState: SnackbarHostState,
    vm: AddMotorcadeModel,
    motorcadeNo: MutableState<String>,
    view: android.view.View,
    list: androidx.compose.runtime.State<List<String>?>,
    powerType: Int = 1
) {
    // Horizontal padding keeps the pill button 20 xfdp from the screen edges inside the 70 xfdp
    // Surface.
    Box(modifier = Modifier.fillMaxWidth().padding(20.xfdp, 12.xfdp), contentAlignment = Alignment.Center) {
        // debouncedClickable comes before the vertical padding, so the whole 12 xfdp padded pill
        // responds to taps.
        Text(
            text = "提交",
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(23.xfdp))
                .background(Color(0xFFFB453F))
                .debouncedClickable {
                    // The keyboard is hidden first so it doesn't cover a snackbar shown by the
                    // result below.
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view)
                    // Sends the selected engine codes, or an empty list if the LiveData has no
                    // value yet, together with the name and power type captured at click time.
                    vm.createMotorcade(list.value ?: emptyList(), motorcadeNo.value, powerType)
                    coroutineScope.launch {
                        // Because the comparison is == false, only an explicit false shows
                        // submitMsg; both true and null take the navigate-up branch.
                        if (vm.createMotorcade() == false) {
                            hostState.showSnackbar(vm.submitMsg)
                        } else {
                            // Navigates back through the NavActions that the page passes to the
                            // model with setupNavActions.
                            vm.navigateUp()
                        }
                    }
                }
                .padding(vertical = 12.xfdp),
            color = Color.White,
            fontSize = 16.xfsp,
            textAlign = TextAlign.Center
        )
    }
}
