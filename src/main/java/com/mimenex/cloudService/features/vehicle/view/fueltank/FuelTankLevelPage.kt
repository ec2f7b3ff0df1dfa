/*
 * Renders the fuel tank level screen. It shows a header with the engine code, plate number, query
 * month and totals, a list of swipeable fuel records, a delete confirmation dialog and an
 * add-record bar at the bottom. FuelTankLevelRealPage reads two LiveData values from
 * FuelTankLevelViewModel: dataInit, which drives loading, and fuelTankLevelInfo, which feeds the
 * header and list. Anything that sets dataInit to false starts a reload: a navigation result, a
 * successful delete, and possibly the helper functions called here. When cloudServiceType is 1105,
 * adding records and the month picker are turned off.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.dialog.CustomConfirmDialog
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.swipebox.SwipeBox
import com.mimenex.base.widget.swipebox.SwipeDirection
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.VerticalDashedLine
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.basic.TimePickerViewComposable
import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelInfo
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import android.view.View
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.cloudService.navigation.NavRoute
import com.mimenex.base.ex.createRoute

// 表示 加油记录 页
@Composable
fun FuelTankLevelPage (navController: NavHostController, engineCode:String, plateNumber:String, cloudServiceType:Int) {
    // Passes every argument straight through, so the real page gets its view model from the
    // default hiltViewModel() parameter.
    FuelTankLevelRealPage(navController, engineCode, plateNumber, cloudServiceType)
}

@Composable
fun FuelTankLevelRealPage(navController: NavHostController, engineCode:String, plateNumber:String, cloudServiceType:Int, model: FuelTankLevelViewModel = hiltViewModel()) {
    // The NavActions is remembered per navController, so a new one is built only when the
    // controller changes; setupNavActions itself still runs on every recomposition.
    model.setupNavActions(remember(navController) { NavActions( navController ) })
    // This scope belongs to the composition, so coroutines launched in it keep running after the
    // LaunchedEffect that started them restarts or is cancelled.
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    // The host view is needed later because HudHelper shows delete results against a View, not a
    // composable.
    val view = LocalView.current

    // 是否完成初始化
    val isLoad by model.dataInit.observeAsState()
    // Starts as true, so the overlay shows at first; the effect below turns it off as soon as
    // isLoad is anything other than false.
    val isLoading = remember { mutableStateOf(true) }

    // 云服务油箱记录数据
    val dataList by model.fuelTankLevelInfo.observeAsState()

    // 是否显示删除的确认弹窗
    val isConfirmDialog = remember { mutableStateOf(false) }

    // 监听导航
    model.GetOnResult<String>("backToFuelTankLevelPage") {
        // Only the exact string "true" counts; any other result sent under this key leaves the
        // page as it is.
        if (it == "true") {
            // Writing false to the LiveData changes isLoad, which restarts the LaunchedEffect
            // below and so reloads the data.
            model.dataInit.value = false
        }
    }

    // Keyed on isLoad, so it runs again each time dataInit changes. A null value, before dataInit
    // is ever set, counts as already loaded.
    LaunchedEffect(isLoad) {
        // Only an explicit false leads to a reload; both null and true just hide the loading
        // overlay.
        if (isLoad != false) {
            // 已初始化 关闭加载
            isLoading.value = false
        } else {
            // 未初始化时 延迟后显示加载并请求数据
            delay(180)
            // The overlay appears only after a 180 ms delay. If dataInit becomes true inside that
            // window, the effect is cancelled before this line and before the fetch below, so no
            // extra request is made.
            isLoading.value = true

            // The fetch runs in the composition scope, not the effect's own scope, so a later
            // change to isLoad does not cancel a fetch that has already started.
            coroutineScope.launch {
                // FuelTankLevelRealPageFetch returns a function, and the trailing () calls it
                // straight away.
                FuelTankLevelRealPageFetch(model, engineCode, cloudServiceType)()
            }
        }
    }

    // Gets the MutableState itself, not its value, so it follows every later change to isLoading.
    CustomLoading(visibility = isLoading)

    // imePadding lifts the whole scaffold above the soft keyboard when the keyboard is open.
    Scaffold (
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar (
                title = "油箱液位",
                showBack = true,
                backgroundColor = Color.Transparent,
                onBackClick = FuelTankLevelRealPageNavigateUp(model)
            )
        },
        snackbarHost = { SnackbarHost(snackBarHostState) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding),
        ) {
            // weight(1f) gives this column all the height left over after the 40-dp bottom bar,
            // which keeps the bar pinned to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.xfdp, vertical = 10.xfdp),
                verticalArrangement = Arrangement.spacedBy(18.xfdp),
            ) {
                // 油箱头部
                FuelTankLevelHeader(
                    dataList ?: FuelLiquidLevelInfo(),
                    engineCode,
                    plateNumber,
                    cloudServiceType,
                    model
                )
                // 油箱记录展示
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The list branch is used while loading even if there is no data yet. With a
                    // null list, forEachIndexed is then skipped and nothing draws, rather than the
                    // empty page flashing before data arrives.
                    if (!dataList?.listFuelLiquidLevelDTO.isNullOrEmpty() || isLoading.value) {
                        // key(item) ties each record's composition state, such as the swipe
                        // offset, to the record rather than to its position when the list changes.
                        dataList?.listFuelLiquidLevelDTO?.forEachIndexed { _, item ->
                            key(item) {
                                // 如果传参数据为 null 则显示--
                                val dt = item.dt ?: "--"
                                // An empty location string is treated like null, so both show
                                // "--".
                                val location = if (!item.location.isNullOrEmpty()) item.location else "--"
                                // A missing flag becomes 0, which FuelTankLevelItem treats as not
                                // set; only 1 shows a tag.
                                val netFlag = (item.netFlag ?: 0)
                                val userFlag = (item.userFlag ?: 0)
                                // Numbers are turned into text here, so FuelTankLevelItem only
                                // receives strings and never formats anything itself.
                                val userFuelVolume = (item.userFuelVolume?.toString()) ?: "--"
                                val levelChange = (item.levelChange?.toString()) ?: "--"
                                val userFuelPay = (item.userFuelPay?.toString()) ?: "--"
                                // The arguments are positional: userFuelVolume goes to oilCount,
                                // levelChange to tankLevel and userFuelPay to money.
                                FuelTankLevelItem(
                                    dt,
                                    location,
                                    netFlag,
                                    userFlag,
                                    userFuelVolume,
                                    levelChange,
                                    userFuelPay,
                                    detailClick = {
                                        FuelTankLevelRealPageDeleteClick(
                                            cloudServiceType,
                                            coroutineScope,
                                            model,
                                            engineCode,
                                            item,
                                        )()
                                    },
                                    deleteClick = {
                                        FuelTankLevelRealPageConfirmDelete(
                                            coroutineScope,
                                            item,
                                            snackBarHostState,
                                            engineCode,
                                            isConfirmDialog,
                                            model,
                                        )()
                                    },
                                )

                                // The 10-dp divider has the same colour as the page background, so
                                // it shows as a gap between cards rather than a line.
                                HorizontalDivider(
                                    modifier = Modifier.height(10.xfdp),
                                    color = Color(0xFFF4F5F7),
                                )
                            }
                        }
                    } else {
                        // Shown only when loading has finished and the list is null or empty. The
                        // white background fills the space left by the weighted scroll column.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f)
                                .background(Color.White)
                        ) {
                            // EmptyPage takes no arguments, so the empty state looks the same
                            // whatever the cause.
                            EmptyPage()
                        }
                    }

                }
            }

            // 删除的确认弹窗.
            CustomConfirmDialog(
                isConfirmDialog,
                content = "是否删除该加油记录",
                confirmClick = {
                    fuelTankLevelDeleteConfirm(coroutineScope, model, view)
                },
            )

            // 底部栏
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.xfdp)
                    .background(Color.White),
            ) {
                // The Surface fixes the bar at 40 dp high; the content inside fills it and handles
                // the tap.
                fuelTankLevelSurfaceContent(cloudServiceType, coroutineScope, model, engineCode)
            }
        }
    }
}

/** 删除确认：删掉选中的记录，成功后置 dataInit=false 以重新加载。 */
internal fun fuelTankLevelDeleteConfirm(scope: CoroutineScope, viewModel: FuelTankLevelViewModel, view: View) {
    // Launched in the caller's scope, so the request keeps going even if the dialog closes first.
    scope.launch {
        // deleteFuelRecord takes no argument, so which record is removed depends on state already
        // held by the view model when confirm is tapped.
        val result = viewModel.deleteFuelRecord()
        // Success needs both success == true and data == true. A null result, success false, or
        // data false or null all go to the error branch.
        if (result?.success == true && result.data == true) {
            HudHelper.showSuccessMessage(view, "删除加油记录成功！")
            // Setting false makes the page reload the list and totals through its LaunchedEffect,
            // so the deleted record disappears.
            viewModel.dataInit.value = false
        } else {
            // The server's errorMessage is used when there is one; otherwise a fixed failure text
            // is shown, including when result is null.
            HudHelper.showErrorMessage(view, result?.error?.errorMessage ?: "删除加油记录失败！")
        }
    }
}

/** 底部"添加记录"：打开新增页（recordId 等留作占位，即新增）。类型 1105 不可添加。 */
@Composable
internal fun fuelTankLevelSurfaceContent(cloudServiceType: Int, scope: CoroutineScope, viewModel: FuelTankLevelViewModel, engineCode: String) {
    // The whole red Box is the tap target and stays visible and clickable-looking even when adding
    // is turned off for type 1105.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFFFB453F)).debouncedClickable {
            // For type 1105 the tap is taken by debouncedClickable but does nothing.
            if (cloudServiceType != 1105) {
                // Only engineCode is put into the route arguments; no record id is passed, so the
                // add page opens with no existing record.
                viewModel.navigateTo(NavRoute.FuelTankLevelAddRecordPageRoute.route.createRoute(mapOf("engineCode" to engineCode)))
            }
        },
        contentAlignment = Alignment.Center
    ) {
        Text("添加记录", color = Color.White, fontSize = 15.xfsp)
    }
}

// 表示 加油 列表信息
@Composable
fun FuelTankLevelItem(
    dt: String,
    location:String,
    netFlag:Int,
    userFlag:Int,
    oilCount: String,
    tankLevel: String,
    money: String,
    detailClick: () -> Unit,
    deleteClick: () -> Unit
) {
    // Draws one fuel record as a white card that can be swiped left to show a red delete button.
    // It shows the date, the tag chips, the location, and the fuel volume, level change and cost.
    // This scope belongs to the item and is passed to FuelTankLevelItemDeleteClick together with
    // the swipe state.
    val coroutineScope = rememberCoroutineScope()

    // A tap on the card calls detailClick. A tap on the revealed delete button is handled by its
    // own debouncedClickable inside the swipe content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable {
                detailClick()
            }
    ) {
        // goalValue is 84 dp, the same as the button width, so a full swipe shows exactly the
        // whole red button. The button's height of 126 dp matches the card height.
        SwipeBox(
            modifier = Modifier
                .fillMaxWidth(),
             // 向左滑动
            direction = SwipeDirection.EndToStart,
             // 滑出的删除按钮
            swipeContent = { swipeableState, goalValue ->
                Box (
                    modifier = Modifier
                        .padding(top = 0.xfdp, end = 8.xfdp)
                        .width(84.xfdp)
                        .height(126.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds()
                        .background(Color.Red)
                        .debouncedClickable {
                            // Gets the swipe state as well as deleteClick, so the helper can act
                            // on the swipe position as well as start the delete.
                            FuelTankLevelItemDeleteClick(
                                coroutineScope,
                                swipeableState,
                                deleteClick
                            )()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "删除",
                        modifier = Modifier.align(alignment = Alignment.Center),
                        style = TextStyle.Default.copy(
                            color = Color.White,
                            fontSize = 12.xfsp,
                        )
                    )
                }
            },
            // 像左滑动的最大区域
            goalValue = 84.xfdp,
        ) { _, _, _ ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(126.xfdp)
                    .clip(RoundedCornerShape(6.xfdp))
                    .background(Color.White, RoundedCornerShape(6.xfdp)),
            ) {
                // The date gets weight 1f and takes all the space the tag chips do not use, which
                // pushes the chips to the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 7.xfdp,
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = dt,
                        modifier = Modifier
                            .padding(start = 13.xfdp)
                            .weight(1f),
                        color = Color(0xFF666666),
                        fontSize = 12.xfsp
                    )
                    Row (
                        modifier = Modifier.padding(end = 13.xfdp),
                        horizontalArrangement = Arrangement.spacedBy(6.xfdp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only a value of exactly 1 shows the chip. The two tags are checked
                        // separately, so a record can show none, one or both.
                        if (netFlag == 1) {
                            RoundedTextWithBorder(
                                text = "自动识别",
                                textSize = 10.xfsp,
                                horizontalPad = 4.xfdp,
                                verticalPad = 4.xfdp,
                                cornerShape = 2.xfdp,
                                borderColor = Color(0xFFD9D9D9),
                                textColor = Color(0xFF333333),
                                bkgColor = Color(0xFFD9D9D9)
                            )
                        }
                        if (userFlag == 1) {
                            RoundedTextWithBorder(
                                text = "手动维护",
                                textSize = 10.xfsp,
                                horizontalPad = 4.xfdp,
                                verticalPad = 4.xfdp,
                                cornerShape = 2.xfdp,
                                borderColor = Color(0xFFD9D9D9),
                                textColor = Color(0xFF333333),
                                bkgColor = Color(0xFFD9D9D9)
                            )
                        }
                    }
                }

                // Limited to one line with an ellipsis, so a long address never makes the fixed
                // 126-dp card taller.
                Text(
                    text = location,
                    modifier = Modifier
                        .padding(
                            start = 13.xfdp,
                            top = 3.xfdp
                        ),
                    color = Color(0xFF666666),
                    fontSize = 12.xfsp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.xfdp))
                        .padding(
                            start = 10.xfdp,
                            top = 10.xfdp,
                            end = 10.xfdp,
                            bottom = 11.xfdp
                        ),
                ) {
                    // The grey panel holds the three columns on the left and the icon on the
                    // right. The icon takes its natural size, and the weighted column gets the
                    // rest.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(4.xfdp))
                            .background(Color(0xFFF2F2F2)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 加油 信息
                        Column (
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.xfdp),
                        ) {
                            // The header row uses SpaceEvenly with no weights, while the value row
                            // below uses weights. The two rows are therefore laid out separately.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "加油(L)", color = Color(0xFF333333),
                                    fontSize = 14.xfsp
                                )
                                Text(
                                    text = "液位变化(%)", color = Color(0xFF333333),
                                    fontSize = 14.xfsp,
                                )
                                Text(
                                    text = "花费(元)", color = Color(0xFF333333),
                                    fontSize = 14.xfsp
                                )
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The values split the width 1.1 : 1.3 : 1.1. For example, the
                                // level change gets 1.3 / 3.5, about 37% of the row, and the other
                                // two get about 31% each.
                                Text(
                                    text = oilCount, color = Color(0xFF333333),
                                    modifier = Modifier.weight(1.1f),
                                    fontSize = 14.xfsp,
                                    textAlign = TextAlign.Center
                                )
                                Text(
                                    text = tankLevel, color = Color(0xFF333333),
                                    modifier = Modifier.weight(1.3f),
                                    fontSize = 14.xfsp,
                                    textAlign = TextAlign.Center
                                )
                                // The cost has no textAlign and gets 10 dp of start padding, so it
                                // is left-aligned inside its weighted cell, unlike the other two
                                // values.
                                Text(
                                    text = money, color = Color(0xFF333333),
                                    modifier = Modifier
                                        .weight(1.1f)
                                        .padding(start = 10.xfdp),
                                    fontSize = 14.xfsp
                                )
                            }
                        }
                        // FillBounds has no effect on size here, because no size modifier is set
                        // and the image is drawn at its resource size.
                        Image(
                            painter = painterResource(R.mipmap.icon_add_oil),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            }

        }
    }
}

// 通用的 油箱上部分展示
@Composable
fun FuelTankLevelHeader(
    fuelTankLevelInfo: FuelLiquidLevelInfo,
    engineCode:String,
    plateNumber:String,
    cloudServiceType: Int,
    viewModel: FuelTankLevelViewModel
) {

    // Draws the red header card with the engine code, query month, plate number, total cost and
    // total fuel volume. The month is remembered once with no key, so later changes to
    // viewModel.queryDate do not show up unless FuelTankLevelHeaderDateSync writes this state. For
    // type 1105 it is a fixed month string instead.
    val queryDate = remember { mutableStateOf(if (cloudServiceType == 1105) "2023年09月" else viewModel.queryDate ) }
    val isDatePickerShown = remember { mutableStateOf(false) }
    // Local to the header. It only changes how many lines the total fuel volume may use.
    val isVolumeExpanded = remember { mutableStateOf(false) }


    val coroutineScope = rememberCoroutineScope()
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.xfdp))
            .background(
                Brush.horizontalGradient(
                    listOf(Color(0xFFEF0000), Color(0xFFEB6317))
                )
            ),

    ) {
        // 年月 信息选择
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.xfdp,
                    top = 15.xfdp,
                    end = 15.xfdp,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "发动机编号 : ",
                color = Color.White,
                fontSize = 14.xfsp
            )
            Text(
                text = engineCode,
                color = Color.White,
                fontSize = 14.xfsp
            )
            // weight(1f) and TextAlign.End push the month to the right, next to the arrow button.
            Text(
                text = queryDate.value,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 14.xfsp,
                textAlign = TextAlign.End
            )

            // The button still works for type 1105 and sets the flag, but the picker below is not
            // composed for that type.
            IconButton(
                // 点击时触发显示时间选择弹窗的逻辑
                onClick = {
                    // 先把弹窗关闭 再打开
                    isDatePickerShown.value = false
                    isDatePickerShown.value = true
                },
                modifier = Modifier.size(20.xfdp)
            ) {
                Image(painter = painterResource(R.mipmap.arrow_white), contentDescription = "Toggle Dropdown")
            }

            // Both conditions are checked on every recomposition. For type 1105 the flag can be
            // true while nothing is shown.
            if (cloudServiceType != 1105 && isDatePickerShown.value) {
                // 显示时间选择器的逻辑
                TimePickerViewComposable(
                    showDay = false,
                    showHour = false,
                    showMinute = false,
                    showSecond = false,
                    onTimeSelected = {
                        coroutineScope.launch {
                            // The picked value, the view model, the engine code and the month
                            // state all go to FuelTankLevelHeaderDateSync. The returned function
                            // is invoked inside the launched coroutine.
                            FuelTankLevelHeaderDateSync(
                                it,
                                viewModel,
                                engineCode,
                                queryDate
                            )()
                        }
                        isDatePickerShown.value = false
                    },
                    onDismiss = { isDatePickerShown.value = false },
                )
            }
        }


        // 车牌号 信息
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.xfdp,
                    top = 5.xfdp,
                    end = 15.xfdp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "车牌号 : ",
                color = Color.White,
                fontSize = 14.xfsp
            )
            Text(
                text = plateNumber,
                color = Color.White,
                fontSize = 14.xfsp
            )
        }

        // 总花费 ｜ 总加油量
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.xfdp))
                .padding(
                    start = 10.xfdp,
                    top = 10.xfdp,
                    end = 10.xfdp,
                    bottom = 11.xfdp
                ),
        ) {
            // The white fill is about 30% opaque, so the red gradient shows through behind the
            // totals.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.xfdp))
                    .background(Color(0x4CFFFFFF))
                    .padding(
                        start = 7.xfdp,
                        top = 8.xfdp,
                        end = 7.xfdp,
                        bottom = 11.xfdp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = "总花费(元) : ",
                        color = Color.White,
                        fontSize = 14.xfsp
                    )
                    // A null total shows "--"; otherwise the number's toString() is shown on one
                    // line.
                    Text(
                        text = (fuelTankLevelInfo.sumFuelPay?.toString()) ?: "--",
                        color = Color.White,
                        fontSize = 14.xfsp,
                        maxLines = 1
                    )
                }
                // This weighted Row takes all the free space between the cost group and the volume
                // group. That pushes them to opposite edges and centres the dashed line between
                // them.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    VerticalDashedLine(
                        color = Color.White
                    )
                }

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = "总加油量(L) : ",
                        color = Color.White,
                        fontSize = 14.xfsp
                    )
                    // Tapping the volume switches maxLines between 1 and 2, so a long value that
                    // is cut off can be shown in full. The font is 15 sp here, against 14 sp for
                    // the cost.
                    Text(
                        text = (fuelTankLevelInfo.sumFuelVolume?.toString()) ?: "--",
                        modifier = Modifier.debouncedClickable {
                            // debouncedClickable limits how often this can fire, so fast repeated
                            // taps do not flip the state back and forth.
                            isVolumeExpanded.value = !isVolumeExpanded.value
                        },
                        color = Color.White,
                        fontSize = 15.xfsp,
                        maxLines = if (isVolumeExpanded.value) 2 else 1
                    )
                }

            }
        }

    }
}
