/*
 * Renders a fleet status card from a title string and one counts object, and keeps no state or
 * callbacks of its own. An outer Column and Box hold a single fixed-height translucent panel. The
 * panel's first Row puts the title on the left and the run and shutdown counts on the right. Its
 * second Row splits the width into four equal columns, one per fault level, each showing a bold
 * number, a label and an icon.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.model.response.SingleVehicleInfoDtoListModule

/**
 * Fleet state card: a header with the title and run/shutdown counts, followed by
 * one column per fault level with its vehicle count.
 */
@Composable
fun CurrentStatePagePreview(motorcadeForHomeData: String, motorcadeVehicleState: SingleVehicleInfoDtoListModule) {

    // zIndex(10f) draws this column above siblings in the same parent that have a lower zIndex,
    // and the transparent background leaves whatever lies beneath it visible.
    Column (Modifier.zIndex(10f).background(Color.Transparent), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ){
        // BottomStart places the single panel at the bottom-left of the box.
        Box(modifier = Modifier.background(Color.Transparent),
            contentAlignment = Alignment.BottomStart
        ) {
            // The panel height is fixed at 148 xfdp whatever its content. The fill 0x40ffffff is
            // white at alpha 0x40, about a quarter opaque, drawn with 8 xfdp rounded corners.
            Column(modifier = Modifier
                .height(148.xfdp)
                .background(Color(0x40ffffff), RoundedCornerShape(8.xfdp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,) {
                // SpaceBetween with fillMaxWidth pushes the title to the left edge and the count
                // group to the right edge, each 15 xfdp in from the panel sides.
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.xfdp, vertical = 25.xfdp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top ) {
                    Text(text = motorcadeForHomeData, fontSize = 20.xfsp, color = Color(0xff333333))
                    Row(modifier = Modifier.padding(horizontal = 1.xfdp, vertical = 2.xfdp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Padding applied after size shrinks the drawn icon inside the fixed 24
                        // xfdp box. Here end = 5 leaves a 19 xfdp wide drawing area and a 5 xfdp
                        // gap before the text.
                        Image(painter = painterResource(id = R.mipmap.green_small),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.xfdp)
                                .padding(end = 5.xfdp))
                        // The elvis fallback shows 0 when runCount is null, so the label never
                        // reads "null".
                        Text(text = "运行：${motorcadeVehicleState?.runCount ?: 0}", fontSize = 14.xfsp, color = Color(0xff999999))
                        // With start = 10 and end = 5 inside the same 24 xfdp box, the icon is
                        // only 9 xfdp wide, and the 10 xfdp acts as the gap after the run count.
                        Image(painter = painterResource(id = R.mipmap.gray_small),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.xfdp)
                                .padding(start = 10.xfdp, end = 5.xfdp))
                        // As with the run count, a null shutdownCount is shown as 0.
                        Text(text = "停机：${motorcadeVehicleState?.shutdownCount ?: 0}", fontSize = 14.xfsp, color = Color(0xff999999))
                    }
                }
                // Each child below takes weight 1f, so the four columns split this row's width
                // equally, a quarter each.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The number, label and icon are centred horizontally within this column's
                    // quarter of the row.
                    Column (modifier = Modifier.weight(1f),verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.CenterHorizontally){
                        Text(text = "${ motorcadeVehicleState?.nowShutdownCount}", fontSize = 20.xfsp, color = Color(0xff333333),fontWeight = FontWeight.Bold)
                        Text(text = "立即停机维护", fontSize = 11.xfsp, color = Color(0xff999999))
                        // Only the width is set, so the icon's height comes from the image's own
                        // proportions. The 5 xfdp top padding spaces it below the label.
                        Image(painter = painterResource(id = R.mipmap.remind1),
                            contentDescription = null,
                            modifier = Modifier
                                .width(40.xfdp)
                                .padding(top = 5.xfdp))
                    }
                    // Same layout as the first column, bound to nowActionCount and the remind2
                    // icon.
                    Column (modifier = Modifier.weight(1f),verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.CenterHorizontally){
                        Text(text = "${ motorcadeVehicleState?.nowActionCount}", fontSize = 20.xfsp, color = Color(0xff333333),fontWeight = FontWeight.Bold)
                        Text(text = "立即采取行动", fontSize = 11.xfsp, color = Color(0xff999999))
                        Image(painter = painterResource(id = R.mipmap.remind2),
                            contentDescription = null,
                            modifier =  Modifier
                                .width(40.xfdp)
                                .padding(top = 5.xfdp))
                    }
                    // Same layout again, bound to laterActionCount and the remind3 icon.
                    Column (modifier = Modifier.weight(1f),verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.CenterHorizontally){
                        Text(text = "${  motorcadeVehicleState?.laterActionCount}", fontSize = 20.xfsp, color = Color(0xff333333),fontWeight = FontWeight.Bold)
                        Text(text = "稍后采取行动", fontSize = 11.xfsp, color = Color(0xff999999))
                        Image(painter = painterResource(id = R.mipmap.remind3),
                            contentDescription = null,
                            modifier = Modifier
                                .width(40.xfdp)
                                .padding(top = 5.xfdp))
                    }
                    // This is the last of the four equal columns, using the same layout bound to
                    // warnCount and the remind4 icon.
                    Column (modifier = Modifier.weight(1f),verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.CenterHorizontally){
                        Text(text = "${ motorcadeVehicleState?.warnCount}", fontSize = 20.xfsp, color = Color(0xff333333),fontWeight = FontWeight.Bold)
                        Text(text = "提醒注意", fontSize = 11.xfsp, color = Color(0xff999999))
                        Image(painter = painterResource(id = R.mipmap.remind4),
                            contentDescription = null,
                            modifier = Modifier.width(40.xfdp).padding(top = 5.xfdp))
                    }
                }
            }
        } }

}
