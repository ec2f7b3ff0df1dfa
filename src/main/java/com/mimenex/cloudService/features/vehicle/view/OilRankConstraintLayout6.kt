/*
 * Lays out a fixed block of cards inside a caller's ConstraintLayout: a row for fuel use per
 * hundred kilometres, a row for refuel count, a row of three status tiles, and a tappable link at
 * the bottom. The cards are stacked by constraints: each card is anchored to the bottom of the one
 * above it, so the first card decides where the rest land. Only the two row values read the shared
 * oilConsumeRankInfo State, so only they change with data. The link is the one element that calls
 * into OilRankViewModel, forwarding engineCode and plateNumber when tapped.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberImagePainter
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloudService.features.vehicle.vm.OilRankViewModel

/**
 * Runs as an extension on ConstraintLayoutScope, so it must be called from inside a
 * ConstraintLayout content lambda, and every top-level constrainAs below positions against that
 * layout as parent. Reading oilConsumeRankInfo.value during composition subscribes to the State,
 * so a new OilRankInfo recomposes the texts that read it. engineCode and plateNumber are never
 * shown on screen and are used only by the click handler at the end.
 */
@Composable
fun ConstraintLayoutScope.OilRankConstraintLayout6(
    oilConsumeRankInfo: State<OilRankInfo?>,
    oilRankViewModel: OilRankViewModel,
    engineCode: String,
    plateNumber: String,
) {
    // The refs are wrapped in remember so the same four survive recomposition; fillBg and the
    // tiles later link to ceilBg. ceilOilTitle, ceilOilUnit and ceilOilContent are created in the
    // outer scope but are used as targets in the nested layout just below.
    val (ceilBg, ceilOilTitle, ceilOilUnit, ceilOilContent) = remember { createRefs() }
    // The fuel-use row is a getXfdp(295) by getXfdp(40) card, clipped before the background is
    // drawn so the gradient follows the rounded corners. A gradient from Offset.Zero to
    // Offset.Infinite spans the card diagonally from top-left to bottom-right, whatever size the
    // card ends up.
    ConstraintLayout(
        modifier = Modifier
            .width(getXfdp(295))
            .height(getXfdp(40))
            .clip(RoundedCornerShape(getXfdp(4)))
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFFF5F5),
                        Color(0xCCFFF5F5)
                    ),
                    start = Offset.Zero,
                    end = Offset.Infinite
                )
            )
            .constrainAs(ceilBg) {
                // Pinned to the parent's top-start corner; this card anchors the whole vertical
                // stack, since the refuel row and then the tiles hang off its bottom.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
    ) {
        // The title group is a nested layout inset 16dp from the card start and linked to both top
        // and bottom, so it is centred vertically in the card. The inset is in plain dp, unlike
        // the getXfdp sizes around it.
        ConstraintLayout(
            modifier = Modifier.constrainAs(ceilOilTitle) {
                top.linkTo(parent.top, 0.dp)
                start.linkTo(parent.start, 16.dp)
                bottom.linkTo(parent.bottom, 0.dp)
            }.wrapContentSize(),
        ) {
            // Icon and label link to each other (image end to label start, label start to image
            // end), forming a horizontal chain across the wrapped nested layout. Both are linked
            // only at the bottom, so the 16-unit icon and the label share a bottom edge rather
            // than a centre line.
            val (oilWaterImg, oilWaterText) = createRefs()
            Image(
                painter = rememberImagePainter(com.mimenex.cloudService.R.drawable.ico_water_22),
                contentDescription = "Logo",
                modifier = Modifier
                    .constrainAs(oilWaterImg) {
                        bottom.linkTo(parent.bottom, 0.dp)
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(oilWaterText.start, getXfdp(2))
                        width = Dimension.value(getXfdp(16))
                        height = Dimension.value(getXfdp(16))
                    }
            )
            Text(
                text = "油耗",
                modifier = Modifier
                    .constrainAs(oilWaterText) {
                        bottom.linkTo(parent.bottom, 0.dp)
                        start.linkTo(oilWaterImg.end, 1.dp)
                        end.linkTo(parent.end, 0.dp)
                    }
                    .wrapContentSize(),
                color = Color(0xFFFFFFDB),
                fontSize = getXfsp(14),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The unit label sits 20dp after the title group and is centred vertically by its top and
        // bottom links; its end is where the value text starts.
        Text(
            text = "百公里",
            modifier = Modifier
                .constrainAs(ceilOilUnit) {
                    top.linkTo(parent.top, 0.dp)
                    start.linkTo(ceilOilTitle.end, 20.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                }
                .wrapContentSize(),
            color = Color(0xFFFFDBDB),
            fontSize = getXfsp(14),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = oilConsumeRankInfo.value?.fuelConsumption_100km.toDoubleStr(),
            modifier = Modifier
                .constrainAs(ceilOilContent) {
                    top.linkTo(parent.top, 0.dp)
                    start.linkTo(ceilOilUnit.end, 0.dp)
                    end.linkTo(parent.end, getXfdp(16))
                    bottom.linkTo(parent.bottom, 0.dp)
                }
                .wrapContentSize(),
            color = Color(0xFFFFFFDB),
            fontSize = getXfsp(26),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = if (getIsHongmengOS()) FontWeight.Black else FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }

    // 加油次数卡片
    val (fillBg, fillTitle, fillUnit, fillContent) = remember { createRefs() }
    // The refuel-count row repeats the fuel-use card's size, clip and gradient exactly, so a
    // visual change to one row must be copied to the other to keep them matching.
    ConstraintLayout(
        modifier = Modifier
            .width(getXfdp(295))
            .height(getXfdp(40))
            .clip(RoundedCornerShape(getXfdp(4)))
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFFF5F5),
                        Color(0xCCFFF5F5)
                    ),
                    start = Offset.Zero,
                    end = Offset.Infinite
                )
            )
            .constrainAs(fillBg) {
                // Placed getXfdp(2) below ceilBg and aligned to the parent start, so it stacks
                // directly under the fuel-use row and moves with it.
                top.linkTo(ceilBg.bottom, getXfdp(2))
                start.linkTo(parent.start)
            }
    ) {
        // Same vertically centred title group as the row above, with the refuel icon and label
        // chained and bottom-aligned the same way.
        ConstraintLayout(
            modifier = Modifier.constrainAs(fillTitle) {
                top.linkTo(parent.top, 0.dp)
                start.linkTo(parent.start, 16.dp)
                bottom.linkTo(parent.bottom, 0.dp)
            }.wrapContentSize(),
        ) {
            val (oilNozzleImg, oilNozzleText) = createRefs()
            Image(
                painter = rememberImagePainter(com.mimenex.cloudService.R.drawable.ico_oil_list),
                contentDescription = "Logo",
                modifier = Modifier
                    .constrainAs(oilNozzleImg) {
                        bottom.linkTo(parent.bottom, 0.dp)
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(oilNozzleText.start, getXfdp(2))
                        width = Dimension.value(getXfdp(16))
                        height = Dimension.value(getXfdp(16))
                    },
            )
            Text(
                text = "加油",
                modifier = Modifier
                    .constrainAs(oilNozzleText) {
                        bottom.linkTo(parent.bottom, 0.dp)
                        start.linkTo(oilNozzleImg.end, 1.dp)
                        end.linkTo(parent.end, 0.dp)
                    }
                    .wrapContentSize(),
                color = Color(0xFFFFFFDB),
                fontSize = getXfsp(14),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The unit label "次" follows the same rule as the row above: 20dp after the title group,
        // centred vertically, and the start anchor for the count.
        Text(
            text = "次",
            modifier = Modifier
                .constrainAs(fillUnit) {
                    top.linkTo(parent.top, 0.dp)
                    start.linkTo(fillTitle.end, 20.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                }
                .wrapContentSize(),
            color = Color(0xFFFFDBDB),
            fontSize = getXfsp(14),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Unlike the fuel value, the count is formatted here. If oilConsumeRankInfo.value or its
        // refuelingCount is null, the safe calls give null and the elvis shows "-"; otherwise
        // toString() is shown, so a count of 7 appears as "7".
        Text(
            text = oilConsumeRankInfo.value?.refuelingCount?.toString() ?: "-",
            modifier = Modifier
                .constrainAs(fillContent) {
                    top.linkTo(parent.top, 0.dp)
                    start.linkTo(fillUnit.end, 0.dp)
                    end.linkTo(parent.end, getXfdp(16))
                    bottom.linkTo(parent.bottom, 0.dp)
                }
                .wrapContentSize(),
            color = Color(0xFFFFFFDB),
            fontSize = getXfsp(26),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = if (getIsHongmengOS()) FontWeight.Black else FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }

    // 报警状态卡片1
    val (stateBg1, stateTitle1, stateUnit1) = remember { createRefs() }
    // This is the first of three status tiles, each getXfdp(90) by getXfdp(80) with a flat
    // background instead of the gradient. In raw getXfdp arguments the three tiles take 3 × 90 =
    // 270 of the 295-wide row, which leaves 25 to share between the two gaps, 12.5 each.
    ConstraintLayout(
        modifier = Modifier
            .width(getXfdp(90))
            .height(getXfdp(80))
            .clip(RoundedCornerShape(getXfdp(6)))
            .background(Color(0xFFFFF6F6))
            .constrainAs(stateBg1) {
                // The top sits getXfdp(2) below the refuel row and the start matches that row's
                // start, so this tile is the left end of the tile row.
                top.linkTo(fillBg.bottom, getXfdp(2))
                start.linkTo(fillBg.start)
            }
    ) {
        // The title block sits getXfdp(18) from the tile top and getXfdp(4) from its start; it has
        // no bottom link, so it stays near the top instead of centring.
        ConstraintLayout(
            modifier = Modifier.constrainAs(stateTitle1) {
                top.linkTo(parent.top, getXfdp(18))
                start.linkTo(parent.start, getXfdp(4))
            }.wrapContentSize(),
        ) {
            // The 24-unit icon is pinned at the block's top-left. The two labels stack to its
            // right, the first getXfdp(4) down from the top and the second 1dp below the first,
            // giving a two-line caption.
            val (hybridUrgeImg, hybridUrgeText1, hybridUrgeText2) = createRefs()
            Image(
                painter = rememberImagePainter(com.mimenex.cloudService.R.drawable.ico_preheat_recall),
                contentDescription = "Logo",
                modifier = Modifier
                    .constrainAs(hybridUrgeImg) {
                        start.linkTo(parent.start, 0.dp)
                        top.linkTo(parent.top, 0.dp)
                        width = Dimension.value(getXfdp(24))
                        height = Dimension.value(getXfdp(24))
                    }
            )
            Text(
                text = "混动车",
                modifier = Modifier
                    .constrainAs(hybridUrgeText1) {
                        start.linkTo(hybridUrgeImg.end, 0.dp)
                        top.linkTo(parent.top, getXfdp(4))
                    }
                    .wrapContentSize(),
                color = Color(0xFFFF8351),
                fontSize = getXfsp(10),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = "提示",
                modifier = Modifier
                    .constrainAs(hybridUrgeText2) {
                        start.linkTo(hybridUrgeImg.end, 0.dp)
                        top.linkTo(hybridUrgeText1.bottom, 1.dp)
                    }
                    .wrapContentSize(),
                color = Color(0xFFFF8351),
                fontSize = getXfsp(10),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The tile value is a constant "-" that does not read oilConsumeRankInfo. It starts
        // getXfdp(4) after the title block and is centred vertically in the tile by its top and
        // bottom links.
        Text(
            text = "-",
            modifier = Modifier
                .constrainAs(stateUnit1) {
                    start.linkTo(stateTitle1.end, getXfdp(4))
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                }
                .wrapContentSize(),
            color = Color(0xFFFF8351),
            fontSize = getXfsp(14),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

    // 报警状态卡片2
    val (stateBg2, stateTitle2, stateUnit2) = remember { createRefs() }
    // Second tile, with the same size, clip and background as the first.
    ConstraintLayout(
        modifier = Modifier
            .width(getXfdp(90))
            .height(getXfdp(80))
            .clip(RoundedCornerShape(getXfdp(6)))
            .background(Color(0xFFFFF6F6))
            .constrainAs(stateBg2) {
                // Linking both start and end to the refuel row's edges centres this fixed-width
                // tile under the row, between the left and right tiles; with only the start link
                // it would land on top of the first tile.
                top.linkTo(fillBg.bottom, getXfdp(2))
                start.linkTo(fillBg.start)
                end.linkTo(fillBg.end)
            }
    ) {
        ConstraintLayout(
            modifier = Modifier.constrainAs(stateTitle2) {
                top.linkTo(parent.top, getXfdp(18))
                start.linkTo(parent.start, getXfdp(4))
            }.wrapContentSize(),
        ) {
            val (fuelCellImg, fuelCellText) = createRefs()
            Image(
                painter = rememberImagePainter(com.mimenex.cloudService.R.drawable.ico_fuel_cell),
                contentDescription = "Logo",
                modifier = Modifier
                    .constrainAs(fuelCellImg) {
                        top.linkTo(parent.top, 0.dp)
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(fuelCellText.start, 0.dp)
                        width = Dimension.value(getXfdp(24))
                        height = Dimension.value(getXfdp(24))
                    }
            )
            Text(
                text = "内部电池",
                modifier = Modifier
                    .constrainAs(fuelCellText) {
                        start.linkTo(fuelCellImg.end, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        // The one-line label is centred on the icon with centerVerticallyTo,
                        // unlike the first tile's caption, which hangs from the top of its block.
                        centerVerticallyTo(fuelCellImg)
                    }
                    .wrapContentSize(),
                color = Color(0xFFFF8351),
                fontSize = getXfsp(10),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Constant "-", placed and centred in the same way as the first tile's value.
        Text(
            text = "-",
            modifier = Modifier
                .constrainAs(stateUnit2) {
                    start.linkTo(stateTitle2.end, getXfdp(4))
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                }
                .wrapContentSize(),
            color = Color(0xFFFF8351),
            fontSize = getXfsp(14),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

    // 报警状态卡片3
    val (stateBg3, stateTitle3, stateUnit3) = remember { createRefs() }
    // Third tile, with the same size, clip and background as the other two.
    ConstraintLayout(
        modifier = Modifier
            .width(getXfdp(90))
            .height(getXfdp(80))
            .clip(RoundedCornerShape(getXfdp(6)))
            .background(Color(0xFFFFF6F6))
            .constrainAs(stateBg3) {
                top.linkTo(fillBg.bottom, getXfdp(2))
                // Only the end is linked, to the refuel row's end, so this tile's right edge lines
                // up with the row's right edge.
                end.linkTo(fillBg.end)
            }
    ) {
        ConstraintLayout(
            modifier = Modifier.constrainAs(stateTitle3) {
                top.linkTo(parent.top, getXfdp(18))
                start.linkTo(parent.start, getXfdp(4))
            }.wrapContentSize(),
        ) {
            // Same icon-plus-centred-label pattern as the second tile: the 24-unit icon is chained
            // to a label centred on it.
            val (scrNoImg, scrNoText) = createRefs()
            Image(
                painter = rememberImagePainter(com.mimenex.cloudService.R.drawable.ico_scr_no),
                contentDescription = "Logo",
                modifier = Modifier
                    .constrainAs(scrNoImg) {
                        top.linkTo(parent.top, 0.dp)
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(scrNoText.start, 0.dp)
                        width = Dimension.value(getXfdp(24))
                        height = Dimension.value(getXfdp(24))
                    }
            )
            Text(
                text = "外置电池",
                modifier = Modifier
                    .constrainAs(scrNoText) {
                        start.linkTo(scrNoImg.end, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        centerVerticallyTo(scrNoImg)
                    }
                    .wrapContentSize(),
                color = Color(0xFFFF8351),
                fontSize = getXfsp(10),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Constant "-", placed like the values in the other tiles.
        Text(
            text = "-",
            modifier = Modifier
                .constrainAs(stateUnit3) {
                    start.linkTo(stateTitle3.end, getXfdp(4))
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                }
                .wrapContentSize(),
            color = Color(0xFFFF8351),
            fontSize = getXfsp(14),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

    // The link is constrained only against the parent, not against the cards, so its vertical
    // place comes from the parent's bottom edge rather than from the tiles above it.
    Text(
        text = "查看完整驾驶建议>",
        modifier = Modifier
            .constrainAs(createRef()) {
                // With both start and end linked to the parent edges at zero margin, the wrapped
                // text is centred horizontally at the parent's bottom.
                bottom.linkTo(parent.bottom, 0.dp)
                start.linkTo(parent.start, 0.dp)
                end.linkTo(parent.end, 0.dp)
            }
            .debouncedClickable {
                // On tap, engineCode and plateNumber go to completeDrivingAdvice. plateNumber is
                // passed as the vehicleId argument, so the view model receives the plate number
                // under that name.
                oilRankViewModel.completeDrivingAdvice(
                    engineCode = engineCode,
                    vehicleId = plateNumber,
                )
            },
        color = Color(0xFFFB453F),
        fontSize = getXfsp(14)
    )
}
