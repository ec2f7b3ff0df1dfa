package com.mimenex.cloudService.features.gasmachinery.view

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

/**
 * 气耗评分、气耗排行、车辆分析
 */
@Composable
fun GasRankVehicleAnalysisOTA(
    gasConsumeScore: String = "--",// 气耗评分
    gasConsumptionRank: String = "--",// 气耗排行
    gasRankClick: () -> Unit,
    vehicleAnalysisClick: () -> Unit,
    otaClick: () -> Unit
) {
    // The fixed 110 height gives both fillMaxHeight halves a bounded height, and their equal
    // weights split the width evenly.
    Row(modifier = Modifier.padding(top = 15.xfdp).fillMaxWidth().height(110.xfdp),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        //气耗排行、评分
        Box(modifier = Modifier.fillMaxHeight().weight(1f).clip(RoundedCornerShape(6.xfdp)).debouncedClickable{ gasRankClick.invoke() }, contentAlignment = Alignment.TopStart) {
            // Drawn first so the text column sits on top; FillBounds stretches the background to
            // the card's exact size without keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_cloud_service_oil_rank),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .padding(start = 20.xfdp, top = 8.xfdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "气耗排行",
                    color = Color.White,
                    fontSize = 14.xfsp
                )
                Spacer(modifier = Modifier.height(10.xfdp))
                // Bottom alignment puts the smaller "分" on the same baseline area as the 32sp
                // score.
                Row(verticalAlignment = Alignment.Bottom) {
                    Box(contentAlignment = Alignment.BottomCenter) {
                        // The large figure is gasConsumeScore, followed by the "分" unit;
                        // gasConsumptionRank appears only in the percentage line below.
                        Text(
                            text = "$gasConsumeScore",
                            modifier = Modifier.padding(top = 5.xfdp),
                            color = Color.White,
                            fontSize = 32.xfsp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        "分",
                        modifier = Modifier.padding(top = 5.xfdp),
                        color = Color.White,
                        fontSize = 16.xfsp
                    )
                }
                Text(
                    text = buildAnnotatedString {
                        append("超过全国 ")
                        // Only the rank and its percent sign are bold black; the rest of the
                        // sentence keeps the outer white color.
                        withStyle(SpanStyle(color = Color(0xFF000000), fontWeight = FontWeight.Bold)) {
                            // "%" is always appended, so a rank of "85" reads "超过全国 85% 卡友" and
                            // the default "--" reads "超过全国 --% 卡友".
                            append(gasConsumptionRank)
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
        //车辆分析、远程升级
        Column(modifier = Modifier.fillMaxHeight().weight(1f)) {
            // The start padding of 10 separates this card from the left one; this card's bottom 5
            // and the next card's top 5 leave a 10 gap between them.
            TriangleCardTemplate(modifier = Modifier.padding(start = 10.xfdp, bottom = 5.xfdp), title = "车辆分析", iconRes = R.mipmap.ic_ota, showTriangle = true, onClick = vehicleAnalysisClick)
            TriangleCardTemplate(modifier = Modifier.padding(start = 10.xfdp, top = 5.xfdp), title = "远程升级", iconRes = R.mipmap.ic_vehicle_anasys, showTriangle = true, onClick = otaClick)
        }
    }
}
