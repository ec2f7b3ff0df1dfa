/*
 * Builds a scrollable detail screen as one outer ConstraintLayout: a header image with two
 * overlaid text lines and a picture, then a column of rounded cards whose contents come from
 * innerLayoutContent1 to innerLayoutContent7. Each card is placed below an earlier one, so the
 * chain runs header text, wide card, two half-width cards, wide card, two half-width cards, wide
 * card. The references for each card's children are created in the outer scope and passed into the
 * matching content function. A back image, drawn last, calls the navigation lambda when clicked.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

@Composable
fun HighCustomPage(navController: NavHostController, engineCode: String) {
    // fillMaxSize comes before verticalScroll, so the viewport and its grey background fill the
    // available space while the content inside is measured with unbounded height and can grow past
    // the screen and scroll.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF4F5F7))
        .verticalScroll(rememberScrollState())

    ) {
        // Each createRefs call yields a fresh set of references; destructuring takes as many as
        // are named, so every card gets its own group.
        var (topBg, motorCodeRef, plateNumberRef, topImgRef) = createRefs()
        val topPainter = painterResource(id = R.mipmap.high_custom_top_bg)
        // Only the height is fixed at 246; with both start and end linked to the parent, the image
        // is centred horizontally at its own width.
        Image(painter = topPainter, contentDescription = null, modifier = Modifier
            .height(246.xfdp)
            .constrainAs(topBg) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })
        // Linked to the parent's top rather than to topBg, so this text sits over the header
        // image, right-aligned with a 24 margin.
        Text(text = "发动机编号 : WCP12345678", modifier = Modifier.constrainAs(motorCodeRef, {
            top.linkTo(parent.top, 2.xfdp)
            end.linkTo(parent.end, 24.xfdp)
        }), color = Color.White, fontSize = 14.xfsp)
        // Stacked 4 below the first text with the same end margin, so both lines share a right
        // edge.
        Text(text = "车牌号 : 鲁V12345", modifier = Modifier.constrainAs(plateNumberRef, {
            top.linkTo(motorCodeRef.bottom, 4.xfdp)
            end.linkTo(parent.end, 24.xfdp)
        }), color = Color.White, fontSize = 14.xfsp)
        // Anchored only at top-left, so it overlays the header's left side opposite the text
        // lines.
        Image(painter = painterResource(id = R.mipmap.high_custom_top_img), contentDescription = null, modifier = Modifier.constrainAs(
            topImgRef
        ) {
            top.linkTo(parent.top, 6.xfdp)
            start.linkTo(parent.start, 16.xfdp)
        })

        // These references belong to the first card's children but are created here and handed to
        // innerLayoutContent1.
        var (layoutRef1, layoutRef2, allocationText, allocationImg, allocationArrow, allocationOpt1, allocationItem1, allocationOpt2, allocationItem2, evaluateRef) = createRefs()
        // The first card hangs from the plate-number text, not from the header image, so it starts
        // 8 below that text and may overlap the header.
        ConstraintLayout(
            modifier = Modifier
                .width(345.xfdp)
                .height(129.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFFFFDFDF), Color(0xFFFFFFFF)), tileMode = TileMode.Clamp
                    )
                )
                .constrainAs(layoutRef1) {
                    top.linkTo(plateNumberRef.bottom, 8.xfdp)
                    start.linkTo(parent.start, 16.xfdp)
                    end.linkTo(parent.end, 16.xfdp)
                }) {
            innerLayoutContent1(
                layoutRef2,
                allocationText,
                allocationImg,
                allocationArrow,
                allocationOpt1,
                allocationItem1,
                allocationOpt2,
                allocationItem2,
                evaluateRef
            )
        }

        var (innerLayoutRef1, fuelRankText, fuelRankArrow, dividingLine, engineRankText) = createRefs()
        // Both half-width cards are linked to the bottom of layoutRef1, one to the start edge and
        // one to the end edge. If the parent is 345 + 2×16 wide, their outer edges meet the wide
        // cards' edges and the gap between them is 345 − 2×167 = 11.
        ConstraintLayout(
            modifier = Modifier
                .width(167.xfdp)
                .height(130.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .background(Color.White)
                .constrainAs(innerLayoutRef1) {
                    top.linkTo(layoutRef1.bottom, 8.xfdp)
                    start.linkTo(parent.start, 16.xfdp)
                }) {
            innerLayoutContent2(
                fuelRankText,
                fuelRankArrow,
                dividingLine,
                engineRankText
            )
        }
        var (innerLayoutRef2, historyIcon, historyText, historyArrow, splitLine, uploadIcon, uploadText, uploadArrow) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .width(167.xfdp)
                .height(130.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .background(Color.White)
                .constrainAs(innerLayoutRef2) {
                    top.linkTo(layoutRef1.bottom, 8.xfdp)
                    end.linkTo(parent.end, 16.xfdp)
                }) {
            innerLayoutContent3(
                historyIcon, historyText, historyArrow, splitLine, uploadIcon, uploadText, uploadArrow
            )
        }
        val (layoutRef11, drawerCopyText, drawerCopyDes, drawerCopyArrow) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .width(345.xfdp)
                .height(86.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .background(Color.White)
                .constrainAs(layoutRef11) {
                    // Only the left half-card is referenced. Both half-cards are 130 tall and
                    // share a top link, so linking to either gives the same position.
                    top.linkTo(innerLayoutRef1.bottom, 8.xfdp)
                    start.linkTo(parent.start, 16.xfdp)
                    end.linkTo(parent.end, 16.xfdp)
                }) {
            innerLayoutContent4(
                drawerCopyText,
                drawerCopyDes,
                fuelRankArrow,
                drawerCopyArrow
            )
        }
        val (bottomRef1, manufactText, manufactNum, manufactUnit) = createRefs()
        // The lower half-width pair mirrors the upper one: this card is on the end side and
        // innerLayoutRef3 is on the start side, both 90 tall and 8 below layoutRef11.
        ConstraintLayout(
            modifier = Modifier
                .width(167.xfdp)
                .height(90.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .background(Color.White)
                .constrainAs(bottomRef1) {
                    top.linkTo(layoutRef11.bottom, 8.xfdp)
                    end.linkTo(parent.end, 16.xfdp)
                }) {
            innerLayoutContent5(
                manufactText, fuelRankArrow, manufactNum, manufactUnit
            )
        }
        val (innerLayoutRef3, medalCountText, medalText, medalIcon, allCountView) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .width(167.xfdp)
                .height(90.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .background(Color.White)
                .constrainAs(innerLayoutRef3) {
                    top.linkTo(layoutRef11.bottom, 8.xfdp)
                    start.linkTo(parent.start, 16.xfdp)
                }) {
            innerLayoutContent6(
                medalCountText, medalText, medalIcon, allCountView
            )
        }
        val (praiseRef, praiseToday, praisePerson, praiseIcon, praiseArrow) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .width(345.xfdp)
                .height(86.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .background(Color.White)
                .constrainAs(praiseRef) {
                    // The last wide card follows the start-side card; both lower half-cards have
                    // the same height and top, so this choice does not shift it.
                    top.linkTo(innerLayoutRef3.bottom, 8.xfdp)
                    start.linkTo(parent.start, 16.xfdp)
                    end.linkTo(parent.end, 16.xfdp)
                }) {
            innerLayoutContent7(
                praiseToday, praisePerson, praiseIcon, praiseArrow
            )
        }
        // The back image is declared last, so it is drawn above the cards. Its bottom is aligned
        // with layoutRef11's bottom and it sits 16 from the start edge, over that card's left
        // side.
        val backRef = createRef()
        val backPainter = painterResource(id = R.mipmap.high_custom_back_img)
        Image(
            painter = backPainter,
            contentDescription = null,
            modifier = Modifier
                .debouncedClickable {
                    // HighCustomPageNavigateBack(navController) is evaluated on each click and its
                    // result is then called with no arguments.
                    HighCustomPageNavigateBack(navController)()
                }
                .constrainAs(backRef) {
                    bottom.linkTo(layoutRef11.bottom)
                    start.linkTo(parent.start, 16.xfdp)
                }
        )
    }
}

/**
 * The preview supplies a fresh NavController and an empty engine code.
 */
@Preview
@Composable
private fun OilRankPagePreview() {
    HighCustomPage(navController = rememberNavController(), "")
}
