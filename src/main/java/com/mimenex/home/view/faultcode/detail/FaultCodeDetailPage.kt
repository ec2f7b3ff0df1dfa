/*
 * Shows the detail screen for one fault code inside a scaffold with a back-enabled toolbar and a
 * watermark built from the current user code and the time. The body is a grey vertical scroll
 * column holding a summary row from FaultCodeItem and then a white rounded card. The card lists
 * three label and value rows read from the passed FaultCodeInfo. Back presses go through the Hilt
 * view model, which first receives NavActions that wrap the given controller.
 */
package com.mimenex.home.view.faultcode.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.ex.toPx
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import com.mimenex.home.model.response.FaultCodeInfo
import com.mimenex.home.view.faultcode.FaultCodeItem
import java.util.Date

/**
 * Composable entry point; codeDetail is supplied by the caller and only read here, and its three
 * text fields fall back to an empty string when null.
 */
@Composable
fun FaultCodeDetailPage(navController: NavHostController, codeDetail: FaultCodeInfo) {
    val viewModel: FaultCodeDetailViewModel = hiltViewModel()
    // This runs on every composition, but remember keyed on navController hands back the same
    // NavActions instance until a different controller is passed in.
    viewModel.setupNavActions(remember(navController) { NavActions(navController) })

    // The watermark text fills the common_water_mark_default format with the user code and a
    // timestamp taken from Date() when the page composes, so the shown time is the time of
    // composition.
    Scaffold(
        modifier = Modifier
            .waterMark(
                true,
                WaterMarkConfig(
                    StringUtils.getString(
                        R.string.common_water_mark_default,
                        AccountKeeper.getCurrentUserCode(),
                        TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
                    ),
                    getXfdp(14).toPx(),
                    colorResource(id = R.color.waterMarkColor),
                    5,
                    1,
                    Alignment.Center,
                    15f
                )
            )
            .imePadding(),
        topBar = {
            XFToolbar(
                title = "故障码详情",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = { viewModel.navigateUp() }
            )
        },
        content = { paddingValues ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(0XFFF4F5F7))
                    .padding(paddingValues)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // One shared value gives the summary row and the card the same top gap, so the
                // space above the row equals the space between row and card.
                val topPadding = getXfdp(10)

                FaultCodeItem(codeDetail, padding = PaddingValues(
                    start = getXfdp(16),
                    top = topPadding,
                    end = getXfdp(16)
                ))

                // Padding comes before clip and background, so the outer 16/10/16 inset stays grey
                // and only the inner area becomes the white rounded card.
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = getXfdp(16), top = topPadding, end = getXfdp(16))
                        .clip(RoundedCornerShape(getXfdp(6)))
                        .background(color = Color.White)
                ) {
                    // Each row gets a title reference and a content reference; each content is
                    // laid out against its title, and each next title against the content above
                    // it.
                    val (tvFaultTitle, tvFaultContent) = createRefs()
                    val (tvPartTitle, tvPartContent) = createRefs()
                    val (tvMethodTitle, tvMethodContent) = createRefs()

                    Text(
                        modifier = Modifier
                            .constrainAs(tvFaultTitle) {
                                // Only the first title is pinned to the card top, and its 15
                                // margin is matched by the bottom margin on the last content.
                                top.linkTo(parent.top, margin = getXfdp(15))
                                start.linkTo(parent.start, margin = getXfdp(12))
                            },
                        text = "故障原因",
                        color = Color.Black,
                        fontSize = getXfsp(14)
                    )

                    Text(
                        modifier = Modifier
                            .constrainAs(tvFaultContent) {
                            // fillToConstraints with wrapContent height gives the value the width
                            // between its title end and the card end, so a long reason wraps onto
                            // more lines instead of running past the card.
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                            start.linkTo(tvFaultTitle.end, margin = getXfdp(12))
                            // The value's top is aligned with its title's top, so a multi-line
                            // value grows downward from the label's first line.
                            top.linkTo(tvFaultTitle.top)
                            end.linkTo(parent.end, margin = getXfdp(12))
                        },
                        text = codeDetail.failureReason ?: "",
                        color = Color(0XFF666666),
                        fontSize = getXfsp(14)
                    )

                    Text(
                        modifier = Modifier
                            .constrainAs(tvPartTitle) {
                            // This title hangs 8 below the bottom of the previous value, not the
                            // previous title, so extra wrapped lines of the reason push this row
                            // down.
                            top.linkTo(tvFaultContent.bottom, margin = getXfdp(8))
                            start.linkTo(parent.start, margin = getXfdp(12))
                        },
                        text = "故障部件",
                        color = Color.Black,
                        fontSize = getXfsp(14)
                    )

                    Text(
                        modifier = Modifier
                            .constrainAs(tvPartContent) {
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                            start.linkTo(tvPartTitle.end, margin = getXfdp(12))
                            top.linkTo(tvPartTitle.top)
                            end.linkTo(parent.end, margin = getXfdp(12))
                        },
                        text = codeDetail.relatedPart ?: "",
                        color = Color(0XFF666666),
                        fontSize = getXfsp(14)
                    )

                    // The third row is chained the same way, placed 8 below the bottom of the part
                    // value.
                    Text(
                        modifier = Modifier
                            .constrainAs(tvMethodTitle) {
                                top.linkTo(tvPartContent.bottom, margin = getXfdp(8))
                                start.linkTo(parent.start, margin = getXfdp(12))
                            },
                        text = "维修指引",
                        color = Color.Black,
                        fontSize = getXfsp(14)
                    )

                    Text(
                        modifier = Modifier
                            .constrainAs(tvMethodContent) {
                                width = Dimension.fillToConstraints
                                height = Dimension.wrapContent
                                start.linkTo(tvMethodTitle.end, margin = getXfdp(12))
                                top.linkTo(tvMethodTitle.top)
                                end.linkTo(parent.end, margin = getXfdp(12))
                                // Only this last value is linked to the parent bottom, which
                                // closes the chain so the card's height wraps all three rows plus
                                // the 15 bottom margin.
                                bottom.linkTo(parent.bottom, margin = getXfdp(15))
                            },
                        text = codeDetail.troubleShootingMethod ?: "",
                        color = Color(0XFF666666),
                        fontSize = getXfsp(14)
                    )
                }
            }
        }
    )
}
