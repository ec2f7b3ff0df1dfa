/*
 * Fills card bodies inside a ConstraintLayout through three private helpers for text, images and
 * dividers. Each helper ties one element to a reference passed in by the caller and applies either
 * a shared constraint block or an inline one. Titles and body texts differ only in size and
 * colour, and images differ only in size; all dimensions go through xfdp and xfsp. Inline blocks
 * link only to the parent or to references passed into the same call.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

// The seven card bodies of HighCustomPage: one plain element per reference the page hands in,
// static texts only, placed with the page's constraint objects where they fit.

/** 配置卡片 (345x129): title, image and arrow on top, evaluation line, a row of two option/item pairs. */
@Composable
internal fun ConstraintLayoutScope.innerLayoutContent1(
    layoutRef2: ConstrainedLayoutReference,
    allocationText: ConstrainedLayoutReference,
    allocationImg: ConstrainedLayoutReference,
    allocationArrow: ConstrainedLayoutReference,
    allocationOpt1: ConstrainedLayoutReference,
    allocationItem1: ConstrainedLayoutReference,
    allocationOpt2: ConstrainedLayoutReference,
    allocationItem2: ConstrainedLayoutReference,
    evaluateRef: ConstrainedLayoutReference,
) {
    // Declared first, so the option row draws over it.
    Box(Modifier.width(313.xfdp).height(32.xfdp).background(Color(0x99FFFFFF), RoundedCornerShape(4.xfdp))
        .constrainAs(layoutRef2) {
            // The band spans 82 to 114 dp from the top, so the second item's text at 90 dp falls
            // inside it. The 16 dp start inset on a 313 dp band also leaves 16 dp on the right of
            // the 345 dp card.
            top.linkTo(parent.top, 82.xfdp)
            start.linkTo(parent.start, 16.xfdp)
        })
    CardText("配置", allocationText, true, HighCustomPageConstraint8Part1)
    CardImage(R.mipmap.high_custom_control_optimize, 20.xfdp, allocationImg, HighCustomPageIconConstraints)
    CardImage(R.mipmap.gray_right, 16.xfdp, allocationArrow, HighCustomPageTopEndSmallOffsets)
    CardText("评价", evaluateRef, constraints = HighCustomPageTopStartSmallOffsets)
    CardText("选项一", allocationOpt1, constraints = HighCustomPageConstraint6Part8)
    CardText("项目一", allocationItem1, constraints = HighCustomPageConstraint6Part9)
    CardText("选项二", allocationOpt2, constraints = HighCustomPageConstraint6_11)
    CardText("项目二", allocationItem2) {
        top.linkTo(parent.top, 90.xfdp)
        end.linkTo(parent.end, 21.xfdp)
    }
}

/** 油耗排名 (167x130): title and arrow, a divider, the engine ranking below it. */
@Composable
internal fun ConstraintLayoutScope.innerLayoutContent2(
    fuelRankText: ConstrainedLayoutReference,
    fuelRankArrow: ConstrainedLayoutReference,
    dividingLine: ConstrainedLayoutReference,
    engineRankText: ConstrainedLayoutReference,
) {
    // This title uses the same shared block as the medal-count title, so both half-width cards
    // place their titles the same way.
    CardText("油耗排名", fuelRankText, true, HighCustomPageLambda16_1)
    CardImage(R.mipmap.gray_right, 16.xfdp, fuelRankArrow, HighCustomPageTopEndSmallOffsets)
    CardLine(dividingLine, HighCustomPageTopStartSmallOffsets)
    CardText("发动机排名", engineRankText, constraints = HighCustomPageTopStartLowOffsets)
}

/** 历史 / 上传 (167x130): two icon-text-arrow rows split by a line. */
@Composable
internal fun ConstraintLayoutScope.innerLayoutContent3(
    historyIcon: ConstrainedLayoutReference,
    historyText: ConstrainedLayoutReference,
    historyArrow: ConstrainedLayoutReference,
    splitLine: ConstrainedLayoutReference,
    uploadIcon: ConstrainedLayoutReference,
    uploadText: ConstrainedLayoutReference,
    uploadArrow: ConstrainedLayoutReference,
) {
    CardImage(R.mipmap.alarm_history, 20.xfdp, historyIcon, HighCustomPageConstraint6Part2)
    // The label follows the icon: it is centred on the icon vertically and starts 8 dp after its
    // end, so changing the icon's shared constraints moves the text too.
    CardText("历史记录", historyText) {
        centerVerticallyTo(historyIcon)
        start.linkTo(historyIcon.end, 8.xfdp)
    }
    CardImage(R.mipmap.gray_right, 16.xfdp, historyArrow, HighCustomPageTopEndSmallOffsets)
    CardLine(splitLine, HighCustomPageConstraint6Part4)
    CardImage(R.mipmap.ic_ota, 20.xfdp, uploadIcon, HighCustomPageConstraint6Part8)
    CardText("上传", uploadText) {
        centerVerticallyTo(uploadIcon)
        start.linkTo(uploadIcon.end, 8.xfdp)
    }
    // The upload arrow is centred on the upload icon instead of using the shared top-end block, so
    // it lines up with the second row.
    CardImage(R.mipmap.gray_right, 16.xfdp, uploadArrow) {
        centerVerticallyTo(uploadIcon)
        end.linkTo(parent.end, 10.xfdp)
    }
}

/** 抽屉文案 (345x86): title with a small arrow, description, arrow at the end. */
@Composable
internal fun ConstraintLayoutScope.innerLayoutContent4(
    drawerCopyText: ConstrainedLayoutReference,
    drawerCopyDes: ConstrainedLayoutReference,
    fuelRankArrow: ConstrainedLayoutReference,
    drawerCopyArrow: ConstrainedLayoutReference,
) {
    CardText("抽屉文案", drawerCopyText, true, HighCustomPageStartTopOffsets)
    CardText("抽屉文案说明", drawerCopyDes, constraints = HighCustomPageTopStartSmallOffsets)
    // This small arrow starts 4 dp after the title and is centred on it, so it moves with the
    // title's length.
    CardImage(R.mipmap.gray_right, 16.xfdp, fuelRankArrow) {
        centerVerticallyTo(drawerCopyText)
        start.linkTo(drawerCopyText.end, 4.xfdp)
    }
    // Uses the same end-arrow block as the praise card, which is the other 345x86 card.
    CardImage(R.mipmap.gray_right, 16.xfdp, drawerCopyArrow, HighCustomPageConstraint6Part7Part2)
}

/** 制造 (167x90): title and arrow, number with its unit. */
@Composable
internal fun ConstraintLayoutScope.innerLayoutContent5(
    manufactText: ConstrainedLayoutReference,
    fuelRankArrow: ConstrainedLayoutReference,
    manufactNum: ConstrainedLayoutReference,
    manufactUnit: ConstrainedLayoutReference,
) {
    CardText("制造", manufactText, true, HighCustomPageLambda14_1)
    CardImage(R.mipmap.gray_right, 16.xfdp, fuelRankArrow, HighCustomPageTopEndSmallOffsets)
    CardText("数量", manufactNum, true, HighCustomPageTopStartSmallOffsets)
    CardText("单位", manufactUnit) {
        // Linking baselines keeps the 12 sp unit on the same text line as the 14 sp number despite
        // their different sizes.
        baseline.linkTo(manufactNum.baseline)
        start.linkTo(manufactNum.end, 4.xfdp)
    }
}

/** 勋章 (167x90): count title, medal text, medal image in the bottom corner, overall count. */
@Composable
internal fun ConstraintLayoutScope.innerLayoutContent6(
    medalCountText: ConstrainedLayoutReference,
    medalText: ConstrainedLayoutReference,
    medalIcon: ConstrainedLayoutReference,
    allCountView: ConstrainedLayoutReference,
) {
    CardText("勋章数量", medalCountText, true, HighCustomPageLambda16_1)
    CardText("勋章", medalText, constraints = HighCustomPageTopStartSmallOffsets)
    // The 40 dp trophy and star are the largest images here; the other icons are 20 dp and the
    // arrows 16 dp.
    CardImage(R.mipmap.trophy, 40.xfdp, medalIcon, HighCustomPageLambda16_5)
    // The overall count text reuses the block that places the arrows in the other cards, so it
    // sits in the top-end spot.
    CardText("全部", allCountView, constraints = HighCustomPageTopEndSmallOffsets)
}

/** 点赞 (345x86): icon, today's praise over the number of people, arrow at the end. */
@Composable
internal fun ConstraintLayoutScope.innerLayoutContent7(
    praiseToday: ConstrainedLayoutReference,
    praisePerson: ConstrainedLayoutReference,
    praiseIcon: ConstrainedLayoutReference,
    praiseArrow: ConstrainedLayoutReference,
) {
    CardImage(R.mipmap.star, 40.xfdp, praiseIcon, HighCustomPageConstraint6Part7Part1)
    // The title's top and the person count's bottom are tied to the 40 dp icon's top and bottom,
    // so the two lines span the icon's height, both 10 dp after it.
    CardText("今日点赞", praiseToday, true) {
        top.linkTo(praiseIcon.top)
        start.linkTo(praiseIcon.end, 10.xfdp)
    }
    CardText("点赞人数", praisePerson) {
        bottom.linkTo(praiseIcon.bottom)
        start.linkTo(praiseIcon.end, 10.xfdp)
    }
    CardImage(R.mipmap.gray_right, 16.xfdp, praiseArrow, HighCustomPageConstraint6Part7Part2)
}

@Composable
private fun ConstraintLayoutScope.CardText(
    text: String,
    ref: ConstrainedLayoutReference,
    title: Boolean = false,
    constraints: ConstrainScope.() -> Unit,
) {
    // title sets both size and colour: 14 sp in 0xFF333333 for titles, 12 sp in 0xFF999999
    // otherwise.
    val size: TextUnit = if (title) 14.xfsp else 12.xfsp
    Text(
        text = text,
        modifier = Modifier.constrainAs(ref, constraints),
        color = if (title) Color(0xFF333333) else Color(0xFF999999),
        fontSize = size,
    )
}

@Composable
private fun ConstraintLayoutScope.CardImage(
    @DrawableRes id: Int,
    size: Dp,
    ref: ConstrainedLayoutReference,
    constraints: ConstrainScope.() -> Unit,
) {
    // With a null contentDescription, accessibility services treat these images as decorative.
    Image(
        painter = painterResource(id),
        contentDescription = null,
        modifier = Modifier.size(size).constrainAs(ref, constraints),
    )
}

@Composable
private fun ConstraintLayoutScope.CardLine(ref: ConstrainedLayoutReference, constraints: ConstrainScope.() -> Unit) {
    // Every divider is 125 dp wide and 1 dp thick, whatever constraints place it.
    HorizontalDivider(
        modifier = Modifier.width(125.xfdp).constrainAs(ref, constraints),
        thickness = 1.xfdp,
        color = Color(0xFFEEEEEE),
    )
}
