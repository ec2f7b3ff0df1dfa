/*
 * Shows the faulty vehicles of one motorcade as a scrollable list of cards under a watermark,
 * loading the data through a Hilt-provided FaultyVehicleModel. FaultyVehicleHomePage hands the
 * model a NavActions and starts a fetch whenever the model's dataQueryOver LiveData reports false,
 * showing a loading overlay until it changes. Each list entry is drawn by DrivingScore, whose
 * details link navigates to the fault-location map route with that vehicle's engine code.
 * FaultDisplay joins the vehicle's fault names into one line that expands or collapses on tap.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.ex.toPx
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.basic.DashedDivider
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.features.motorcade.vm.FaultyVehicleModel
import com.mimenex.cloudService.model.response.MotorcadeFaultDetail
import com.mimenex.cloudService.navigation.NavRoute

import java.util.Date

/**
 * Thin entry point that forwards both arguments unchanged, so callers never pass the view model
 * themselves.
 */
@Composable
fun FaultyVehiclePage(
    navController: NavHostController,
    motorcadeCode:String
) {

    FaultyVehicleHomePage(
        navController = navController,
        motorcadeCode = motorcadeCode
    )
}



@Composable
fun FaultyVehicleHomePage(
    navController: NavHostController,
    motorcadeCode:String,
    model: FaultyVehicleModel = hiltViewModel(),
) {
    // Keyed on navController, so a new NavActions is built only when a different controller
    // arrives, not on every recomposition.
    val actions = remember(navController) {
        NavActions(navController)
    }
    // Loading-overlay flag; it is driven only by the effect below and read by CustomLoading.
    val isShow = remember {
        mutableStateOf(false)
    }
    // Before the LiveData holds a value this is null, which the effect treats like true: no fetch
    // is started and the overlay stays hidden.
    val dataQueryOver = model.dataQueryOver.observeAsState()
    // Runs on every recomposition, so the model always holds the actions built for the current
    // controller.
    model.setupNavActions(actions)

    // The effect restarts each time dataQueryOver changes. A value of exactly false shows the
    // overlay and fetches, while true or null hides it. motorcadeCode.toLong() throws if the route
    // argument is not a plain number.
    LaunchedEffect (dataQueryOver.value){
        if(dataQueryOver.value == false){
            isShow.value = true
            model.fetchMotorcadeFaultDetail(motorcadeCode.toLong())
        }else{
            isShow.value = false
        }
    }

    CustomLoading(visibility = isShow)

    val motorcadeFaultDetail = model.motorcadeFaultDetail.observeAsState()

    // Built on each composition, so the timestamp shows the time of the latest recomposition
    // rather than the time the page opened.
    val waterMarkText = LocalContext.current.getString(
        R.string.cs_common_water_mark_default,
        AccountKeeper.getCurrentUserCode(),
        TimeUtils.date2String(Date(), """yyyy-MM-dd HH:mm:ss""")
    )

    // Five rows of the one-column watermark text, rotated 15 degrees, are drawn over the whole
    // scaffold, toolbar included.
    Scaffold(
        modifier = Modifier.waterMark(
            enable = true,
            config = WaterMarkConfig(
                text = waterMarkText,
                textSize = 14.xfdp.toPx(),
                textColor = colorResource(id = R.color.cloud_service_waterMarkColor),
                rowCount = 5,
                columnCount = 1,
                alignment = Alignment.Center,
                rotateAngle = 15f
            )
        ),
        topBar = {
            Box(modifier = Modifier.height(68.xfdp), contentAlignment = Alignment.TopStart){
                XFToolbar(
                    title = "故障车辆",
                    backgroundColor = Color(0xFFF4F5F7),
                    onBackClick = {
                        model.navigateUp()
                    }
                )
            }
        },
        content = { p ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F5F7))
                    .padding(p)
                    .padding(
                        start = 20.xfdp,
                        top = 10.xfdp,
                        end = 20.xfdp,
                        bottom = 10.xfdp,
                    ),
            ) {

                // weight(1f) gives this column all the height left in the outer column, and
                // verticalScroll lets the cards scroll inside it.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())){
                    // The empty page appears only when the list is null or empty and the query has
                    // finished. While the query is still pending with no list yet, the else branch
                    // draws nothing.
                    if(motorcadeFaultDetail.value.isNullOrEmpty() && dataQueryOver.value ==true){
                        Column(modifier =  Modifier.weight(1f)) {
                            EmptyPage()
                        }
                    }else{
                        motorcadeFaultDetail.value?.forEach{item->
                            key(item){
                                DrivingScore(item) {
                                    // A null engineCode is passed as an empty string in the route
                                    // arguments.
                                    model.navigateTo(NavRoute.VehicleFaultyLocationMapRoute.route.createRoute(mapOf("engineCode" to (item.engineCode ?: ""))))
                                }
                            }
                        }
                    }
                }


            }
        }
    )
}

/**
 * One white, rounded card per vehicle. The header row holds the identity, grade badge and details
 * link, and it sits above a dashed divider and the fault line.
 */
@Composable
fun DrivingScore(faultyVehicleInfo: MotorcadeFaultDetail, itemClick: () -> Unit) {
    Box(modifier = Modifier
        .fillMaxHeight()
        .padding(bottom = 10.xfdp), contentAlignment = Alignment.TopStart){
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
        ){
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 13.xfdp,
                    top = 11.xfdp,
                    end = 10.xfdp
                ),horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top){
                Text(
                    text = faultyVehicleInfo.engineCode ?: "",
                    fontSize = 14.xfsp,
                    color = Color(0xFF333333),
                )
                // The plate is wrapped in parentheses only when it is non-null and non-empty.
                // Otherwise an empty Text is placed, so the row keeps the same children.
                if ((faultyVehicleInfo.vehiclePlateCode?:"").isNotEmpty()){
                    Text(
                        text = "(${faultyVehicleInfo.vehiclePlateCode})",
                        fontSize = 14.xfsp,
                        color = Color(0xFF333333),
                    )
                }else{
                    Text(
                        text = "",
                        fontSize = 14.xfsp,
                        color = Color(0xFF333333),
                    )
                }

                // Badge image picked by check grade
                when(faultyVehicleInfo.checkGrade){
                    // Grade 3 maps to remind1, 2 to remind2 and 1 to remind3. Any other value,
                    // including null, falls to remind4.
                    3 -> {
                        Image(
                            painter = painterResource(id = R.mipmap.remind1),
                            contentDescription = null,
                            modifier = Modifier
                                .height(14.xfdp)
                                .width(42.xfdp)
                                .padding(top = 2.xfdp)
                        )
                    }
                    2 -> {
                        Image(
                            painter = painterResource(id = R.mipmap.remind2),
                            contentDescription = null,
                            modifier = Modifier
                                .height(14.xfdp)
                                .width(42.xfdp)
                                .padding(top = 2.xfdp)
                        )
                    }
                    1 -> {
                        Image(
                            painter = painterResource(id = R.mipmap.remind3),
                            contentDescription = null,
                            modifier = Modifier
                                .height(14.xfdp)
                                .width(42.xfdp)
                                .padding(top = 2.xfdp)
                        )
                    }
                    else -> {
                        Image(
                            painter = painterResource(id = R.mipmap.remind4),
                            contentDescription = null,
                            modifier = Modifier
                                .height(14.xfdp)
                                .width(42.xfdp)
                                .padding(top = 2.xfdp)
                        )
                    }
                }


                // The weighted spacer takes all free width, pushing the details text and arrow to
                // the right edge whatever the row's horizontal arrangement.
                Spacer(modifier = Modifier.weight(1f))

                // Only this text reacts to taps; the arrow and the rest of the card do not. The
                // debounced click limits repeated navigation from quick double taps.
                Text(
                    modifier = Modifier
                        .debouncedClickable { itemClick() },
                    text = "查看详情",
                    fontSize = 12.xfsp,
                    color = Color(0xFF666666),
                )
                Image(
                    painter = painterResource(id = R.mipmap.gray_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.xfdp)
                        .padding(top = 1.xfdp)
                )
            }

            DashedDivider(
                modifier = Modifier
                    .padding(
                        start = 16.xfdp,
                        top = 10.xfdp,
                        end = 16.xfdp
                    )
                    .fillMaxWidth(),
                color = Color(0xFFEEEEEE),
                dashLength = 5.xfdp,
                gapLength = 3.xfdp,
                thickness = 1.xfdp
            )

            // A null list omits the fault line entirely, while an empty list still shows it with
            // the "--" placeholder.
            faultyVehicleInfo.faultNameList?.let { FaultDisplay(it) }
        }



    }

}

@Composable
fun FaultDisplay(faultNameList: List<String>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The builder is remembered but mutated in place, never reassigned, so changing its
        // contents does not itself trigger recomposition. It is cleared and rebuilt from the list
        // on every composition.
        var resultBuilder by remember { mutableStateOf(StringBuilder("--")) }
        // Join the fault names with "/"
        resultBuilder.clear()
        // A slash is appended only between names: ["A", "B", "C"] becomes "A/B/C", and a single
        // ["A"] stays "A".
        faultNameList.forEachIndexed { index, str ->
            resultBuilder.append(str)
            if (index < faultNameList.size - 1) {
                resultBuilder.append("/")
            }
        }
        // Expansion state is kept per card and starts collapsed.
        val isExpanded = remember { mutableStateOf(false) }
        // An empty list leaves the builder empty after the loop, so "--" is written in to avoid a
        // blank fault line.
        if (resultBuilder.isEmpty()) {
            resultBuilder.append("--")
        }
        RowUniversal(
            Modifier.padding(start = 16.xfdp, top = 10.xfdp, bottom = 10.xfdp),
            3.xfdp,
            Alignment.CenterVertically
        ) {
            Text(
                text = "故障:",
                fontSize = 12.xfsp,
                color = Color(0xFF666666),
            )
            // Tapping the text toggles between one ellipsized line and the full list
            Text(
                text = resultBuilder.toString(),
                modifier = Modifier.debouncedClickable {
                    // Collapsed, the text shows one line ending in an ellipsis. Expanded, it shows
                    // every line, with Clip since nothing overflows.
                    isExpanded.value = !isExpanded.value
                },
                color = Color(0xFF666666),
                fontSize = 12.xfsp,
                overflow = if (isExpanded.value) TextOverflow.Clip else TextOverflow.Ellipsis,
                maxLines = if (isExpanded.value) Int.MAX_VALUE else 1,
                style = XFTheme.typography.body
            )
        }
    }
}
