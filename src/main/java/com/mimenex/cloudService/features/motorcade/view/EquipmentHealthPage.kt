/*
 * Renders a fleet's equipment-health screen in Jetpack Compose: a header with a back arrow, the
 * fleet name and vehicle count over a background image, a row of four tappable score-band cards,
 * and a scrolling list of per-vehicle health entries for the chosen band. EquipmentHealthPage
 * forwards to EquipmentHealthHomePage, which gets an EquipmentHealthModel from Hilt, starts a
 * fetch whenever the model's dataQueryOver LiveData turns false, and reads the result from
 * motorcadeHealthyDetail. Entries 0 to 3 of that result feed the four cards and their lists in a
 * fixed order. A remembered selectId, starting at 0, decides which card is highlighted and which
 * band heading and list are shown. The smaller composables below draw one card, one vehicle entry
 * and its label-value rows.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.features.motorcade.vm.EquipmentHealthModel
import com.mimenex.cloudService.model.response.SingleMotorcadeHealthyDetailDto
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay

@Composable
fun EquipmentHealthPage(
    navController: NavHostController,
    motorcadeCode: String,
    motorcadeForHomeData: String,
    vehicleCount: String,
) {
    // Pure pass-through; the view model comes from the Hilt default parameter of
    // EquipmentHealthHomePage.
    EquipmentHealthHomePage(navController, motorcadeCode, motorcadeForHomeData, vehicleCount)
}

/**
 * The model parameter defaults to the Hilt-provided EquipmentHealthModel; a caller can pass
 * another instance instead.
 */
@Composable
fun EquipmentHealthHomePage(
    navController: NavHostController,
    motorcadeCode: String,
    motorcadeForHomeData: String,
    vehicleCount: String,
    model: EquipmentHealthModel = hiltViewModel<EquipmentHealthModel>()
) {
    // Keyed on navController, so a new NavActions is built only when the controller instance
    // changes, not on every recomposition.
    val actions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, handing the model the same remembered NavActions for as long as
    // navController is unchanged.
    model.setupNavActions(actions)
    // Index of the selected band, 0 to 3; 0 selects the <80分 card on first display. Held only by
    // remember, so it is not kept across configuration changes or after the page leaves
    // composition.
    val selectId = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    // Null until the LiveData holds a value; the effect below treats null the same as true.
    val dataQueryOver = model.dataQueryOver.observeAsState()
    // Restarts whenever the observed value changes. Null or true hides the loader; false shows it,
    // waits, then fetches. If the value changes during the 180 ms delay, this coroutine is
    // cancelled and that fetch never starts.
    LaunchedEffect(dataQueryOver.value) {
        if (dataQueryOver.value != false) {
            isLoading.value = false
        } else {
            isLoading.value = true
            delay(180) // 查询未完成时延迟180毫秒再请求数据
            // toLong throws NumberFormatException when motorcadeCode is not a plain decimal
            // number, such as "12A".
            model.fetchMotorcadeHealthyDetail(motorcadeCode.toLong())
        }
    }
    // CustomLoading receives the MutableState itself rather than its value, so it can read each
    // new value the effect writes.
    CustomLoading(isLoading)
    // Null until a fetch result arrives; every reader below uses safe calls, so the cards fall
    // back to "--" and no vehicle entries are drawn.
    val healthyList = model.motorcadeHealthyDetail.observeAsState()
    val context = LocalContext.current
    // ConstraintLayout positions the header pieces through the refs below; the final Column is
    // given no constraints.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .background(color = Color(0xFFF4F5F7))) {
        // One ref per constrained header element, six in all.
        val (bg, tvTitle, topTenBack, topTen, vehicleNumber, iconBg) = createRefs()
        // The header image is fixed at 195dp high; the detail panel further down starts at 170dp
        // and so overlaps its bottom 25dp.
        Image(
            painter = painterResource(id = R.mipmap.bg_ranking),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(195.xfdp)
                .constrainAs(bg) {
                    top.linkTo(parent.top)
                }, contentScale = ContentScale.FillWidth
        )

        Text(
            text = "设备健康",
            modifier = Modifier.constrainAs(tvTitle) {
                // centerTo(bg) centres the title within the 195dp header image.
                centerTo(bg)
            },
            color = Color.White,
            fontSize = 18.xfsp
        )

        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, // 返回图标
            contentDescription = null,
            modifier = Modifier
                .height(26.xfdp)
                .width(26.xfdp)
                .constrainAs(topTenBack) {
                    // With the top margin below, this places the back arrow 15dp from the start
                    // edge and 45dp from the top.
                    start.linkTo(parent.start, margin = 15.xfdp)
                    top.linkTo(parent.top, margin = 45.xfdp)
                }
                .debouncedClickable(onClick = { navController.popBackStack() }),
            tint = Color.White
        )


        // The fleet name is top-aligned with the back arrow and sits 10dp to its right.
        Text(
            text = motorcadeForHomeData,
            modifier = Modifier.constrainAs(topTen) {
                top.linkTo(topTenBack.top)
                start.linkTo(topTenBack.end, 10.xfdp)
            },
            color = Color.White,
            fontSize = 20.xfsp
        )

        // Placed 2dp under the fleet name with the same start edge, so both lines align after the
        // arrow.
        Text(
            text = "车辆数：$vehicleCount",
            modifier = Modifier.constrainAs(vehicleNumber) {
                top.linkTo(topTen.bottom, 2.xfdp)
                start.linkTo(topTen.start)
            },
            color = Color.White,
            fontSize = 14.xfsp
        )

        // A 79dp decorative image pinned to the right edge and 100dp from the top, inside the
        // header area.
        Image(
            painter = painterResource(id = R.mipmap.icon_bg),
            contentDescription = null,
            modifier = Modifier
                .width(79.xfdp)
                .height(79.xfdp)
                .constrainAs(iconBg) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 100.xfdp)
                },
        )




        // Unconstrained, so ConstraintLayout places it at the top-left; as the last child it is
        // drawn over the header elements.
        Column(modifier = Modifier) {
            Box(modifier = Modifier.zIndex(9F)) {
                // The padding comes after fill and clip, so the panel image is drawn only from
                // 170dp down, which leaves the top of the header visible above it.
                Image(
                    painter = painterResource(id = R.drawable.yuanx),
                    contentDescription = "Background Image",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.xfdp))
                        .padding(top = 170.xfdp),
                    contentScale = ContentScale.FillBounds
                )
                // Uses the same 170dp top offset as the panel image, so the content starts where
                // the panel begins.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 170.xfdp)
                        .fillMaxHeight()
                ) {
                    Text(
                        text = "车队健康详情",
                        modifier = Modifier.padding(start = 20.xfdp, top = 22.xfdp),
                        color = Color(0xFF333333),
                        fontSize = 14.xfsp
                    )
                    // SpaceBetween spreads the four fixed-width cards across the row, with equal
                    // gaps between them.
                    Row(
                        modifier = Modifier
                            .padding(start = 10.xfdp, top = 14.xfdp, end = 16.xfdp)
                            .fillMaxWidth()
                            .width(78.xfdp)
                            .height(74.xfdp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Card N pairs result entry N with band N and selectId value N. A selected
                        // card shows white text on its coloured drawable; an unselected one shows
                        // a coloured count on bg_white. For example, with selectId 1 this card
                        // shows its count in 0xFFFB453F on bg_white, while the second card turns
                        // white on bg_orange.
                        SquareDataTemplate(
                            healthyList.value?.get(0)?.vehicleCount?.toString() ?: "--",
                            if (selectId.intValue == 0) Color.White else Color(0xFFFB453F),
                            "辆",
                            if (selectId.intValue == 0) Color.White else Color(0xFF999999),
                            "<80分",
                            if (selectId.intValue == 0) Color.White else Color(0xFF333333),
                            {
                                // Writing selectId recomposes every card plus the heading and list
                                // below with the new band.
                                selectId.intValue = 0
                            },
                            if (selectId.intValue == 0) R.drawable.bg_red else R.drawable.bg_white
                        )
                        SquareDataTemplate(
                            healthyList.value?.get(1)?.vehicleCount?.toString() ?: "--",
                            if (selectId.intValue == 1) Color.White else Color(0xFFFE9549),
                            "辆",
                            if (selectId.intValue == 1) Color.White else Color(0xFF999999),
                            "80~90分",
                            if (selectId.intValue == 1) Color.White else Color(0xFF333333),
                            {
                                selectId.intValue = 1
                            },
                            if (selectId.intValue == 1) R.drawable.bg_orange else R.drawable.bg_white
                        )
                        SquareDataTemplate(
                            healthyList.value?.get(2)?.vehicleCount?.toString() ?: "--",
                            if (selectId.intValue == 2) Color.White else Color(0xFF70B639),
                            "辆",
                            if (selectId.intValue == 2) Color.White else Color(0xFF999999),
                            "90~100分",
                            if (selectId.intValue == 2) Color.White else Color(0xFF333333),
                            {
                                selectId.intValue = 2
                            },
                            if (selectId.intValue == 2) R.drawable.bg_green else R.drawable.bg_white
                        )
                        SquareDataTemplate(
                            healthyList.value?.get(3)?.vehicleCount?.toString() ?: "--",
                            if (selectId.intValue == 3) Color.White else Color(0xFF999999),
                            "辆",
                            if (selectId.intValue == 3) Color.White else Color(0xFF999999),
                            "无信息车",
                            if (selectId.intValue == 3) Color.White else Color(0xFF333333),
                            {
                                selectId.intValue = 3
                            },
                            if (selectId.intValue == 3) R.drawable.bg_gray else R.drawable.bg_white
                        )
                    }
                    Spacer(modifier = Modifier.height(10.xfdp))
                    Column(modifier = Modifier) {
                        // Padding comes before verticalScroll and background, so the white rounded
                        // card is inset 15dp at each side and 30dp from the bottom, and only the
                        // content inside it scrolls.
                        Column(modifier = Modifier
                            .fillMaxHeight()
                            .padding(
                                start = 15.xfdp, top = 0.xfdp, end = 15.xfdp, bottom = 30.xfdp
                            )
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .background(color = Color.White, RoundedCornerShape(8.xfdp))) {
                            // Heading for the selected band; any selectId other than 0, 1 or 2
                            // falls through to the final, no-information branch.
                            Row(horizontalArrangement = Arrangement.Start,
                                modifier = Modifier.padding(
                                    start = 15.xfdp, top = 20.xfdp, end = 0.xfdp, bottom = 0.xfdp
                                ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                if (selectId.intValue == 0) {
                                    Image(
                                        painter = painterResource(id = R.mipmap.bg_60),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.xfdp),
                                    )
                                    Text(
                                        text = " <80分",
                                        color = Color(0xFF333333),
                                        fontSize = 20.xfsp,
                                        fontWeight = FontWeight.Bold
                                    )
                                } else if (selectId.intValue == 1) {
                                    Image(
                                        painter = painterResource(id = R.mipmap.bg_70),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.xfdp),
                                    )
                                    Text(
                                        text = " 80~90分",
                                        modifier = Modifier.padding(bottom = 2.xfdp),
                                        color = Color(0xFF333333),
                                        fontSize = 20.xfsp,
                                        fontWeight = FontWeight.Bold
                                    )
                                } else if (selectId.intValue == 2) {
                                    Image(
                                        painter = painterResource(id = R.mipmap.bg_80),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.xfdp),
                                    )
                                    Text(
                                        text = " 90~100分",
                                        modifier = Modifier.padding(bottom = 2.xfdp),
                                        color = Color(0xFF333333),
                                        fontSize = 20.xfsp,
                                        fontWeight = FontWeight.Bold
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(id = R.mipmap.bg_90),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.xfdp),
                                    )
                                    Text(
                                        text = " 无信息车",
                                        modifier = Modifier.padding(bottom = 2.xfdp),
                                        color = Color(0xFF333333),
                                        fontSize = 20.xfsp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            //具体车辆健康详情表格
                            if (selectId.intValue == 0) {
                                // The colour passed here matches the unselected count colour of
                                // the same card (0xFFFB453F for index 0), so each vehicle's score
                                // takes its band's colour.
                                VehicleAnalysisBasicInfo(
                                    Color(0xFFFB453F),
                                    healthyList.value?.get(0)?.singleVehicleInfoDtoList
                                )
                            } else if (selectId.intValue == 1) {
                                VehicleAnalysisBasicInfo(
                                    Color(0xFFFE9549),
                                    healthyList.value?.get(1)?.singleVehicleInfoDtoList
                                )
                            } else if (selectId.intValue == 2) {
                                VehicleAnalysisBasicInfo(
                                    Color(0xFF70B639),
                                    healthyList.value?.get(2)?.singleVehicleInfoDtoList
                                )
                            } else {
                                VehicleAnalysisBasicInfo(
                                    Color(0xFF999999),
                                    healthyList.value?.get(3)?.singleVehicleInfoDtoList
                                )
                            }
                            // Leaves 20dp of white below the last vehicle entry inside the
                            // scrolling card.
                            Spacer(modifier = Modifier.height(20.xfdp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Callers pass the number as vehicleCore and the unit text as vehicleCount; value is the band
 * label under them, and backSrc sets the card's background drawable.
 */
@Composable
fun SquareDataTemplate(
    vehicleCore: String,
    vehicleCoreColor: Color,
    vehicleCount: String,
    vehicleCountColor: Color,
    value: String,
    valueColor: Color,
    itemClick: () -> Unit = {},
    backSrc: Int = R.drawable.bg_white
) {
    // A remembered interaction source combined with indication = null makes the whole card
    // tappable without a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(78.xfdp)
            .height(78.xfdp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = itemClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches backSrc to the full 78dp box, so the drawable takes the card's
        // shape regardless of its own aspect ratio.
        Image(
            painter = painterResource(id = backSrc),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .size(78.xfdp),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .background(color = Color(0x00FFFFFF), shape = RoundedCornerShape(6.xfdp))
                .fillMaxHeight()
                .width(78.xfdp)
                .height(78.xfdp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = vehicleCore,
                        color = vehicleCoreColor,
                        fontSize = 20.xfsp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The top padding of 3dp pushes the smaller unit text down, so it sits lower
                    // beside the larger number.
                    Text(
                        text = vehicleCount,
                        modifier = Modifier.padding(start = 2.xfdp, top = 3.xfdp),
                        color = vehicleCountColor,
                        fontSize = 14.xfsp
                    )
                }
                // The 11dp bottom padding lifts the band label within the vertically centred
                // column.
                Text(
                    text = value,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 11.xfdp),
                    color = valueColor,
                    fontSize = 14.xfsp
                )
            }
        }
    }
}

/**
 * Handles three cases: null, meaning no result yet, draws nothing; an empty list draws EmptyPage;
 * otherwise one grey rounded entry is drawn per item.
 */
@Composable
fun VehicleAnalysisBasicInfo(
    healthColor: Color, motorcadeHealthyDetail: List<SingleMotorcadeHealthyDetailDto>? = null
) {
    if (motorcadeHealthyDetail != null && motorcadeHealthyDetail.isEmpty()) {
        EmptyPage()
    } else {
        // Padding comes before background, so each grey entry is inset 15dp at the sides and
        // separated by 15dp from the one above.
        motorcadeHealthyDetail?.forEach { item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 15.xfdp, end = 15.xfdp,)
                    .padding(top = 15.xfdp,)
                    .background(color = Color(0xFFF5F5F5), shape = RoundedCornerShape(8.xfdp))
                    .clip(RoundedCornerShape(8.xfdp))
                    .clipToBounds()
            ) {
                Spacer(modifier = Modifier.Companion.height(15.xfdp))
                // The plate number falls back to "--" when it is null or empty.
                BasicInfoItem(
                    "车牌号",
                    if (item.vehiclePlateCode.isNullOrEmpty()) "--" else item.vehiclePlateCode
                )
                // These fields go through string templates with no fallback, so a null value is
                // shown as the text null.
                BasicInfoItem("发动机编号", "${item.engineCode}")
                // Only the score row is drawn in healthColor; the other rows use the fixed
                // BasicInfoItem colours.
                HealthInfoItem("健康评分", "${item.checkScore}", healthColor)
                BasicInfoItem("健康建议", "${item.checkProposal}")
                Spacer(modifier = Modifier.Companion.height(15.xfdp))
            }
        }
    }
}

/**
 * The label is 100dp wide unless the value leaves less room. As a weighted child with fill =
 * false, it is measured after the value text and capped at the remaining width.
 */
@Composable
fun BasicInfoItem(label: String, value: String = "") {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            label,
            modifier = Modifier
                .width(100.xfdp)
                .weight(1F, false)
                .padding(vertical = 6.xfdp),
            color = Color(0xFF666666),
            fontSize = 14.xfsp
        )
        Text(
            text = value,
            color = Color(0xFF333333),
            fontSize = 14.xfsp
        )
    }
}

/**
 * Same layout as BasicInfoItem, except the value text takes healthColor so the score shows in its
 * band's colour.
 */
@Composable
fun HealthInfoItem(label: String, value: String = "", healthColor: Color) {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            label,
            modifier = Modifier
                .width(100.xfdp)
                .weight(1F, false)
                .padding(vertical = 6.xfdp),
            color = Color(0xFF666666),
            fontSize = 14.xfsp
        )
        Text(
            text = value,
            color = healthColor,
            fontSize = 14.xfsp
        )
    }
}

/**
 * Draws a full-width white strip with rounded corners, 10dp tall.
 */
@Composable
private fun SpacerColumn1(isLast: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(8.xfdp)),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.xfdp))
    }
}
