/*
 * Builds the fuel-tank level screen for one engine: a header with engine code, plate number, a
 * month label and fuel totals, then a scrollable list of refuel records, then a bottom button that
 * opens the add-record page. All data comes from LiveData on MachineryFuelTankLevelViewModel. A
 * reload is driven only by dataInit becoming false, which happens when the add page reports back
 * "true" or after a delete succeeds; the LaunchedEffect turns that into a loader plus a fetch.
 * Deleting goes from a row's swipe button to the delete handler, which gets the confirm-dialog
 * state, and then to confirmFuelTankDelete once the user confirms. For cloudServiceType 1105 the
 * month label is fixed, the month picker never opens and the add button does nothing.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.unit.dp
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
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.basic.TimePickerViewComposable
import com.mimenex.cloudService.basic.VerticalDashedLine
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelInfo
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import android.view.View
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.navigation.NavRoute

/**
 * Entry composable that passes its four arguments unchanged to the real page, so the view model is
 * obtained through the Hilt default there.
 */
@Composable
fun MachineryFuelTankLevelPage(
    navController: NavHostController,
    engineCode: String,
    plateNumber: String,
    cloudServiceType: Int
) {
    MachineryFuelTankLevelRealPage(
        navController,
        engineCode,
        plateNumber,
        cloudServiceType
    )
}

/**
 * The view model defaults to hiltViewModel(), so callers and previews can pass their own instance
 * instead.
 */
@Composable
fun MachineryFuelTankLevelRealPage(
    navController: NavHostController,
    engineCode: String,
    plateNumber: String,
    cloudServiceType: Int,
    machineryFuelTankLevelViewModel: MachineryFuelTankLevelViewModel = hiltViewModel()
) {

    // NavActions is rebuilt only when navController changes, so the same instance is handed to the
    // view model on every recomposition.
    val actions = remember(navController) { NavActions(navController) }
    // Called on every recomposition, always with the remembered actions; the view model needs them
    // before navigateTo is used by the bottom button.
    machineryFuelTankLevelViewModel.setupNavActions(actions)

    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val view = LocalView.current

    // Reload trigger: false means the list must be fetched again, and any other value, including
    // the initial null, means no fetch is pending.
    val dataInit by machineryFuelTankLevelViewModel.dataInit.observeAsState()

    //loading
    val loading = remember { mutableStateOf(true) }

    //油箱液位数据
    val maFuelTankLevelInfo by machineryFuelTankLevelViewModel.maFuelTankLevelInfo.observeAsState()

    // The key has to match the one the returning page uses; only the string "true" forces a
    // reload, and any other value is ignored.
    machineryFuelTankLevelViewModel.GetOnResult<String>("backToFuelTankLevelPage"){ item ->
        if(item == "true"){
            // Writing false restarts the LaunchedEffect below, because its key changes from its
            // previous value to false.
            machineryFuelTankLevelViewModel.dataInit.value = false
        }
    }

    // Restarts only when dataInit changes value, because equal values do not recompose
    // observeAsState. If dataInit is already false, setting false again starts no new load.
    LaunchedEffect(dataInit) {
        // A null dataInit takes the else branch, so on first entry with no value yet the loader
        // that starts as true is hidden rather than a fetch being started.
        if(dataInit == false){
            val oldWaitTime = 180L
            // If dataInit changes during this 180 ms wait, the effect is cancelled and neither the
            // loader nor the fetch starts.
            delay(oldWaitTime)
            loading.value = true
            // Launched in the remembered composition scope instead of the effect's own coroutine,
            // so a later restart of the effect does not cancel a load already running; it ends
            // only when the page leaves composition.
            scope.launch {
                fuelTankLevelRealPageLoad(machineryFuelTankLevelViewModel, engineCode, cloudServiceType)
            }

        }else{
            // Whatever sets dataInit back after a load is not in this composable; that change is
            // what hides the loader again.
            loading.value = false
        }
    }

    //加载
    CustomLoading(loading)

    //删除确认弹窗是否显示
    val isConfirmDialog = remember { mutableStateOf(false) }
    // imePadding on the Scaffold lifts the whole page above the soft keyboard. The back handler is
    // produced by calling fuelTankLevelRealPageNavigateUp during composition, not on click.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(title = "油箱液位",
                showBack = true,
                backgroundColor = Color.Transparent,
                onBackClick = fuelTankLevelRealPageNavigateUp(machineryFuelTankLevelViewModel))
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xffF4F5F7))
                .padding(paddingValues)
        ) {

            // Weight 1 makes this column take all height left over above the confirm dialog and
            // the 40-unit bottom bar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.xfdp, vertical = 10.xfdp),
                verticalArrangement = Arrangement.spacedBy(18.xfdp)
            ) {

                //Header
                FuelTankLevelHeader(
                    maFuelTankLevelInfo ?: FuelLiquidLevelInfo(),
                    engineCode,
                    plateNumber,
                    cloudServiceType,
                    machineryFuelTankLevelViewModel
                )

                // Second weight-1 column, so the header keeps its natural height and only the
                // record list scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                ) {
                    //列表
                    val itemList = maFuelTankLevelInfo?.listFuelLiquidLevelDTO
                    // The empty page shows only after loading ends. While the loader is up with no
                    // data, the else branch runs over a null or empty list and draws nothing, so
                    // the screen does not flash the empty state.
                    if (itemList.isNullOrEmpty() && loading.value.not()) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f)
                                .background(Color.White)
                        ) {
                            EmptyPage()
                        }
                    } else {
                        // Each row is keyed by the record itself, so remembered state such as the
                        // swipe offset stays with the record when the list is reloaded or
                        // reordered instead of staying at its position.
                        itemList?.forEach { item ->
                            key(item) {
                                val dt = item.dt ?: "--"
                                // An empty location string is treated like null and shown as "--".
                                val location = item.location?.takeIf { it.isNotEmpty() } ?: "--"
                                // Missing flags default to 0, and because the row shows a badge
                                // only for 1, records without flags get no badge.
                                val netFlag = item.netFlag ?: 0
                                val userFlag = item.userFlag ?: 0
                                val userFuelVolume = item.userFuelVolume?.toString() ?: "--"
                                val levelChange = item.levelChange?.toString() ?: "--"
                                val userFuelPay = item.userFuelPay?.toString() ?: "--"

                                // detailClick is the lambda returned by fuelTankLevelRecordClick
                                // at composition time. The delete handler receives the
                                // confirm-dialog state, so the dialog below opens only through
                                // that path.
                                FuelTankLevelItem(
                                    dt, location, netFlag, userFlag,
                                    userFuelVolume, levelChange, userFuelPay,
                                    detailClick = fuelTankLevelRecordClick(cloudServiceType, scope, machineryFuelTankLevelViewModel, engineCode, item),
                                    deleteClick = {
                                        scope.launch {
                                            // Runs in the page scope, not the row's, so it is not
                                            // cancelled if the row leaves composition while it is
                                            // running.
                                            fuelTankLevelDeleteRecord(item, snackBarHostState, engineCode, isConfirmDialog, machineryFuelTankLevelViewModel)
                                        }
                                    }
                                )

                                // A 10-unit divider in the page background colour acts as a
                                // visible gap between the white cards.
                                HorizontalDivider(
                                    modifier = Modifier.height(10.xfdp),
                                    color = Color(0xffF4F5F7)
                                )
                            }
                        }
                    }
                }


            }

            //删除加油记录的确认弹窗

            CustomConfirmDialog(
                isConfirmDialog,
                content = "是否删除该加油记录",
                confirmClick = { confirmFuelTankDelete(scope, machineryFuelTankLevelViewModel, view) }
            )

            //添加加油记录
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.xfdp)
                    .background(Color.White)
            ) {
                // The add button sits in a fixed-height Surface outside the weighted columns, so
                // it stays pinned to the bottom however long the list is.
                addFuelTankLevelRecord(cloudServiceType, machineryFuelTankLevelViewModel, engineCode)
            }
        }
    }
}

// 单个Item 页面
@Composable
fun FuelTankLevelItem(
    dt: String,
    location: String,
    netFlag: Int,
    userFlag: Int,
    oilCount: String,
    tankLevel: String,
    money: String,
    detailClick: () -> Unit,
    deleteClick: () -> Unit
) {
    // Used only to let the swipe-delete handler animate or reset the swipe state from a click.
    val scope = rememberCoroutineScope()
    // A debounced click on the whole card opens the detail; it wraps the SwipeBox, so fast
    // repeated taps do not open it more than once.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable {
                detailClick.invoke()
            },
    ) {
        // goalValue 84 equals the delete button width, so a full swipe from end to start uncovers
        // exactly that button.
        SwipeBox(
            modifier = Modifier.fillMaxWidth(),
            direction = SwipeDirection.EndToStart,
            goalValue = 84.xfdp,
            swipeContent = { swipeableState, _ ->
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.xfdp, end = 8.xfdp, bottom = 0.dp)
                        .width(84.xfdp)
                        .height(126.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds()
                        .background(Color.Red)
                        .debouncedClickable {
                            // fuelTankLevelItemDeleteClick returns a lambda that is invoked at
                            // once here, given the row scope, the swipe state and the page's
                            // deleteClick.
                            fuelTankLevelItemDeleteClick(scope, swipeableState, deleteClick)()
                        },
                ) {
                    // The button is 126 units high, the same as the card, so the red area covers
                    // the card's full height when uncovered.
                    Text(
                        text = "删除",
                        style = TextStyle.Default.copy(color = Color.White, fontSize = 12.xfsp),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        ) { _, _, _ ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(126.xfdp)
                    .clip(RoundedCornerShape(6.xfdp))
                    .background(Color.White, RoundedCornerShape(6.xfdp))
            ){
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 7.xfdp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = dt,
                        color = Color(0xff666666),
                        fontSize = 12.xfsp,
                        modifier = Modifier.padding(start = 13.xfdp).weight(1f)
                    )

                    Row(
                        modifier = Modifier.padding(end = 13.xfdp),
                        horizontalArrangement = Arrangement.spacedBy(6.xfdp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The two badges are independent: a record with netFlag 1 and userFlag 1
                        // shows both, and any value other than 1 hides that badge.
                        if (netFlag==1) {
                            RoundedTextWithBorder(
                                text = "自动识别",
                                textSize = 10.xfsp,
                                horizontalPad = 4.xfdp,
                                verticalPad = 4.xfdp,
                                cornerShape = 2.xfdp,
                                bkgColor = Color(0xffD9D9D9),
                                borderColor = Color(0xff333333),
                                textColor = Color(0xff333333),

                            )
                        }
                        if (userFlag == 1) {
                            RoundedTextWithBorder(
                                text="手动维护",
                                textSize =  10.xfsp,
                                horizontalPad =  4.xfdp,
                                verticalPad =  4.xfdp,
                                cornerShape = 2.xfdp,
                                bkgColor = Color(0xffD9D9D9),
                                borderColor = Color(0xff333333),
                                textColor = Color(0xff333333),
                            )
                        }
                    }

                }

                // Location is limited to one line and cut with an ellipsis, so long addresses
                // cannot change the fixed 126-unit card height.
                Text(text = location,
                    color = Color(0xff666666),
                    fontSize = 12.xfsp,
                    modifier = Modifier.padding(start = 13.xfdp, top = 3.xfdp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis)

                Column(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(4.xfdp))
                        .padding(start = 10.xfdp, top = 10.xfdp, end = 10.xfdp, bottom = 11.xfdp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(4.xfdp))
                            .background(Color(0xffF2F2F2)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.xfdp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = "加油(L)",
                                    color = Color(0xff333333),
                                    fontSize = 14.xfsp)

                                Text(text = "液位变化(%)",
                                    color = Color(0xff333333),
                                    fontSize = 14.xfsp)

                                Text(text = "花费(元)",
                                    color = Color(0xff333333),
                                    fontSize = 14.xfsp)
                            }

                            // The value row uses weights 1.1, 1.3 and 1.1, while the label row
                            // above uses SpaceEvenly with no weights, so values sit only roughly
                            // under their labels (fuel added in litres, level change in percent,
                            // cost in yuan).
                            Row (
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = oilCount,
                                    color = Color(0xff333333),
                                    fontSize = 14.xfsp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.weight(1.1f))

                                Text(text = tankLevel,
                                    color = Color(0xff333333),
                                    fontSize = 14.xfsp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.weight(1.3f))

                                // Unlike the other two values, the cost is not centred; it is
                                // left-aligned with a 10-unit start padding inside its weighted
                                // cell.
                                Text(text = money,
                                    color = Color(0xff333333),
                                    fontSize = 14.xfsp,
                                    modifier = Modifier.weight(1.1f).padding(start = 10.xfdp))
                            }
                        }


                        Image(
                            painter = painterResource(id = R.mipmap.icon_add_oil),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                }

            }

        }
    }
}

// 页面头部
@Composable
fun FuelTankLevelHeader(
    fuelTankLevelInfo: FuelLiquidLevelInfo,
    engineCode: String,
    plateNumber: String,
    cloudServiceType: Int,
    viewModel: MachineryFuelTankLevelViewModel
) {

    // Remembered with no key, so the initial label is taken once; later changes to
    // viewModel.queryDate show only through fuelTankLevelHeaderQueryDate, which gets this state to
    // update. Type 1105 always shows a fixed label.
    val timeStr =  remember {
        mutableStateOf(if (cloudServiceType== 1105) "2023年09月" else viewModel.queryDate)
    }

    //时间选择的弹窗
    val timeDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.xfdp))
            .background(Brush.horizontalGradient(listOf(Color(0xFFEF0000),Color(0xFFEB6317))))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.xfdp,
                    top = 15.xfdp,
                    end = 15.xfdp,
                    bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // 发动机编号
            Text(
                text = "发动机编号 : ",
                color = Color.White,
                fontSize = 14.xfsp
            )

            Text(
                text = engineCode,
                color = Color.White,
                fontSize = 14.xfsp,
            )

            // 时间选择的位置
            Text(
                text = timeStr.value,
                modifier = Modifier
                    .weight(1f),
                fontSize = 14.xfsp,
                color = Color.White,
                textAlign = TextAlign.End
            )

            // Both writes happen before the next frame, so the net effect of a tap is that
            // timeDialog is true and the picker is shown.
            IconButton(
                onClick = {
                    timeDialog.value = false
                    timeDialog.value = true
                },
                modifier = Modifier.size(20.xfdp)
            ){
                ComposableSingletonsMachineryFuelTankLevelPage.toggleDropdownIcon()
            }

            // For type 1105 the button still sets timeDialog, but the picker is never composed, so
            // the tap has no visible effect.
            if (cloudServiceType != 1105) {
                if (timeDialog.value) {
                    // Only year and month are selectable, since day, hour, minute and second are
                    // all hidden.
                    TimePickerViewComposable(
                        showDay = false,
                        showHour = false,
                        showMinute = false,
                        showSecond = false,
                        onTimeSelected = {
                            scope.launch {
                                // The dialog closes right after this launch without waiting, so
                                // the query and the label update happen after the picker is
                                // already gone.
                                fuelTankLevelHeaderQueryDate(it, viewModel, engineCode, timeStr)
                            }
                            timeDialog.value = false
                        }, onDismiss = {
                            timeDialog.value = false
                        })
                }
            }
        }

        //车牌号
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.xfdp,
                    top = 5.xfdp,
                    end = 15.xfdp,
                    bottom = 0.dp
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
                fontSize = 14.xfsp,
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(4.xfdp))
                .padding(start = 10.xfdp, top = 10.xfdp, end = 10.xfdp, bottom = 11.xfdp),
        ) {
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
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // 总花费
                    Text(
                        text = "总花费(元) : ",
                        color = Color.White,
                        fontSize = 14.xfsp
                    )
                    // Totals come from the header's FuelLiquidLevelInfo; a null sum shows "--".
                    // The page passes a default instance until data arrives.
                    Text(
                        text = fuelTankLevelInfo.sumFuelPay?.toString() ?: "--",
                        color = Color.White,
                        fontSize = 14.xfsp
                    )
                }

                // This weighted row takes the space between the two totals and centres the dashed
                // divider in it, pushing the fuel volume total to the right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    VerticalDashedLine(color = Color.White)
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = "总加油量(L) : ",
                        color = Color.White,
                        fontSize = 14.xfsp
                    )

                    Text(
                        text = fuelTankLevelInfo.sumFuelVolume?.toString() ?: "--",
                        color = Color.White,
                        fontSize = 15.xfsp
                    )
                }

            }
        }
    }
}

/**
 * 确认删除：删除选中的加油记录，成功后把 dataInit 置为 false 让列表重新加载。
 */
internal fun confirmFuelTankDelete(scope: CoroutineScope, viewModel: MachineryFuelTankLevelViewModel, view: View) {
    // Launched in the page's composition scope, so leaving the page cancels a delete that is still
    // running.
    scope.launch {
        val result = viewModel.deleteMachineryFuelRecord()
        // Both checks must pass: a response with success true but data null or false is shown as a
        // failure.
        if (result.success && result.data == true) {
            HudHelper.showSuccessMessage(view, "删除加油记录成功！")
            // Applies only on success, so a failed delete keeps the current list and starts no
            // reload.
            viewModel.dataInit.value = false
        } else {
            // Shows the server's error message when one is present, and otherwise the fixed
            // failure text.
            HudHelper.showErrorMessage(view, result.error?.errorMessage ?: "删除加油记录失败！")
        }
    }
}

/**
 * 底部“添加记录”按钮：打开新增页，recordId 等留作占位（新增记录）。类型 1105 不可添加。
 */
@Composable
internal fun addFuelTankLevelRecord(cloudServiceType: Int, viewModel: MachineryFuelTankLevelViewModel, engineCode: String) {
    // The button is drawn for every type; for 1105 its click just falls through. The route carries
    // only engineCode as its argument.
    BottomBtn {
        if (cloudServiceType != 1105) {
            viewModel.navigateTo(
                NavRoute.MachineryFuelTankLevelAddRecordPageRoute.route.createRoute(mapOf("engineCode" to engineCode))
            )
        }
    }
}
