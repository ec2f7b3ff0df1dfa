/*
 * Builds a scrolling real-time status screen for one machine, identified by engineCode.
 * MachineryRealtimePage gets a RealtimeViewModel through Hilt and observes its realtimeData and
 * dataInit LiveData as Compose state. A LaunchedEffect decides from dataInit whether to call
 * getRealtimeInfo, and it drives a loading flag that is shared with CustomLoading. The current
 * MachineryRealData snapshot goes to the cards RealtimeNewData, RealtimeDataToday and WorkHours,
 * which show "--" for missing fields, while the grid section receives the State object itself.
 * RealtimeDataItem is a fixed-size tile that shows a title, a number and a unit.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.features.machinery.vm.RealtimeViewModel
import com.mimenex.cloudService.model.response.MachineryRealData
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay

//工程机械实时工况
@Composable
fun MachineryRealtimePage(navController: NavHostController, engineCode: String) {
    //页面绑定的 ViewModel，用于获取车辆实时数据、页面状态和统一导航能力
    val vm: RealtimeViewModel = hiltViewModel()
    //设置页面的统一导航能力
    vm.setupNavActions(remember(navController) { NavActions(navController) })
    //获取车辆信息
    val realtimeInfo = vm.realtimeData.observeAsState()
    // realtimeInfo is kept as a State and also unwrapped here. The cards get the plain
    // MachineryRealData? value, and the grid content builder gets the State itself. Until the
    // LiveData holds a value, realtimeData is null and every card shows its "--" placeholders.
    val realtimeData by realtimeInfo
    //数据是否初始化完成
    val isShow by vm.dataInit.observeAsState()
    // The loading flag is one remembered MutableState. It is passed to CustomLoading as its
    // visibility and written through the isLoading delegate, so setting isLoading is what shows or
    // hides the loading popup.
    val showLoading = remember { mutableStateOf(false) }
    var isLoading by showLoading
    //加载数据
    LaunchedEffect(key1 = isShow) {
        // isShow is nullable because observeAsState is called without an initial value. Only an
        // explicit false starts a request. A null value (nothing posted yet) and true both take
        // this branch, which just hides the loading popup.
        if(isShow!=false){
            isLoading=false
        } else{
            //延迟 180ms 后显示 loading 并请求数据
            delay(180)
            // The effect is keyed on isShow. If dataInit changes during the 180 ms delay, this
            // coroutine is cancelled, and neither the popup nor the request happens.
            isLoading=true
            // The flag is set before the call, so the popup is already visible while
            // getRealtimeInfo runs.
            vm.getRealtimeInfo(engineCode)
        }
    }
    //自定义加载弹窗
    CustomLoading(visibility = showLoading)
    //页面脚手架：Scaffold + TopBar
    Scaffold(modifier = Modifier.imePadding(), //弹出键盘时避免内容被遮挡
        //页面顶部标题栏
        topBar = {
            //顶部标题栏
            XFToolbar(
                title = "实时工况",
                showBack = true,
                backgroundColor = Color(0xFFF4F5F7),
                onBackClick = {
                    vm.navigateUp()
                },
            )
        }
    ){ innerPadding ->
        //主内容区
        Column(
            modifier = Modifier
                .fillMaxSize()//宽度和高度填满父容器
                .background(Color(0xFFF4F5F7))//背景颜色为浅灰色
                .verticalScroll(rememberScrollState())//让内容都可以滑动，适应不同屏幕大小
                .padding(innerPadding),//避开脚手架占用的区域
            verticalArrangement = Arrangement.Top,//内容靠上排列
            horizontalAlignment = Alignment.Start//内容靠左排列
        ) {
            //最新数据时间、设备图像、燃油液位、总油耗、总工作时长、当前状态、当前位置
            Column(
                modifier = Modifier
                    .fillMaxWidth()//宽度填满父容器
                    .padding(top = 7.xfdp)//顶部填充外边距
                    .wrapContentSize(Alignment.Center)//内容整体居中放置
                    .background(Color(0xFFF4F5F7))//背景颜色为浅灰色
                ,
                verticalArrangement = Arrangement.Top,//内容靠上排列
                horizontalAlignment = Alignment.Start//内容靠左排列
            ) {
                // This card gets the plain value, so it recomposes on every new realtimeData
                // emission.
                RealtimeNewData(realtimeData)
            }
            //在线时长、今日油耗、
            Column(
                modifier = Modifier
                    .fillMaxWidth()//宽度填满父容器
                    .padding(top = 15.xfdp)//顶部填充外边距
                    .wrapContentSize(Alignment.Center)//内容整体居中放置
                    .background(Color(0xFFF4F5F7))//背景颜色为浅灰色
                ,
                verticalArrangement = Arrangement.Top,//内容靠上排列
                horizontalAlignment = Alignment.Start//内容靠左排列
            ) {
               // This card uses the same snapshot. Its figures are shown as received, and the
               // units sit in the labels rather than after the values.
               RealtimeDataToday(realtimeData)
            }
            //中间一块的实时数据结果定义
            Column(
                modifier = Modifier
                    .fillMaxWidth()//宽度填满父容器
                    .padding(start = 15.xfdp,
                        top= 15.xfdp,
                        end = 15.xfdp
                    )
                    .wrapContentSize(Alignment.Center)//内容整体居中放置
                ,
                verticalArrangement = Arrangement.Top,//内容靠上排列
                horizontalAlignment = Alignment.Start//内容靠左排列
            ) {
                // This grid sits inside a Column that already scrolls vertically. A vertically
                // scrolling lazy grid cannot be measured with an unbounded height, so heightIn(max
                // = 300) supplies the bound, and anything taller scrolls inside the grid. The
                // content lambda comes from calling RealtimeGridContent with the State during
                // composition. Two 165-wide RealtimeDataItem tiles with 15 spacing give 165 + 15 +
                // 165 = 345, the width of the other cards.
                LazyVerticalGrid(
                    // 一行2个
                    columns = GridCells.Fixed(2),
                    // 设置高度，这个高度是可以自定义的，不过要小于父布局（或屏幕）的剩余高度
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.xfdp),
                    // 设置网格垂直方向间距
                    verticalArrangement = Arrangement.spacedBy(15.xfdp),
                    // 设置网格水平方向间距
                    horizontalArrangement = Arrangement.spacedBy(15.xfdp),
                    // 网格正文内容
                    content = RealtimeGridContent(realtimeInfo)
                )
            }
            //工作时间段
            Column(
                modifier = Modifier
                    .fillMaxWidth()//宽度填满父容器
                    .padding( top = 15.xfdp
                    )
                    .wrapContentSize(Alignment.Center)//内容整体居中放置
                    .background(Color(0xFFF4F5F7))//背景颜色为浅灰色
                ,
                verticalArrangement = Arrangement.Top,//内容靠上排列
                horizontalAlignment = Alignment.Start//内容靠左排列
            ) {
                  // A null snapshot leaves every hour label in the default dark colour.
                  WorkHours(realtimeData)
            }
        }
    }
}


// 在ConstraintLayout中使用constrainAs
//最新数据时间、设备图像、燃油液位、总油耗、总工作时长、当前状态、当前位置
@Composable
fun RealtimeNewData( data: MachineryRealData?) {
    // This is a fixed 345 x 199 card. The timestamp hangs from the top edge. The address is
    // anchored to the bottom, and the fuel line and status badge stack above it. The total-runtime
    // line hangs below the total-oil line on the right.
    ConstraintLayout(modifier = Modifier
        .width(345.xfdp)
        .height(199.xfdp)
        .clip(RoundedCornerShape(6.xfdp))
        .background(Color(0xFFFFFFFF))) {
        // The destructuring gives one reference per child, each used by the matching constrainAs
        // block. createRefs supports at most 16 destructured references.
        val (lastDataTime, machineryImage, fuel, oilConsume, workTime, curStatus, curLocation) = createRefs()
        //最新数据时间
        Text(modifier = Modifier.constrainAs(lastDataTime){
                //顶部对齐
                top.linkTo(parent.top, margin = 16.xfdp)
                // The same 16 inset is used on every edge-anchored child in this card.
                start.linkTo(parent.start, margin = 16.xfdp)
            },
            text = buildAnnotatedString {
                append("最新数据时间 : ")
                // When data or lastDataTime is null, the line reads "最新数据时间 : --".
                append( data?.lastDataTime?:"--")
            },
            color = Color(0xFF333333),
            fontSize = 14.xfsp)
        //设备图像
        Image(
            painter = painterResource(id = R.mipmap.realtime_machinery),
            contentDescription = "工程机械",
            modifier = Modifier
                .width(130.xfdp)
                .height(110.xfdp)
                .clip(RoundedCornerShape(8.xfdp))
                .background(Color(0xFFF2F2F2))
                .constrainAs(machineryImage) {
                    // Centring on both axes places the 130 x 110 image at (345 - 130) / 2 = 107.5
                    // from the left and (199 - 110) / 2 = 44.5 from the top, whatever the text
                    // around it.
                    centerVerticallyTo(parent)
                    centerHorizontallyTo(parent)
                }
        )
        //燃油液位
        Text(modifier = Modifier.constrainAs(fuel){
            // The fuel line sits 16 above the address, which sits 16 above the card bottom. If the
            // address wraps onto more lines, both rows move up together.
            bottom.linkTo(curLocation.top, margin = 16.xfdp)//底部外边距16
            start.linkTo(parent.start, margin = 16.xfdp)},
            text = buildAnnotatedString {
                append("燃油液位 : ")
                append( data?.vehicleInfo?.tankLevel?:"--")
                // The unit is appended unconditionally, so a missing tank level shows as "--%".
                append("%")
            },
            color = Color(0xFF333333),
            fontSize = 14.xfsp)
        //总油耗
        Text(modifier = Modifier.constrainAs(oilConsume){
            // Only the end edge is constrained here. The workTime line takes its vertical position
            // from this element.
            end.linkTo(parent.end, margin = 16.xfdp)},
            text = buildAnnotatedString {
                append("总油耗 : ")
                // totalOilConsume is converted with toString before the fallback. A value of 12.5
                // prints as "12.5L", and null prints as "--L".
                append( data?.vehicleInfo?.totalOilConsume?.toString()?:"--")
                append("L")
            },
            color = Color(0xFF333333),
            fontSize = 14.xfsp)
        //总工作时长
        Text(modifier = Modifier.constrainAs(workTime){
            // This line hangs 10 below the total-oil line with the same 16 right margin, so the
            // two totals stack on the right.
            top.linkTo(oilConsume.bottom, margin = 10.xfdp)//顶部外边距10
             end.linkTo(parent.end, margin = 16.xfdp)},
            text = buildAnnotatedString {
                append("总工作时长 : ")
                append( data?.vehicleInfo?.totalRuntime?:"--")
                // A missing runtime shows as "--h".
                append("h")
            },
            color = Color(0xFF333333),
            fontSize = 14.xfsp)
        //当前状态
        Box(modifier = Modifier
            .width(40.xfdp)
            .height(20.xfdp)
            .clip(RoundedCornerShape(2.xfdp))
            .background(if(data?.currentStatus==1) Color(0xFF70B639).copy(alpha = 0.1f) else Color(0xFFF5F5F5))
            .border(width = 1.xfdp,
                color = if(data?.currentStatus==1) Color(0xFF70B639) else Color(0xFF999999),
                shape = RoundedCornerShape(2.xfdp)
            )
            .constrainAs(curStatus){
                // The badge uses the same anchor as the fuel line, 16 above the address. The fuel
                // reading and the badge therefore share a bottom edge on opposite sides of the
                // card.
                bottom.linkTo(curLocation.top, margin = 16.xfdp)//底部外边距16
                end.linkTo(parent.end, margin = 16.xfdp)},
            contentAlignment = Alignment.Center)
        {
            // Only currentStatus == 1 counts as online. Any other value, including null when data
            // is missing, shows the grey offline badge with the grey border and light background
            // chosen above.
            Text(if(data?.currentStatus==1)"在线" else "离线",
                color = if(data?.currentStatus==1) Color(0xFF70B639) else Color(0xFF999999),
                fontSize = 14.xfsp,
                textAlign = TextAlign.Justify
            )
        }
        //当前位置
        Text(modifier = Modifier.constrainAs(curLocation){
            start.linkTo(parent.start, margin = 16.xfdp)
            // The address is the bottom-most row and the anchor for both the fuel line and the
            // status badge.
            bottom.linkTo(parent.bottom, margin = 16.xfdp)},
            text = buildAnnotatedString {
                append("当前位置 : ")
                // A null data object or address both show "--".
                append( data?.address?:"--")
            },
            color = Color(0xFF333333),
            fontSize = 14.xfsp)
    }
}


//在线时长、今日油耗
@Composable
fun RealtimeDataToday(data: MachineryRealData?) {
    // This is a fixed 345 x 86 card whose children form a left-to-right chain. Each element starts
    // a fixed margin after the end of the one before it, so the right-hand group shifts with the
    // measured width of the texts and values before it.
    ConstraintLayout(modifier = Modifier
        .width(345.xfdp)
        .height(86.xfdp)
        .clip(RoundedCornerShape(6.xfdp))
        .background(Color(0xFFFFFFFF))) {
        // The Num, Icon and Text refs pair up per metric. Declaration order here does not affect
        // layout; only the constraints do.
        val (onlineDurationNum, onlineDurationIcon, onlineDurationText, todayOilConsumeNum, todayOilConsumeIcon, todayOilConsumeText) = createRefs()
        //在线时长图标
        Image(
            painter = painterResource(id = R.mipmap.realtime_online_duration),
            contentDescription = "在线时长",
            modifier = Modifier
                .width(44.xfdp)
                .height(44.xfdp)
                .constrainAs(onlineDurationIcon) {
                    top.linkTo(parent.top, margin = 18.xfdp)
                    // The first icon is the root of the chain, 18 down and 27 in from the card's
                    // top-left corner.
                    start.linkTo(parent.start, margin = 27.xfdp)
                }
        )

        //在线时长
        Text(modifier = Modifier.constrainAs(onlineDurationText){
            top.linkTo(parent.top, margin = 18.xfdp)
            // The label starts 5 after the 44-wide icon, which is 27 + 44 + 5 = 76 from the card
            // start.
            start.linkTo(onlineDurationIcon.end, margin = 5.xfdp)},
            text = "在线时长(h)",
            color = Color(0xFF666666),
            fontSize = 14.xfsp)
        // This shows todayWorkingHour as given, or "--" when it is absent. Its 16 top margin puts
        // the larger bold figure 2 higher than the label and icon.
        Text(data?.todayWorkingHour?:"--",
            fontSize = 20.xfsp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF333333),
            modifier = Modifier.constrainAs(onlineDurationNum){
            top.linkTo(parent.top, margin = 16.xfdp)
            // The value sits 37 after the label's end, so a longer value pushes the whole
            // oil-consumption group further right.
            start.linkTo(onlineDurationText.end,margin=37.xfdp)
        })
        //今日油耗图标
        Image(
            painter = painterResource(id = R.mipmap.realtime_oil_consumption),
            contentDescription = "今日油耗",
            modifier = Modifier
                .width(44.xfdp)
                .height(44.xfdp)
                .constrainAs(todayOilConsumeIcon) {
                    top.linkTo(parent.top, margin = 18.xfdp)
                    // The second group is chained to the first figure's end rather than to the
                    // card, so its x position depends on how wide the first value renders.
                    start.linkTo(onlineDurationNum.end,margin=27.xfdp)
                }
        )

        //今日油耗
        Text(modifier = Modifier.constrainAs(todayOilConsumeText){
            // The label keeps the same 18 top margin as its icon, so both groups line up on one
            // row.
            top.linkTo(parent.top, margin = 18.xfdp)
            start.linkTo(todayOilConsumeIcon.end, margin =5.xfdp)
        },
            text = "今日油耗(L)",
            color = Color(0xFF666666),
            fontSize = 14.xfsp)
        // This uses the same fallback as the online figure: todayOilConsume, or "--".
        Text(data?.todayOilConsume?:"--",
            fontSize = 20.xfsp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF333333),
            modifier = Modifier.constrainAs(todayOilConsumeNum){
            // The value sits 55 after its label's end and is the last link in the chain.
            start.linkTo(todayOilConsumeText.end,margin=55.xfdp)
            top.linkTo(parent.top, margin = 16.xfdp)
         }
        )
    }
}

//实时数据结果的Item，因为要重复使用，所以就可视为一个函数
@Composable
fun RealtimeDataItem(itemTitle:String,itemNumber:String,itemUnit:String) {
    // This is a fixed 165 x 80 tile with three texts, all centred vertically. The title is pinned
    // 15 from the left and the unit 15 from the right.
    ConstraintLayout(modifier = Modifier
        .width(165.xfdp)
        .height(80.xfdp)
        .clip(RoundedCornerShape(6.xfdp))
        .background(Color(0xFFFFFFFF))
      ) {
          // The tile takes only plain strings, so any fallback for missing data has to happen in
          // the caller.
          val (itemTitleText, itemNumberText, itemUnitText) = createRefs()
          Text(text =itemTitle,
              color = Color(0xFF666666),
              fontSize = 14.xfsp,
              modifier = Modifier.constrainAs(itemTitleText) {
                  start.linkTo(parent.start, margin = 15.xfdp)
                  centerVerticallyTo(parent)
              }
          )
        // The number is centred on the whole tile, independent of the title and unit widths, so it
        // does not move when those texts change.
        Text(text =itemNumber,
            fontSize = 30.xfsp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF333333),
            modifier = Modifier.constrainAs(itemNumberText) {
                centerVerticallyTo(parent)
                centerHorizontallyTo(parent)
            }
        )
       Text(text =itemUnit,
          color = Color(0xFF666666),
          fontSize = 14.xfsp,
          modifier = Modifier.constrainAs(itemUnitText) {
              // The unit mirrors the title's 15 inset on the opposite side.
              end.linkTo(parent.end, margin = 15.xfdp)
              centerVerticallyTo(parent)
          }
      )
    }
}
//工作时间段
@Composable
fun WorkHours(data: MachineryRealData?) {
    // workingHour is read once and queried with contains(n) for each hour from 0 through 23.
    // Values outside that range colour no label.
    val workingHours = data?.workingHour
    // This is a fixed 345 x 88 card. The title is on the first row. The total-hours text comes
    // next, with hours 0 to 15 to its right. Hours 16 to 23 sit on a row below.
    ConstraintLayout(modifier = Modifier
        .width(345.xfdp)
        .height(88.xfdp)
        .clip(RoundedCornerShape(6.xfdp))
        .background(Color(0xFFFFFFFF)),
        ) {
        val (workTime, totalWorkHours, hours0to15,hours16to23) = createRefs()
        //工作时间段
        Text(modifier = Modifier.constrainAs(workTime){
            // The title is the anchor that the rest of this card hangs from.
            top.linkTo(parent.top, margin = 16.xfdp)
            start.linkTo(parent.start, margin = 16.xfdp)
        },
            text = "工作时间段",
            color = Color(0xFF666666),
            fontSize = 14.xfsp)
        //累计工作时长
        Text(modifier = Modifier.constrainAs(totalWorkHours){
            // This line sits 17 below the title and flush with its start, so the title and this
            // line form a left column.
            top.linkTo(workTime.bottom, margin = 17.xfdp)
            start.linkTo(workTime.start, margin = 0.xfdp)
        },
            text = buildAnnotatedString {
                append("累计工作时长 : ")
                // This shows todayWorkHour, or "--h" when it is missing.
                append( data?.todayWorkHour?:"--")
                append("h")
            },
            color = Color(0xFF666666),
            fontSize = 14.xfsp)
        //0-15小时
        Text(modifier = Modifier.constrainAs(hours0to15){
            // The first hour row is top-aligned with the total-hours line and starts 44 to the
            // right of its end, so both share one line.
            top.linkTo(totalWorkHours.top, margin = 0.xfdp)
            start.linkTo(totalWorkHours.end, margin = 44.xfdp)
        },
            text = buildAnnotatedString {
                // Each hour is its own span: red when workingHour contains that hour, dark grey
                // otherwise. The == true check makes a null list count as not working. For
                // workingHour = [8, 9, 17], spans 8 and 9 here turn red, and 17 turns red in the
                // second row.
                withStyle(style = SpanStyle(color = if (workingHours?.contains(0) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("0  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(1) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("1  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(2) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("2  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(3) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("3  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(4) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("4  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(5) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("5  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(6) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("6  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(7) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("7  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(8) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("8  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(9) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("9  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(10) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("10  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(11) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("11  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(12) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("12  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(13) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("13  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(14) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("14  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(15) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("15  ")
                }
            },
            color = Color(0xFF333333),
            fontSize = 14.xfsp)
        //16-23小时
        Text(modifier = Modifier.constrainAs(hours16to23){
            // The second row sits 14 below the first hour row and starts at the total-hours text's
            // start. Hours 16 to 23 therefore line up under "累计工作时长" rather than under hour 0.
            top.linkTo(hours0to15.bottom, margin = 14.xfdp)
            start.linkTo(totalWorkHours.start, margin = 0.xfdp)
        },
            text = buildAnnotatedString {
                //工作中的小时以红色标识
                withStyle(style = SpanStyle(color = if (workingHours?.contains(16) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    // The same per-hour colour rule continues here for hours 16 to 23.
                    append("16  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(17) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("17  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(18) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("18  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(19) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("19  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(20) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("20  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(21) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("21  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(22) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    append("22  ")
                }
                withStyle(style = SpanStyle(color = if (workingHours?.contains(23) == true) Color(0xFFFB453F) else Color(0xFF333333))) {
                    // The last hour has no trailing spaces because nothing follows it.
                    append("23")
                }
            },
            color = Color(0xFF333333),
            fontSize = 14.xfsp)
    }
}



/**
 * The preview renders the whole page. It goes through the same hiltViewModel() lookup, loading
 * effect and toolbar as the real screen, using a fresh nav controller from rememberNavController.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun MachineryRealtimePagePreview() {
    MachineryRealtimePage(rememberNavController(), "")
}
