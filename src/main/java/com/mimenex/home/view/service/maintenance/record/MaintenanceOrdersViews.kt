/*
 * Renders maintenance orders as Compose cards, with a centered placeholder for an empty list.
 * MaintenanceOrderItems puts one MaintenanceOrderItem per order in a lazy column. Each card
 * reports a click through its callback, which navigates to the tracking page by work number. Each
 * card is laid out with ConstraintLayout: a header band with the order type and status, a divider,
 * detail rows from the private section helper, and a rating button shown only for some orders.
 * Both navigation paths go through the view model's navigateTo, with routes built by createRoute
 * from a string map.
 */
package com.mimenex.home.view.service.maintenance.record

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.home.R
import com.mimenex.home.model.response.EngineMaintenanceInfo
import com.mimenex.home.navigation.DestHome

@Composable
fun MaintenanceOrdersEmpty() {
    // The box fills whatever space the caller gives and centers the image and label as one group
    // inside it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.mipmap.ic_no_data),
                contentDescription = null
            )
            Text(
                text = "无数据",
                color = Color(0xff666666),
                fontSize = 14.xfsp
            )
        }
    }
}

@Composable
fun MaintenanceOrderItems(
    viewModel: MaintenanceOrdersViewModel,
    viewItems: List<EngineMaintenanceInfo>
){
    LazyColumn(
        contentPadding = PaddingValues(
            start = 15.xfdp,
            top = 10.xfdp,
            end = 15.xfdp,
            bottom = 18.xfdp,
        ),
        verticalArrangement = Arrangement.spacedBy(10.xfdp),
    ) {
        // Keys come from each item's hashCode rather than its index, so item state follows that
        // value as the list changes.
        items(
            viewItems,
            key = { it.hashCode() }
        ) { item ->
            MaintenanceOrderItem(
                item = item,
                viewModel=viewModel
            ) {
                // The tracking page is keyed by workNumber, so a card without one does not navigate.
                val workNumber = it.workNumber ?: return@MaintenanceOrderItem
                // A one-entry map supplies workNumber, which createRoute fills into the tracking
                // page route.
                viewModel.navigateTo(
                    DestHome.MaintenanceTrackingDetailPage.route.createRoute(
                        mapOf(
                            "workNumber" to workNumber
                        )
                    )
                )
            }
        }
    }
}

@Composable
fun MaintenanceOrderItem(
    item : EngineMaintenanceInfo,
    viewModel: MaintenanceOrdersViewModel,
    onItemClick:(EngineMaintenanceInfo) -> Unit,
) {
    // The clip and the background use the same 6dp rounded shape, so both the content and the fill
    // stop at the rounded corners. The debounced click hands the whole item back to the caller
    // rather than navigating here.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.xfdp))
            .background(
                Color.White,
                RoundedCornerShape(6.xfdp)
            )
            .debouncedClickable {
                onItemClick(item)
            }
    ) {

        // The guideline sits 10dp above the card's bottom edge and anchors the rating button,
        // which keeps space below it.
        val (title,statusTag,topLine,body,score) = createRefs()
        val score2Bottom = createGuidelineFromBottom(10.xfdp)

        // A maintenanceType of 0 picks the first label, and every other value, including
        // unexpected ones, picks the second.
        Text(
            text = if(item.maintenanceType == 0) "维修" else "保养",
            modifier = Modifier.constrainAs(title){
                // Linking top to the parent and bottom to the divider centers the title vertically
                // in the header band above the line.
                start.linkTo(parent.start,margin = 20.xfdp)
                top.linkTo(parent.top)
                bottom.linkTo(topLine.top)
            },
            color = Color.Black,
            style = XFTheme.typography.body,
        )

        Box(
            modifier = Modifier
                .constrainAs(statusTag){
                    // The tag uses the same top and bottom links as the title, so both sit on the
                    // same center line at opposite 20dp insets.
                    end.linkTo(parent.end,margin = 20.xfdp)
                    top.linkTo(parent.top)
                    bottom.linkTo(topLine.top)
                }
                .background(
                    Color(0xff7BB0FF),
                    RoundedCornerShape(4.xfdp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = item.maintenanceStatusMessage,
                modifier = Modifier
                    .padding(6.xfdp,3.xfdp),
                color = Color.White,
                fontSize = 12.xfsp,
                style = XFTheme.typography.body
            )
        }

        HorizontalDivider(
            modifier = Modifier.constrainAs(topLine){
                width = Dimension.fillToConstraints
                start.linkTo(parent.start, margin = 20.xfdp)
                // This fixed 45dp offset sets the header band's height, which the title and status
                // tag center within.
                top.linkTo(parent.top, margin = 45.xfdp)
                end.linkTo(parent.end, margin = 20.xfdp)
            },
            thickness = 1.xfdp,
            color = Color(0xffEEEEEE)
        )

        // The body spans the full width between the divider and the rating button, so its vertical
        // position depends on where the button resolves, even when the button is Gone.
        Column(
            modifier = Modifier.constrainAs(body){
                start.linkTo(parent.start)
                top.linkTo(topLine.bottom)
                end.linkTo(parent.end)
                bottom.linkTo(score.top)
            },
            horizontalAlignment = Alignment.Start
        ) {

            // The spacer separates the first detail row from the divider.
            Spacer(Modifier.height(3.xfdp))

            //工单号：
            MaintenanceOrderAugmentSection(
                title = "工单号",
                value = item.workNumber?:"",
            )

            //发动机编号：
            MaintenanceOrderAugmentSection(
                title = "发动机编号",
                value = item.engineCode?:"",
            )

            //报修时间：
            MaintenanceOrderAugmentSection(
                title = "报修时间",
                value = item.maintenanceTime?:""
            )

            //服务站：
            MaintenanceOrderAugmentSection(
                title = "服务站",
                value = item.serviceStation?:"",
                maxLine = 2,
            )
        }

        // The border is applied before the padding, so the outline encloses the 13dp by 5dp
        // padding around the text rather than hugging it.
        Box(
            modifier = Modifier
                .border(
                    1.xfdp,
                    Color(0xffFB453F),
                    RoundedCornerShape(15.xfdp),
                )
                .padding(
                    horizontal = 13.xfdp,
                    vertical = 5.xfdp,
                )
                .constrainAs(score){
                    // The button appears only when maintenanceState is 40 and isFeedbackEligible
                    // is true. In every other case it is Gone and takes no space.
                    visibility = if(item.maintenanceState == 40 && item.isFeedbackEligible){
                        Visibility.Visible
                    }else{
                        Visibility.Gone
                    }
                    top.linkTo(body.bottom,margin = 7.xfdp)
                    end.linkTo(parent.end,margin = 20.xfdp)
                    // The 2dp margin to the guideline places the button's bottom 12dp above the
                    // card's bottom edge.
                    bottom.linkTo(score2Bottom,margin = 2.xfdp)
                }
                .clickable{
                    // The prepare params are serialized to JSON with Gson and then URI-encoded, so
                    // characters such as braces, quotes and colons travel as one route argument.
                    // Null fields are sent as empty strings.
                    viewModel.navigateTo(
                        DestHome.MaintenanceOrderScorePage.route.createRoute(
                            mapOf(
                                "prepareParams" to
                                        Uri.encode(GsonUtils.toJson(
                                            MaintenanceOrderScorePrepareParams(
                                                engineCode = item.engineCode?:"",
                                                workNumber = item.workNumber?:"",
                                                serviceStation = item.serviceStation?:"",
                                            )
                                        ))
                            )
                        )
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "去评价",
                color = Color(0xffFB453F),
                fontSize = 12.xfsp,
                style = XFTheme.typography.body
            )
        }

    }
}


/**
 * Shows one label and value row. The label sits in a fixed 80dp column on a single line with an
 * ellipsis. The value takes the remaining width through weight and wraps up to maxLine lines,
 * which is 1 by default and 2 for the service station.
 */
@Composable
private fun MaintenanceOrderAugmentSection(
    title : String,
    value : String,
    maxLine : Int = 1,
) {
    // The 20dp horizontal padding lines each row up with the 20dp insets used by the header and
    // the divider.
    RowUniversal(
        Modifier.padding(horizontal = 20.xfdp),
        5.xfdp
    ){
        Text(
            text = title,
            modifier = Modifier.width(80.xfdp),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = XFTheme.typography.body,
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            maxLines = maxLine,
            style = XFTheme.typography.body,
        )
    }
}
