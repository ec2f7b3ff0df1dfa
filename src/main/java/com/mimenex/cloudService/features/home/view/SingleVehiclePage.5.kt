package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

// Oil-rank card on the left, vehicle-analysis and OTA cards stacked on the right.
@Composable
fun OilRankVehicleAnalysisOTA(
    oilConsumeScore: String = "--",
    oilConsumptionRank: String = "--",
    oilRankClick: () -> Unit,
    /**
     * 车辆分析
     */
    vehicleAnalysisClick: () -> Unit,
    /**
     * OTA
     */
    otaClick: () -> Unit,
) {
    // The fixed height gives the fillMaxHeight children on both sides a bounded height to fill.
    Row(
        modifier = Modifier
            .padding(top = 15.xfdp)
            .fillMaxWidth()
            .height(110.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top // 顶部对齐
    ) {
        // Both halves use weight(1f), so they split the row width equally. The clip comes before
        // the click modifier, so anything that modifier draws is cut to the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clip(RoundedCornerShape(6.xfdp))
                .debouncedClickable { oilRankClick() },
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first, so it sits behind the text column. FillBounds stretches the image to
            // the card's size without keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_cloud_service_oil_rank),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.padding(
                    start = 20.xfdp,
                    top = 8.xfdp,
                )
            ) {
                Text(
                    text = "油耗排行",
                    color = Color.White,
                    fontSize = 14.xfsp
                )
                Spacer(modifier = Modifier.height(10.xfdp))
                // Bottom alignment keeps the small "分" level with the bottom of the larger score
                // text instead of floating at its top.
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    Box(
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Text(
                            text = oilConsumeScore,
                            modifier = Modifier.padding(top = 5.xfdp),
                            color = Color.White,
                            fontSize = 32.xfsp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        text = "分",
                        modifier = Modifier.padding(top = 5.xfdp),
                        color = Color.White,
                        fontSize = 16.xfsp
                    )
                }
                Text(
                    text = buildAnnotatedString {
                        append("超过全国 ")
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF000000),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The rank is appended as given, followed by a literal "%", so callers
                            // pass the bare number: "12" renders "超过全国 12% 卡友", and the "--"
                            // default renders "超过全国 --% 卡友".
                            append(oilConsumptionRank)
                            append("%")
                        }
                        append(" 卡友")
                    },
                    modifier = Modifier.padding(top = 5.xfdp),
                    color = Color.White,
                    fontSize = 14.xfsp
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            TriangleCardTemplate(
                modifier = Modifier.padding(
                    start = 10.xfdp,
                    bottom = 5.xfdp,
                ),
                title = "车辆分析",
                showIcon = true,
                iconRes = R.mipmap.ic_ota,
                onClick = { vehicleAnalysisClick() }
            )

            // The bottom padding of the first card plus the top padding of this one leaves a
            // 10-unit gap between the two stacked cards. The start padding on both cards keeps the
            // same gap from the oil-rank card.
            TriangleCardTemplate(
                modifier = Modifier.padding(
                    start = 10.xfdp,
                    top = 5.xfdp,
                ),
                title = "远程升级",
                showIcon = true,
                iconRes = R.mipmap.ic_vehicle_anasys,
                onClick = { otaClick() }
            )
        }
    }
}
