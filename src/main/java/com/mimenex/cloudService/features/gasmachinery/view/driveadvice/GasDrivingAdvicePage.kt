/*
 * Builds a driving-advice screen for one engine: a header with engine code, plate number and
 * score, three time-range tabs, and a scrollable list of expandable advice cards. The page reads
 * two LiveData values from GasDrivingAdviceViewModel. dataInit drives the loading overlay and the
 * first request, and gasDrivingAdviceInfo supplies the score and the card list. Every fetch goes
 * through getGasDriveProposal(engineCode, days), with days set to 28, 7 or 1. The first request
 * happens in a LaunchedEffect once dataInit is false, and later requests come from tab clicks.
 * Navigation back is delegated to the view model through the NavActions it is handed on
 * composition.
 */
package com.mimenex.cloudService.features.gasmachinery.view.driveadvice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.features.gasmachinery.vm.GasDrivingAdviceViewModel
import com.mimenex.cloud_service.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 驾驶建议
 */
@Composable
fun GasDrivingAdvicePage(
    navController: NavHostController,
    engineCode: String,
    plateNumber: String
) {
    // Thin entry point that forwards all arguments, so the Hilt-provided view model default on the
    // real page is resolved here without the caller supplying one.
    GasDrivingAdviceRealPage(navController, engineCode, plateNumber)
}


@Composable
fun GasDrivingAdviceRealPage(
    navController: NavHostController,
    engineCode: String,
    plateNumber: String,
    gasDrivingAdviceViewModel: GasDrivingAdviceViewModel = hiltViewModel(),
) {
    // Keyed on navController, so a new NavActions is built only when the controller instance
    // changes, not on every recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on each composition of this page; the toolbar's back click later relies on the view
    // model holding these actions when it calls navigateUp.
    gasDrivingAdviceViewModel.setupNavActions(navActions)
    // Tab index: 0, 1 and 2 map to the 28-, 7- and 1-day ranges. It starts at 0 to match the
    // 28-day request made by the initial effect.
    val selectId = remember { mutableIntStateOf(0) }
    // Three states matter here: false triggers the delayed first fetch, true hides the overlay,
    // and null (no value posted yet) also falls into the else branch and hides it.
    val dataInit = gasDrivingAdviceViewModel.dataInit.observeAsState()
    // Starts true so the loading overlay is up from the first frame, before dataInit has been
    // read.
    val isLoading = remember { mutableStateOf(true) }
    // Scope tied to this composable, so requests launched from tab clicks are cancelled when the
    // page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val userInfo = gasDrivingAdviceViewModel.gasDrivingAdviceInfo.observeAsState()

    // Keyed on dataInit.value, so the block restarts each time that value changes. If it changes
    // during the 180 ms delay, the running effect is cancelled and the request after the delay is
    // never launched.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false) {
            delay(180)
            isLoading.value = true
            coroutineScope.launch {
                gasDrivingAdviceViewModel.getGasDriveProposal(engineCode, 28)
            }
        } else {
            isLoading.value = false
        }
    }
    // Receives the MutableState itself rather than its value, so the overlay follows later writes
    // to isLoading from the effect.
    CustomLoading(isLoading)
    Scaffold(modifier = Modifier.imePadding(),topBar = { XFToolbar(title = "驾驶建议", onBackClick = {
        gasDrivingAdviceViewModel.navigateUp()
    },backgroundColor = Color.Transparent)}) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(paddingValues)
        ) {

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 14.xfdp, vertical = 10.xfdp),
                // 子项之间的间距
                verticalArrangement = Arrangement.spacedBy(10.xfdp)
            ) {
                // The score falls back to "--" both when no info has arrived yet and when
                // driveScore itself is null.
                GasDrivingAdvicePageHeader(
                    engineCode,
                    plateNumber,
                    userInfo.value?.driveScore ?: "--"
                )

                // The three tabs share the row width equally through weight(1f). The tab whose
                // index equals selectId gets a red fill and border, while the others stay
                // transparent with a black border.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 0.xfdp),
                    // 子项之间的间距
                    horizontalArrangement = Arrangement.spacedBy(10.xfdp), // 每个标签左右的间距
                    verticalAlignment = Alignment.Top,
                ) {
                    RoundedTextWithBorder(
                        modifier = Modifier.weight(1f),
                        text = "近 28 天",
                        textSize = 14.xfsp,
                        horizontalPad = 26.xfdp,
                        verticalPad = 12.xfdp,
                        cornerShape = 4.xfdp,
                        textColor = Color(0xFFFFFFFF),
                        borderColor = if (selectId.intValue == 0) Color(0xFFFF4343) else Color(
                            0xFF000000
                        ),
                        bkgColor = if (selectId.intValue == 0) Color(0xFFFF4343) else Color.Transparent,
                        onClick = {
                            selectId.intValue = 0
                            coroutineScope.launch {
                                // The click sets selectId first so the highlight moves at once,
                                // then requests the matching range; the tab label, index and day
                                // count must stay in step across all three tabs.
                                gasDrivingAdviceViewModel.getGasDriveProposal(engineCode, 28)
                            }
                        }
                    )
                    RoundedTextWithBorder(
                        modifier = Modifier.weight(1f),
                        text = "近 7 天",
                        textSize = 14.xfsp,
                        horizontalPad = 31.xfdp,
                        verticalPad = 12.xfdp,
                        cornerShape = 4.xfdp,
                        textColor = Color(0x99FFFFFF),
                        borderColor = if (selectId.intValue == 1) Color(0xFFFF4343) else Color(
                            0xFF000000
                        ),
                        bkgColor = if (selectId.intValue == 1) Color(0xFFFF4343) else Color.Transparent,
                        onClick = {
                            selectId.intValue = 1
                            coroutineScope.launch {
                                // Same pattern as the first tab with index 1 and a 7-day range;
                                // isLoading is not touched, so the overlay is not shown for tab
                                // switches.
                                gasDrivingAdviceViewModel.getGasDriveProposal(engineCode, 7)
                            }
                        }
                    )
                    RoundedTextWithBorder(
                        modifier = Modifier.weight(1f),
                        text = "近 1 天",
                        textSize = 14.xfsp,
                        horizontalPad = 31.xfdp,
                        verticalPad = 12.xfdp,
                        cornerShape = 4.xfdp,
                        textColor = Color(0x99FFFFFF),
                        borderColor = if (selectId.intValue == 2) Color(0xFFFF4343) else Color(
                            0xFF000000
                        ),
                        bkgColor = if (selectId.intValue == 2) Color(0xFFFF4343) else Color.Transparent,
                        onClick = {
                            selectId.intValue = 2
                            coroutineScope.launch {
                                // Index 2 requests a 1-day range; a response replaces
                                // gasDrivingAdviceInfo, so the header score and the card list
                                // below both update.
                                gasDrivingAdviceViewModel.getGasDriveProposal(engineCode, 1)
                            }
                        }
                    )

                }
                // Holds the cards in its own scroll state, so only the list scrolls while the
                // header and tabs stay fixed above it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.xfdp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    // Null until the view model has published info, and also null when the info
                    // carries no list.
                    val list = userInfo.value?.driveProposalFieldDTOList
                    // The empty page only shows once loading has finished and no items came back
                    if (list.isNullOrEmpty() && dataInit.value == true) {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(bottom = 20.xfdp),
                        ) {
                            EmptyPage()
                        }
                    } else {
                        // When the list is empty or null but dataInit is not yet true, this branch
                        // runs and draws nothing, leaving the area blank until loading completes.
                        list?.forEach { item ->
                            key(item) {
                                // Each card starts collapsed and keeps its own flag; expanding one
                                // card does not affect the others.
                                var isExpanded = remember { mutableStateOf(false) }
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(8.xfdp))
                                        .background(
                                            Color.White
                                        )
                                ) {
                                    // Small bordered tag carrying the item's name, shown above the
                                    // icon row; a null name renders as an empty tag.
                                    RoundedTextWithBorder(
                                        modifier = Modifier.padding(top = 12.xfdp),
                                        text = item.name ?: "",
                                        textSize = 14.xfsp,
                                        horizontalPad = 10.xfdp,
                                        verticalPad = 3.xfdp,
                                        cornerShape = 1.xfdp,
                                        textColor = Color(0xFFD9D9D9),
                                        borderColor = Color(0xFF000000),
                                        bkgColor = Color.Transparent,
                                    )
                                    Row(modifier = Modifier
                                        .padding(start = 14.xfdp, top = 12.xfdp, end = 4.xfdp)) {

                                        Image(
                                            painter = painterResource(id = R.mipmap.icon_car_head),
                                            contentDescription = null,
                                        )
                                        Column(modifier = Modifier.padding(start = 16.xfdp,top = 4.xfdp, bottom = 4.xfdp)) {
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                Text(
                                                    text = item.description ?: "",
                                                    modifier = Modifier.padding(end = 8.xfdp),
                                                    fontSize = 14.xfsp,
                                                    fontWeight = FontWeight.Bold
                                                )
                                                // Count-type items are shown as whole numbers
                                                if (item.description == "严重超速次数" || item.description == "长下坡倒拖次数" || item.description == "挂错档次数"){
                                                    // Math.round on a Double returns a Long, so 2.6
                                                    // shows as 3 and 2.4 as 2. A null value becomes 0
                                                    // here, not "--" as in the other branch.
                                                    val speedValue = Math.round(item.value ?: 0.0)
                                                    Text(
                                                        text = "$speedValue${item.unit?:""}",
                                                        modifier = Modifier.padding(end = 8.xfdp),
                                                        color = Color(0xFFFB453F),
                                                        fontSize = 14.xfsp,
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                }else{
                                                    // Other metrics print the raw Double followed by the
                                                    // unit. For example, value 12.5 with unit "L" gives
                                                    // "12.5L", a null value gives "--L", and a null unit
                                                    // adds nothing.
                                                    Text(
                                                        text = "${item.value ?: "--"}${item.unit ?: ""}",
                                                        modifier = Modifier.padding(end = 8.xfdp),
                                                        color = Color(0xFFFB453F),
                                                        fontSize = 14.xfsp,
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                }

                                            }
                                            // Explanatory line under the metric in grey; a null
                                            // driveDescription leaves an empty text line.
                                            Text(
                                                text = item.driveDescription ?: "",
                                                modifier = Modifier.padding(top = 6.xfdp, end = 16.xfdp),
                                                color = Color(0xFF666666),
                                                fontSize = 12.xfsp
                                            )
                                        }
                                    }
                                    // The divider shows only while collapsed, separating the
                                    // summary from the "展开建议" row; when expanded, the tinted panel
                                    // below takes its place.
                                    if (isExpanded.value == false) {
                                        HorizontalDivider(
                                            modifier = Modifier.padding(
                                                start = 15.xfdp,
                                                top = 7.xfdp,
                                                end = 15.xfdp,
                                            ),
                                            color = Color(0xFFEEEEEE)
                                        )
                                    }

                                    // Toggle row with a fresh interaction source and no
                                    // indication, so taps give no ripple. When expanded it has no
                                    // children, and collapsing is done from the row inside the
                                    // panel.
                                    Row(
                                        modifier = Modifier
                                            .padding(start = 16.xfdp, top = 12.xfdp, bottom = 8.xfdp)
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                // Flips this card's own flag only; the composable
                                                // reads isExpanded.value, so the card recomposes
                                                // into its expanded layout.
                                                isExpanded.value = !isExpanded.value
                                            },
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        if (isExpanded.value == false) {
                                            Text(
                                                modifier = Modifier.weight(1f),
                                                text = "展开建议",
                                                color = Color(0xFFFB453F),
                                                fontSize = 14.xfsp,
                                                textAlign = TextAlign.End
                                            )
                                            // Fixed 3 dp gap between the right-aligned label and
                                            // the arrow icon; the label's weight(1f) pushes both
                                            // to the end of the row.
                                            Spacer(modifier = Modifier.width(3.xfdp))
                                            Image(
                                                painter = painterResource(id = R.mipmap.icon_expend_true),
                                                contentDescription = "Switchable Image",
                                                modifier = Modifier.padding(end = 18.xfdp)
                                            )
                                        }
                                    }

                                    // The expanded panel holds the full driveProposal text and a
                                    // collapse row; it replaces the expand row shown above.
                                    if (isExpanded.value == true) {
                                        // The background is applied before the clip in the
                                        // modifier chain, so the tint is drawn without the rounded
                                        // corners.
                                        Column(modifier = Modifier
                                            .background(Color(0xFFF4E0DF))
                                            .clip(RoundedCornerShape(4.xfdp))) {
                                            // TextOverflow.Ellipsis only takes effect if the text
                                            // is limited in lines or height; none is set here.
                                            Text(
                                                item.driveProposal ?: "",
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(start = 19.xfdp, top = 13.xfdp, end = 14.xfdp),
                                                color = Color(0xFF333333),
                                                fontSize = 14.xfsp,
                                                style = XFTheme.typography.body,
                                                overflow = TextOverflow.Ellipsis
                                            )
                                            Row(
                                                modifier = Modifier
                                                    .padding(
                                                        start = 16.xfdp,
                                                        top = 10.xfdp,
                                                        end = 6.xfdp,
                                                        bottom = 14.xfdp
                                                    )
                                                    .clickable(
                                                        interactionSource = remember { MutableInteractionSource() },
                                                        indication = null
                                                    ) {
                                                        // Same toggle as the upper row; setting the flag
                                                        // back to false brings back the divider and the
                                                        // expand row.
                                                        isExpanded.value = !isExpanded.value
                                                    },
                                                horizontalArrangement = Arrangement.End,
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Text(
                                                    modifier = Modifier.weight(1f),
                                                    text = "收起建议",
                                                    color = Color(0xFFFB453F),
                                                    fontSize = 14.xfsp,
                                                    textAlign = TextAlign.End
                                                )
                                                Spacer(modifier = Modifier.width(3.xfdp))
                                                Image(
                                                    painter = painterResource(id = R.mipmap.icon_expend_false),
                                                    contentDescription = "Switchable Image",
                                                    modifier = Modifier.padding(end = 18.xfdp)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * Header card: a Box stacks a cropped 90 dp background image first and the text row on top of it,
 * all clipped to 8 dp rounded corners.
 */
@Composable
fun GasDrivingAdvicePageHeader(
    engineCode: String,
    plateNumber: String,
    score: String
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.xfdp))) {
        // Fixes the image area at 90 dp; the Box measures to its largest child, so taller text
        // content would extend past the image.
        Column(modifier = Modifier
            .fillMaxWidth()
            .height(90.xfdp)) {
            // ContentScale.Crop fills the 90 dp strip while keeping the image's aspect ratio,
            // trimming whatever overflows.
            Image(
                painter = painterResource(id = R.mipmap.maintenance_record_bkg),
                contentDescription = "Background Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop  // 根据需要调整图片的填充方式
            )
        }
        // Vertically centres the identity column against the score column within the overlaid row.
        Row(modifier = Modifier
            .fillMaxWidth(),verticalAlignment = Alignment.CenterVertically){
            // The left column carries the engine code and plate number, each as a fixed label
            // followed by the value passed in.
            Column(modifier = Modifier
                .padding(start = 22.xfdp,top = 16.xfdp)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text("发动机编号 : ",modifier= Modifier, color = Color.White, fontSize = 14.xfsp)
                    Text(engineCode,modifier=Modifier, color = Color.White, fontSize = 14.xfsp)
                }
                Spacer(modifier = Modifier.height(6.xfdp))
                Row {
                    Text(modifier=Modifier,text = "车牌号 : ", color = Color.White, fontSize = 14.xfsp)
                    Text(modifier=Modifier,text = plateNumber, color = Color.White, fontSize = 14.xfsp)
                }
            }
            // weight(1f) gives this column the rest of the row, and Alignment.End pushes the score
            // to the right edge.
            Column(modifier = Modifier.weight(1f).padding(top = 16.xfdp,end = 16.xfdp),
                horizontalAlignment = Alignment.End) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(text = score, color = Color.White, fontSize = 48.xfsp)
                    // The row aligns children to their bottoms, and the 10 dp bottom padding lifts
                    // the small unit label off the bottom edge of the 48 sp score.
                    Text("分",modifier=Modifier.padding(bottom = 10.xfdp), color = Color.White, fontSize = 13.xfsp)
                }
            }
        }
    }
}
