/*
 * Builds a fuel consumption ranking screen for one motorcade: a header with a back arrow, titles
 * and decorative images, and over it a scrolling card of per-vehicle rows. The entry composable
 * gets a Hilt view model and starts a fetch for the motorcade when the screen is entered. It then
 * observes the model's vehicle list LiveData and passes that list down to the card composable. The
 * card lays a rounded background image under a LazyColumn and hands each row to
 * FuelConsumptionRankingListItems. One row shows a rank badge or number, the engine code, the
 * plate, a score that is red for the top three, and a dashed divider between rows.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.basic.DashedDivider
import com.mimenex.cloudService.features.motorcade.vm.FuelConsumptionRankingModel
import com.mimenex.cloudService.model.response.SingleOilConsumptionInfo
import com.mimenex.cloud_service.R

@Composable
fun FuelConsumptionRanking(
    navController: NavHostController,
    motorcadeCode: String
) {
    FuelConsumptionRankingHomePage(navController, motorcadeCode)
}

@Composable
fun FuelConsumptionRankingHomePage(
    navController: NavHostController, motorcadeCode: String, fuelConsumptionRankingModel: FuelConsumptionRankingModel = hiltViewModel()
) {
    // remember keyed on navController reuses one NavActions until the controller changes, but
    // setupNavActions itself runs again on every recomposition.
    fuelConsumptionRankingModel.setupNavActions(remember(navController) { NavActions(navController) })
    val currentDestination = navController.currentDestination
    // The effect runs on first composition and again whenever the current route string changes.
    // motorcadeCode must parse as a Long, because toLong throws NumberFormatException otherwise.
    LaunchedEffect(key1 = currentDestination?.route) {
        fuelConsumptionRankingModel.fetchMotorcadeOilConsumptionDetail(motorcadeCode.toLong())
    }
    val apiResponse by fuelConsumptionRankingModel.motorcadeOilConsumptionDetail.observeAsState()
    // Null until the LiveData emits; the card below treats null as an empty list.
    val singleVehicleInfoDto by fuelConsumptionRankingModel.singleVehicleInfoDto.observeAsState()
    val context = LocalContext.current
    // zIndex 10 orders this layout above its siblings. The grey background shows wherever the
    // header image and the card leave gaps.
    ConstraintLayout(
        modifier = Modifier
            .zIndex(10f)
            .fillMaxSize()
            .background(Color(0xFFF4F5F7))
    ) {
        // Seven refs are created and the second is discarded. ivBack and trophy get empty
        // constraint blocks, so ConstraintLayout places them at the parent's top-start corner.
        val (bg, _, ivBack, tvTitle, subtitle, shade, trophy) = createRefs()
        // The header is 195 tall while the card starts 170 down, so the two overlap by 25.
        Image(modifier = Modifier
            .fillMaxWidth()
            .height(getXfdp(195))
            .constrainAs(bg) {},
            contentScale = ContentScale.FillWidth,
            painter = painterResource(id = R.mipmap.bg_ranking),
            contentDescription = null)
        // The debounced click pops one back stack entry.
        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            modifier = Modifier
                .height(getXfdp(26))
                .width(getXfdp(26))
                .constrainAs(ivBack) {
                }
                .debouncedClickable { navController.popBackStack() },
            tint = Color.White,
            contentDescription = null)
        // Title, subtitle and shade form a chain. Each is placed under the previous element and
        // shares its start edge, so all three line up with the back arrow.
        Text(text = "油耗排行",
            fontSize = getXfsp(24),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(tvTitle) {
                top.linkTo(ivBack.bottom)
                start.linkTo(ivBack.start)
            })
        Text(
            modifier = Modifier.constrainAs(subtitle) {
                top.linkTo(tvTitle.bottom)
                start.linkTo(tvTitle.start)
            }, text = "油耗评分从高到低排序", fontSize = getXfsp(14), color = Color.White
        )
        Image(
            modifier = Modifier
                .width(getXfdp(209))
                .height(getXfdp(2))
                .constrainAs(shade) {
                    top.linkTo(subtitle.bottom)
                    start.linkTo(subtitle.start)
                },
            painter = painterResource(id = R.mipmap.shade),
            contentDescription = null
        )
        // With no constraints the trophy sits at the top-start corner, overlapping the back arrow.
        Image(
            modifier = Modifier
                .width(getXfdp(101))
                .height(getXfdp(101))
                .constrainAs(trophy) {
                },
            painter = painterResource(id = R.mipmap.trophy),
            contentDescription = null
        )
        // No constrainAs is used, so the card sits at the layout's top-start. Its zIndex of 9
        // draws it above the header children, which keep the default zIndex of 0, so the 25
        // overlap covers the header's bottom.
        MyComposableFunction(
            singleVehicleInfoDto, fuelConsumptionRankingModel
        )
    }
}

/**
 * Stacks a rounded background image and the ranking list in one Box so the list scrolls over a
 * fixed card image. Both children use identical clip and padding modifiers, so the list occupies
 * exactly the image's area, starting 170 from the top and inset 15 on each side.
 */
@Composable
fun MyComposableFunction(
    singleVehicleInfoDto: List<SingleOilConsumptionInfo>?,
    fuelConsumptionRankingModel: FuelConsumptionRankingModel
) {
    // 使用Box来叠加背景图片和LazyColumn
    Box(modifier = Modifier.zIndex(9f)) {
        // 背景图片
        Image(
            painter = painterResource(id = R.drawable.x),
            modifier = Modifier
                .fillMaxSize()
                .clip(shape = RoundedCornerShape(getXfdp(8)))
                .padding(
                    start = getXfdp(15),
                    top = getXfdp(170),
                    end = getXfdp(15),
                    bottom = 0.dp
                ),
            contentScale = ContentScale.FillBounds,
            contentDescription = "Background Image"
        )
        // Falling back to an empty list makes the LazyColumn render zero rows before data arrives
        // instead of failing on null.
        val nonNullableVehicleInfoDto = singleVehicleInfoDto ?: emptyList()
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .clip(shape = RoundedCornerShape(getXfdp(8)))
                .padding(
                    start = getXfdp(15),
                    top = getXfdp(170),
                    end = getXfdp(15),
                    bottom = 0.dp
                )
        ) {
            // Each row receives the whole non-null list, the original nullable list, the model and
            // the zero-based position from itemsIndexed.
            itemsIndexed(nonNullableVehicleInfoDto) { index, vehicle ->
                FuelConsumptionRankingListItems(
                    nonNullableVehicleInfoDto, singleVehicleInfoDto, fuelConsumptionRankingModel, index
                )
            }
        }
    }
}
/**
 * Draws one ranking row of fixed height 56 and calls itemClick on a debounced tap. index is
 * compared with the literals 1 to 3, so it is treated as a one-based rank here. maxIndex decides
 * whether a divider follows the row.
 */
@Composable
fun FuelConsumptionRankingInfoItem(
    fuelConsumptionRankingInfo: SingleOilConsumptionInfo,
    index: Int = 1,
    maxIndex: Int,
    itemClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = getXfdp(1), top = 0.dp, end = getXfdp(12), bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getXfdp(56))
                    .debouncedClickable { itemClick.invoke() },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Ranks 1, 2 and 3 get image badges. Any other value, including 0 or a negative
                // number, falls to the else branch and is printed as text.
                when (index) {
                    1 -> {
                        Image(
                            painter = painterResource(id = R.mipmap.one),
                            contentDescription = null
                        )
                    }

                    2 -> {
                        Image(
                            painter = painterResource(id = R.mipmap.two),
                            contentDescription = null
                        )
                    }

                    3 -> {
                        Image(
                            painter = painterResource(id = R.mipmap.three),
                            contentDescription = null
                        )
                    }

                    else -> {
                        // For index 4 the text is "4" followed by four spaces, which separates the
                        // number from the engine code.
                        Text(
                            text = index.toString() + " ".repeat(4),
                            modifier = Modifier.padding(
                                start = getXfdp(16), top = 0.dp, end = 0.dp, bottom = 0.dp
                            ),
                            fontSize = getXfsp(14),
                            color = Color(0xFF333333)
                        )
                    }
                }
                Text(
                    text = fuelConsumptionRankingInfo.engineCode.toString(),
                    fontSize = getXfsp(14),
                    color = Color(0xFF333333)
                )
                // The plate is shown in full-width parentheses only when it is neither null nor
                // empty.
                if (!fuelConsumptionRankingInfo.vehiclePlateCode.isNullOrEmpty()) {
                    Text(
                        text = "（" + fuelConsumptionRankingInfo.vehiclePlateCode + "）",
                        fontSize = getXfsp(14),
                        color = Color(0xFF333333)
                    )
                } else {
                    // Without a plate, eight spaces plus 60 end padding still take up room in the
                    // row.
                    Text(
                        text = "        ",
                        fontSize = getXfsp(14),
                        color = Color(0xFF333333),
                        modifier = Modifier.padding(
                            start = 0.dp, top = 0.dp, end = getXfdp(60), bottom = 0.dp
                        ),
                    )
                }
                // The weighted spacer takes all remaining width, pushing the score to the row's
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Ranks above 3 use dark grey 0xFF333333. Every other rank uses red 0xFFFB453F,
                // and the two branches differ only in colour.
                if (index > 3) {
                    // A score is shown only when it is non-null and its string form is not empty;
                    // otherwise "--" is drawn.
                    if (fuelConsumptionRankingInfo.oilConsumeScore != null && fuelConsumptionRankingInfo.oilConsumeScore.toString() != "") {
                        Text(
                            fontWeight = FontWeight.Bold,
                            text = fuelConsumptionRankingInfo.oilConsumeScore.toString(),
                            fontSize = getXfsp(14),
                            color = Color(0xFF333333)
                        )
                        Text(
                            fontWeight = FontWeight.Bold,
                            text = "分",
                            fontSize = getXfsp(14),
                            modifier = Modifier.padding(
                                start = 0.dp, top = 0.dp, end = getXfdp(16), bottom = 0.dp
                            ),
                            color = Color(0xFF333333)
                        )
                    } else {
                        // The placeholder uses 26 end padding where the score branch puts 16 after
                        // the unit text.
                        Text(
                            fontWeight = FontWeight.Bold,
                            text = "--",
                            fontSize = getXfsp(14),
                            modifier = Modifier.padding(
                                start = 0.dp, top = 0.dp, end = getXfdp(26), bottom = 0.dp
                            ),
                            color = Color(0xFF333333)
                        )
                    }
                } else {
                    if (fuelConsumptionRankingInfo.oilConsumeScore != null && fuelConsumptionRankingInfo.oilConsumeScore.toString() != "") {
                        Text(
                            fontWeight = FontWeight.Bold,
                            text = fuelConsumptionRankingInfo.oilConsumeScore.toString(),
                            fontSize = getXfsp(14),
                            color = Color(0xFFFB453F)
                        )

                        Text(
                            fontWeight = FontWeight.Bold,
                            text = "分",
                            fontSize = getXfsp(14),
                            modifier = Modifier.padding(
                                start = 0.dp, top = 0.dp, end = getXfdp(16), bottom = 0.dp
                            ),
                            color = Color(0xFFFB453F)
                        )
                    } else {
                        Text(
                            fontWeight = FontWeight.Bold,
                            text = "--",
                            fontSize = getXfsp(14),
                            modifier = Modifier.padding(
                                start = 0.dp, top = 0.dp, end = getXfdp(26), bottom = 0.dp
                            ),
                            color = Color(0xFFFB453F)
                        )
                    }

                }
            }
            // A divider is drawn only while index < maxIndex. For example, with maxIndex 5 the
            // rows with index 1 to 4 get a divider and row 5 does not.
            if (index < maxIndex) DashedDivider(
                Modifier
                    .padding(
                        start = getXfdp(16), top = 0.dp, end = getXfdp(6), bottom = 0.dp
                    )
                    .fillMaxWidth(),
                Color(0xFFEEEEEE),
                getXfdp(5),
                getXfdp(3),
                getXfdp(1)
            )
        }
    }
}
