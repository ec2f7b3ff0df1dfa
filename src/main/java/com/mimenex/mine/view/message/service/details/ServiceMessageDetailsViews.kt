/*
 * Draws two detail cards for a service message in Jetpack Compose: a warning card and a fault
 * card, each built from one UserServiceMsgDetail. Every nullable field they read is shown as an
 * empty string when null. The warning card is a single white, rounded ConstraintLayout with a
 * badge, the type name, the time and a greeting paragraph that embeds engineCode and describe. The
 * fault card stacks a header card, a "建议" label and a second card holding describe. The two header
 * rows share the same anchor layout. Each @Preview function renders one card with every field
 * filled in.
 */
package com.mimenex.mine.view.message.service.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R
import com.mimenex.mine.model.UserServiceMsgDetail

/**
 * 预警消息
 */
@Preview
@Composable
fun ServiceMessageWarningDetailsPreview() {
    // Every field is non-null here, so the preview never shows the empty-string fallbacks.
    ServiceMessageWarningDetails(
        UserServiceMsgDetail(
            msgTypeName = "预警消息",
            msgName = "DFC_TrbChPWMOL:增压器开路",
            describe = "1.检查对应针脚图\n2.检查开路信息",
            createTime = "2024-08-13 10:15:13",
            engineCode = "3123H070881"
        )
    )
}

/**
 * 故障消息
 */
@Preview
@Composable
fun ServiceMessageFaultDetailsPreview() {
    ServiceMessageFaultDetails(
        UserServiceMsgDetail(
            msgTypeName = "故障消息",
            msgName = "DFC_TrbChPWMOL:增压器开路",
            describe = "1.检查对应针脚图\n2.检查开路信息",
            createTime = "2024-08-13 10:15:13",
            engineCode = "3123H070881"
        )
    )
}

/**
 * Lays out the warning card. Its height is set by the body text's bottom link, so the card grows
 * with the length of describe.
 */
@Composable
fun ServiceMessageWarningDetails(serviceMsg: UserServiceMsgDetail) {
    // clip comes before background so the white fill is cut to the rounded shape; with the order
    // reversed, the background would paint square corners.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.xfdp))
            .background(Color.White)
    ) {
        // Each reference is bound to one child through constrainAs, and children anchor to one
        // another through these references.
        val (ivMsgType, tvMsgType, tvCreateTime, tvDescribe) = createRefs()
        Image(painter = painterResource(
            id = R.drawable.ic_mine_message_service_waning_badge
        ), contentDescription = "WarningMessageBadge", modifier = Modifier
            .size(30.xfdp)
            .constrainAs(ivMsgType) {
                // The 30-unit badge sits at the top-left corner, and its top and bottom edges are
                // the vertical anchors for the two header texts.
                top.linkTo(parent.top, margin = 16.xfdp)
                start.linkTo(parent.start, margin = 20.xfdp)
            })

        Text(
            text = serviceMsg.msgTypeName ?: "",
            modifier = Modifier.constrainAs(tvMsgType) {
                top.linkTo(ivMsgType.top)
                // The type name is top-aligned with the badge and starts 12 units past the badge's
                // end.
                start.linkTo(ivMsgType.end, margin = 12.xfdp)
            },
            color = Color.Black,
            fontSize = 14.xfsp
        )

        Text(
            text = serviceMsg.createTime ?: "",
            modifier = Modifier.constrainAs(tvCreateTime) {
                // The time is bottom-aligned with the badge, so the two texts sit at the top and
                // bottom of the badge's height; the start link plus 1 keeps both texts in one
                // column.
                bottom.linkTo(ivMsgType.bottom)
                start.linkTo(tvMsgType.start, margin = 1.xfdp)
            },
            color = Color(0xFF999999),
            fontSize = 8.xfsp
        )

        // A null engineCode leaves an empty gap after the phrase, and a null describe leaves the
        // greeting followed only by the blank lines.
        Text(
            text = "尊敬的用户您好:\n" +
                    "我们检测到您的发动机 ${serviceMsg.engineCode ?: ""}\n存在以下潜在风险:\n\n" +
                    (serviceMsg.describe ?: ""),
            modifier = Modifier.constrainAs(tvDescribe) {
                // fillToConstraints makes the width the span between the start and end anchors
                // less their 20-unit margins, so long text wraps inside the card instead of
                // measuring to its own width.
                width = Dimension.fillToConstraints
                top.linkTo(ivMsgType.bottom, margin = 16.xfdp)

                start.linkTo(parent.start, margin = 20.xfdp)
                end.linkTo(parent.end, margin = 20.xfdp)
                // This bottom link is what gives the card its height, with 20 units below the
                // text.
                bottom.linkTo(parent.bottom,  margin = 20.xfdp)
            },
            color = Color(0xFF666666),
            fontSize = 14.xfsp,
            fontFamily = FontFamily.Monospace, // 等倍间距
        )
    }
}

/**
 * Lays out the fault card as a vertical stack of a header card, a label and a suggestion card, in
 * that order, each as wide as the parent.
 */
@Composable
fun ServiceMessageFaultDetails(serviceMsg: UserServiceMsgDetail) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.xfdp))
                .background(Color.White)
        ) {
            // gradientBox anchors the colored block under the badge, and that block holds the
            // engine code and msgName.
            val (ivMsgType, tvMsgType, tvCreateTime, gradientBox) = createRefs()
            Image(painter = painterResource(
                id = R.drawable.ic_mine_message_service_fault_badge
            ), contentDescription = null, modifier = Modifier
                .size(30.xfdp)
                .constrainAs(ivMsgType) {
                    top.linkTo(parent.top, margin = 16.xfdp)
                    start.linkTo(parent.start, margin = 20.xfdp)
                })

            Text(
                text = serviceMsg.msgTypeName ?: "",
                modifier = Modifier.constrainAs(tvMsgType) {
                    top.linkTo(ivMsgType.top)
                    start.linkTo(ivMsgType.end, margin = 12.xfdp)
                },
                color = Color.Black,
                fontSize = 14.xfsp
            )

            Text(
                text = serviceMsg.createTime ?: "",
                modifier = Modifier.constrainAs(tvCreateTime) {
                    bottom.linkTo(ivMsgType.bottom)
                    start.linkTo(tvMsgType.start, margin = 1.xfdp)
                },
                color = Color(0xFF999999),
                fontSize = 8.xfsp
            )

            // 目标背景颜色
            val colors = listOf(
                Color(0xFFFB453F),
                Color(0xFFFE9549)
            )
            // 水平渐变
            val horizontalBrush = Brush.horizontalGradient(colors)
            // The block spans the card between 15-unit side margins and starts 16 units below the
            // badge; clip before background rounds the gradient's corners to 4.
            Column(modifier = Modifier
                .constrainAs(gradientBox) {
                    width = Dimension.fillToConstraints
                    top.linkTo(ivMsgType.bottom, margin = 16.xfdp)

                    start.linkTo(parent.start, margin = 15.xfdp)
                    end.linkTo(parent.end, margin = 15.xfdp)
                    // Linking to the parent's bottom makes this block set the header card's
                    // height.
                    bottom.linkTo(parent.bottom, margin = 12.xfdp)
                }
                .clip(RoundedCornerShape(4.xfdp))
                .background(horizontalBrush)) {
                // The top padding of 11 here and the bottom padding of 11 on the next line frame
                // the two lines evenly inside the gradient.
                Text(text = "发动机编码：${serviceMsg.engineCode ?: ""}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.xfdp, top = 11.xfdp, end = 16.xfdp),
                    color = Color.White,
                    fontSize = 14.xfsp
                )
                Text(text = "故障码: ${serviceMsg.msgName ?: ""}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.xfdp, top = 2.xfdp, end = 16.xfdp, bottom = 11.xfdp),
                    color = Color.White,
                    fontSize = 14.xfsp
                )
            }
        }

        // The label sits outside both cards, with 10 units above and 5 below, so it separates the
        // two white surfaces.
        Text(text = "建议",
            modifier = Modifier.padding(top = 10.xfdp, bottom = 5.xfdp),
            color = Color.Black,
            fontSize = 14.xfsp
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.xfdp))
                .background(Color.White)
        ) {
            val (ivBadge, tvDescribe) = createRefs()
            Image(painter = painterResource(
                id = R.drawable.ic_user_service_msg_warn
            ), contentDescription = null, modifier = Modifier
                .size(18.xfdp)
                .constrainAs(ivBadge) {
                    // The 18-unit icon is inset 19 units from the top and start, while the text
                    // below starts at 18 from the top, so its first line begins one unit above the
                    // icon.
                    top.linkTo(parent.top, margin = 19.xfdp)
                    start.linkTo(parent.start, margin = 19.xfdp)
                })

            Text(
                text = serviceMsg.describe ?: "",
                modifier = Modifier.constrainAs(tvDescribe) {
                    // Width fills the span from the icon's end plus 13 to the parent's end minus
                    // 20, so describe wraps beside the icon.
                    width = Dimension.fillToConstraints
                    start.linkTo(ivBadge.end, margin = 13.xfdp)
                    top.linkTo(parent.top, margin = 18.xfdp)

                    end.linkTo(parent.end, margin = 20.xfdp)
                    // The bottom link sizes this card to the describe text plus a 15-unit margin.
                    bottom.linkTo(parent.bottom, margin = 15.xfdp)
                },
                color = Color(0xFF666666),
                fontSize = 14.xfsp,
                fontFamily = FontFamily.Monospace, // 等倍间距
            )
        }
    }
}
