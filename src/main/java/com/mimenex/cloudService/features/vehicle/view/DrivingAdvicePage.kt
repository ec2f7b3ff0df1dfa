/*
 * Renders a driving-advice screen for one vehicle, identified by an engine code and a plate
 * number, built with Jetpack Compose. DrivingAdvicePage forwards to DrivingAdviceRealPage, which
 * gets a DrivingAdviceViewModel from Hilt, observes its dataInit and drivingAdviceInfo LiveData,
 * and starts loading through LoadDriveProposal when dataInit reports false. The page stacks three
 * parts: DrivingAdvicePageHeader (the identifiers and score over a background image), a row of
 * three period tabs whose highlight follows the local selectId, and either EmptyPage or a
 * scrolling list of proposal cards. Each card expands and collapses on its own. DrivingAdviceItem
 * is a separate three-cell card layout built only from plain strings.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.features.vehicle.vm.DrivingAdviceViewModel
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point that passes both identifiers through unchanged and leaves the model parameter to its
 * Hilt default, so callers of this function never supply a view model.
 */
@Composable
fun DrivingAdvicePage(navController: NavHostController, engineCode: String, plateNumber: String) {
    DrivingAdviceRealPage(navController, engineCode,plateNumber)
}

/**
 * Holds the screen state and the layout. The model defaults to hiltViewModel(), which that library
 * scopes to the current navigation entry; passing one explicitly replaces it. Local state is
 * selectId for the active tab, isLoading for the overlay, and a coroutine scope tied to this
 * composition.
 */
@Composable
fun DrivingAdviceRealPage(navController: NavHostController, engineCode: String, plateNumber: String,model: DrivingAdviceViewModel = hiltViewModel()) {
    // Remembered per navController, so the same NavActions instance is reused across
    // recompositions and rebuilt only when the controller changes.
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition and hands the model the remembered instance each time.
    model.setupNavActions(navActions)
    // Index of the highlighted period tab, matched against 0, 1 and 2 below; it starts at 0, so
    // the first tab is highlighted on entry.
    val selectId = remember {
        mutableIntStateOf(0)
    }

    // Null until the LiveData emits; the effect below treats null and true alike, and both turn
    // the overlay off.
    val dataInit by model.dataInit.observeAsState()
    // Starts true so the loading overlay shows from the first frame until the effect below settles
    // it.
    val isLoading = remember { mutableStateOf(true) }
    // Coroutines launched in this scope survive a restart of the LaunchedEffect and are cancelled
    // only when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Supplies the header score and the proposal list; it is null before the first emission.
    val drivingAdviceInfo by model.drivingAdviceInfo.observeAsState()



    // Restarts whenever dataInit changes. Traced cases: null goes to the else branch and turns the
    // overlay off; false waits 180 ms, then turns the overlay on and starts the load; true turns
    // the overlay off. If dataInit changes during the 180 ms wait, this run is cancelled before it
    // reaches the load, so a quick change from false to true never starts one.
    LaunchedEffect(dataInit) {
        if (dataInit == false) {
            delay(180)
            isLoading.value = true
            // Launched in the remembered scope rather than the effect's own, so once started the
            // load keeps running even if dataInit changes and the effect restarts.
            coroutineScope.launch {
                // LoadDriveProposal(model, engineCode) returns a function, which is invoked at
                // once with ().
                LoadDriveProposal(model, engineCode)()
            }
        } else {
            isLoading.value = false
        }
    }

    // Drawn before the Scaffold and driven by the same isLoading state that the effect sets.
    CustomLoading(isLoading)
    // imePadding shrinks the scaffold by the height of the on-screen keyboard while it is open.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = "驾驶建议",
                backgroundColor = Color.Transparent
            ) {
                // The back action is obtained from NavigateUpAction(model) and invoked as a
                // function.
                NavigateUpAction(model)()
            }
        },
        content = { contentPadding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F5F7))
                    .padding(contentPadding)
            ) {
                // weight(1f) lets this column take all the height left in the outer column after
                // the scaffold padding; the empty-page branch relies on that height to stretch.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = getXfdp(14), vertical = getXfdp(10)),
                   verticalArrangement = Arrangement.spacedBy(getXfdp(10))){

                    // The score falls back to "--" while drivingAdviceInfo or its driveScore is
                    // null.
                    DrivingAdvicePageHeader(engineCode,plateNumber,drivingAdviceInfo?.driveScore ?:"--")

                    // Three equal-weight tabs, each computing its red text and border from
                    // selectId alone. Exactly one tab is highlighted while selectId is 0, 1 or 2,
                    // and none for any other value.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = getXfdp(0)),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(getXfdp(10))
                    ) {
                        // Tab 0. Its click passes selectId, the scope, the model and the engine
                        // code to SelectProposal0 and invokes the returned function; the highlight
                        // changes only if that function writes selectId. Its background is opaque
                        // white, while the other two use semi-transparent white.
                        RoundedTextWithBorder(
                            modifier = Modifier.weight(1f),
                            text = "近 28 天",
                            textSize = getXfsp(14),
                            horizontalPad = getXfdp(26),
                            verticalPad = getXfdp(12),
                            cornerShape = getXfdp(4),
                            bkgColor = Color(0xFFFFFFFF),
                            textColor = if (selectId.intValue == 0){Color(0xFFFF4343)}else{Color(0xFF000000)},
                            borderColor = if (selectId.intValue == 0){Color(0xFFFF4343)}else {Color(0x00000000)},
                            onClick = {
                                SelectProposal0(selectId,coroutineScope,model,engineCode)()
                            }
                        )

                        // Tab 1, wired the same way through SelectProposal1 and highlighted when
                        // selectId is 1.
                        RoundedTextWithBorder(
                            modifier = Modifier.weight(1f),
                            text = "近 7 天",
                            textSize = getXfsp(14),
                            horizontalPad = getXfdp(31),
                            verticalPad = getXfdp(12),
                            cornerShape = getXfdp(4),
                            bkgColor = Color(0x99FFFFFF),
                            textColor = if (selectId.intValue == 1){Color(0xFFFF4343)}else{Color(0xFF000000)},
                            borderColor = if (selectId.intValue == 1){Color(0xFFFF4343)}else {Color(0x00000000)},
                            onClick = {
                                SelectProposal1(selectId,coroutineScope,model,engineCode)()
                            }
                        )

                        // Tab 2, wired through SelectProposal2 and highlighted when selectId is 2.
                        RoundedTextWithBorder(
                            modifier = Modifier.weight(1f),
                            text = "近 1 天",
                            textSize = getXfsp(14),
                            horizontalPad = getXfdp(31),
                            verticalPad = getXfdp(12),
                            cornerShape = getXfdp(4),
                            bkgColor = Color(0x99FFFFFF),
                            textColor = if (selectId.intValue == 2){Color(0xFFFF4343)}else{Color(0xFF000000)},
                            borderColor = if (selectId.intValue == 2){Color(0xFFFF4343)}else {Color(0x00000000)},
                            onClick = {
                                SelectProposal2(selectId,coroutineScope,model,engineCode)()
                            }
                        )

                    }
                   // 显示空页面
                    if (drivingAdviceInfo?.driveProposalFieldDTOList?.isNullOrEmpty() != false && dataInit == true) {
                        // Reached only when dataInit is true and the list is missing or empty. The
                        // safe call yields null when drivingAdviceInfo or its list is null, and
                        // null != false counts as empty. While dataInit is null or false, the else
                        // branch runs instead, and it renders nothing for a missing list.
                        // weight(1f) stretches the empty page over the remaining height.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(bottom = getXfdp(20))
                        ) {
                            EmptyPage()
                        }
                    }else{
                        // verticalScroll with a remembered state keeps the scroll position across
                        // recompositions; this column scrolls inside the height left below the
                        // header and tabs.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                            modifier = Modifier
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                        ){

                            // Cards follow list order; a null list produces no cards.
                            drivingAdviceInfo?.driveProposalFieldDTOList?.forEach {
                                // Keys each card by the item value, so its remembered expand flag
                                // and interaction sources stay with an equal item when the list is
                                // reordered or re-emitted. They are dropped when no equal item
                                // remains.
                                key(it){
                                    // Per-card expand flag; every card starts collapsed, including
                                    // after its key leaves and returns.
                                    val proposalExpanded = remember {
                                        mutableStateOf(false)
                                    }
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(getXfdp(8)))
                                            .background(Color(0xFFFFFFFF))
                                    ) {

                                        // Grey name tag with a transparent border and no click
                                        // handler; a null name shows as empty text.
                                        RoundedTextWithBorder(
                                            modifier = Modifier.padding(top = getXfdp(12)),
                                            text = it.name ?: "",
                                            textSize = getXfsp(14),
                                            horizontalPad = getXfdp(10),
                                            verticalPad = getXfdp(3),
                                            cornerShape = getXfdp(1),
                                            bkgColor = Color(0xFFD9D9D9),
                                            textColor = Color(0xFF000000),
                                            borderColor = Color(0x00000000)
                                        )


                                        // The icon sits on the left; the description, value and
                                        // explanation stack to its right.
                                        Row(
                                            modifier = Modifier.padding(start = getXfdp(14),top=getXfdp(12),end = getXfdp(4))
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.mipmap.icon_car_head),
                                                contentDescription = null
                                            )
                                            Column(
                                                modifier = Modifier
                                                    .padding(
                                                        start = getXfdp(16),
                                                        top = getXfdp(4),
                                                        bottom = getXfdp(4)
                                                    )
                                            ) {
                                                Row (
                                                    verticalAlignment = Alignment.CenterVertically
                                                ){
                                                    // Bold description; a null description shows as
                                                    // empty and also fails the equality checks below.
                                                    Text(
                                                        text = it.description ?: "",
                                                        modifier = Modifier.padding(end = getXfdp(8)),
                                                        fontSize = getXfsp(14),
                                                        fontWeight = FontWeight.Bold
                                                    )

                                                    // For these three exact descriptions the value is
                                                    // rounded to a whole number: 2.5 gives 3, 2.4 gives
                                                    // 2, and a null value shows 0, each followed by the
                                                    // unit. Matching is plain string equality, so any
                                                    // other text falls to the else branch.
                                                    if (it.description == "严重超速次数" || it.description == "长下坡倒拖次数" || it.description == "挂错档次数") {
                                                        Text(
                                                            text = (Math.round(it.value ?: 0.0)).toString() + (it.unit ?: ""),
                                                            modifier = Modifier.padding(end = getXfdp(8)),
                                                            color = Color(0xFFFB453F),
                                                            fontSize = getXfsp(14),
                                                            fontWeight = FontWeight.Bold
                                                        )
                                                    }else {
                                                        // Other rows print the value as Kotlin formats it,
                                                        // joined to the unit with no space. For example,
                                                        // 12.5 with unit "%" gives "12.5%", and a null value
                                                        // gives "--" followed by the unit.
                                                        Text(
                                                            text = (it.value ?: "--").toString() + (it.unit ?: ""),
                                                            modifier = Modifier.padding(end = getXfdp(8)),
                                                            color = Color(0xFFFB453F),
                                                            fontSize = getXfsp(14),
                                                            fontWeight = FontWeight.Bold
                                                        )
                                                    }

                                                }

                                                // Explanatory text under the value, grey and
                                                // smaller; null shows as empty.
                                                Text(
                                                    text = it.driveDescription ?: "",
                                                    modifier = Modifier.padding(top = getXfdp(6),end = getXfdp(16)),
                                                    color = Color(0xFF666666),
                                                    fontSize = getXfsp(12)
                                                )
                                            }
                                        }


                                        // The divider and the expand link appear only while the
                                        // card is collapsed; once expanded, the proposal panel
                                        // below takes their place.
                                        if(!proposalExpanded.value) {
                                            HorizontalDivider(
                                                modifier = Modifier.padding(
                                                    start = getXfdp(15),
                                                    top = getXfdp(7),
                                                    end = getXfdp(15)
                                                ), color = Color(0xFFEEEEEE)
                                            )
                                        }

                                        // Used with indication = null so taps show no ripple; it
                                        // is remembered inside key(), so each card owns its own.
                                        val interactionSource = remember{ MutableInteractionSource() }

                                        // Tapping flips the card's flag. While expanded, this row
                                        // stays composed with its padding and click handler but
                                        // has no children.
                                        Row(
                                            modifier = Modifier
                                                .padding(start = getXfdp(16), top = getXfdp(12), bottom = getXfdp(8))
                                                .clickable(indication = null, interactionSource = interactionSource) {
                                                    proposalExpanded.value = !proposalExpanded.value
                                                },
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // The expand label uses weight(1f) with End alignment,
                                            // so the text and arrow sit at the right edge of the
                                            // row.
                                            if (!proposalExpanded.value) {
                                                Text(
                                                    text = "展开建议",
                                                    modifier = Modifier.weight(1f),
                                                    color = Color(0xFFFB453F),
                                                    fontSize = getXfsp(14),
                                                    textAlign = TextAlign.End
                                                )
                                                Spacer(modifier = Modifier.width(getXfdp(3)))
                                                Image(painter = painterResource(id = R.mipmap.icon_expend_true),
                                                    contentDescription = "Switchable Image",
                                                    modifier = Modifier.padding(end = getXfdp(18)))
                                            }
                                        }

                                        // The expanded panel holds the full proposal text and a
                                        // collapse link that flips the same flag back.
                                        if (proposalExpanded.value) {

                                            Column(
                                                modifier = Modifier
                                                    .background(Color(0xFFF4E0DF))
                                                    .clip(RoundedCornerShape(getXfdp(4)))
                                        ){
                                                // No maxLines is set, so the proposal wraps over as
                                                // many lines as it needs; a null proposal shows as
                                                // empty.
                                                Text(text = it.driveProposal ?: "",
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(
                                                            start = getXfdp(19),
                                                            top = getXfdp(13),
                                                            end = getXfdp(14)
                                                        ),
                                                    color = Color(0xFF333333),
                                                    fontSize = getXfsp(14),
                                                    overflow = TextOverflow.Ellipsis,
                                                    style = XFTheme.typography.body
                                                )
                                                // A separate interaction source from the expand row,
                                                // also used without a ripple; it is created only
                                                // while the panel is composed.
                                                val collapseInteractionSource = remember{ MutableInteractionSource() }
                                                Row (
                                                    modifier = Modifier.padding(start = getXfdp(16),top = getXfdp(10),end = getXfdp(6),bottom = getXfdp(14))
                                                        .clickable(indication = null, interactionSource = collapseInteractionSource) {
                                                            proposalExpanded.value = !proposalExpanded.value
                                                        },
                                                    verticalAlignment = Alignment.CenterVertically,
                                                    horizontalArrangement = Arrangement.End
                                                ) {
                                                    // Mirrors the expand row's layout: a right-aligned
                                                    // label, a 3-unit gap, then the arrow image with 18
                                                    // units of end padding.
                                                    Text(
                                                        text = "收起建议",
                                                        modifier = Modifier.weight(1f),
                                                        color = Color(0xFFFB453F),
                                                        fontSize = getXfsp(14),
                                                        textAlign = TextAlign.End
                                                    )
                                                    Spacer(modifier = Modifier.width(getXfdp(3)))
                                                    Image(painter = painterResource(id = R.mipmap.icon_expend_false), contentDescription = "Switchable Image",
                                                        modifier = Modifier.padding(end = getXfdp(18)))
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
    )
}

/**
 * Card with a title above three equal-width cells, each showing a red 14 sp value above a 12 sp
 * caption. It is built only from the seven strings passed in and reads no view-model state. The
 * outer cells carry the card's side insets, 8 units on the left and 7 on the right, and 10-unit
 * spacers separate the cells.
 */
@Composable
fun DrivingAdviceItem(title: String,maintenanceKM: String,maintenanceKMStr: String,maintenanceTime: String,maintenanceTimeStr: String,maintenanceRecordTime: String,maintenanceRecordTimeStr: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(getXfdp(8)))
            .background(Color(0xFFFFFFFF))
        ) {
        Text(text = title, modifier = Modifier.padding(start = getXfdp(16), top = getXfdp(6)))

        Row {
           // Left cell. weight(1f) on all three cells makes them share the width left after the
           // two spacers equally.
           Column(
               modifier = Modifier
                   .weight(1f)
                   .padding(start = getXfdp(8), top = getXfdp(6), bottom = getXfdp(10))
                   .clip(RoundedCornerShape(getXfdp(4)))
                   .background(Color(0xFFF4F5F7))
           ) {
               Text(
                   text = maintenanceKM,
                   modifier = Modifier.padding(start = getXfdp(10), top = getXfdp(6)),
                   color = Color(0xFFFF0000),
                   fontSize = getXfsp(14),
               )
               Text(
                   text = maintenanceKMStr,
                   modifier = Modifier.padding(
                       start = getXfdp(10),
                       top = getXfdp(6),
                       bottom = getXfdp(6)
                   ),
                   fontSize = getXfsp(12)
               )
           }
            Spacer(modifier = Modifier.width(getXfdp(10)))
           // Middle cell, with no side padding; the spacers on either side provide its gaps.
           Column(
               modifier = Modifier
                   .weight(1f)
                   .padding(top = getXfdp(6), bottom = getXfdp(10))
                   .clip(RoundedCornerShape(getXfdp(4)))
                   .background(Color(0xFFF4F5F7))
           ) {
               Text(
                   text = maintenanceTime,
                   modifier = Modifier.padding(start = getXfdp(10), top = getXfdp(6)),
                   color = Color(0xFFFF0000),
                   fontSize = getXfsp(14)
               )
               Text(
                   text = maintenanceTimeStr,
                   modifier = Modifier.padding(
                       start = getXfdp(10),
                       top = getXfdp(6),
                       bottom = getXfdp(6)
                   ),
                   fontSize = getXfsp(12)
               )
           }
            Spacer(modifier = Modifier.width(getXfdp(10)))
           // Right cell; its end padding gives the card its right inset.
           Column(
               modifier = Modifier
                   .weight(1f)
                   .padding(top = getXfdp(6), end = getXfdp(7), bottom = getXfdp(10))
                   .clip(RoundedCornerShape(getXfdp(4)))
                   .background(Color(0xFFF4F5F7))
           ) {
               Text(
                   text = maintenanceRecordTime,
                   modifier = Modifier.padding(start = getXfdp(10), top = getXfdp(6)),
                   color = Color(0xFFFF0000),
                   fontSize = getXfsp(14)
               )
               Text(
                   text = maintenanceRecordTimeStr,
                   modifier = Modifier.padding(
                       start = getXfdp(10),
                       top = getXfdp(6),
                       bottom = getXfdp(6)
                   ),
                   fontSize = getXfsp(12)
               )
           }
        }
    }
}

/**
 * Header card: a background image cropped to fill a fixed 90-unit height, with the identifiers on
 * the left and the score on the right drawn over it. The score is shown exactly as given, so the
 * caller's "--" fallback appears in the large digits.
 */
@Composable
fun DrivingAdvicePageHeader(engineCode: String,plateNumber:String,score: String){
    // Box stacks its children, so the Row below draws on top of the image, and the rounded clip
    // applies to both.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(getXfdp(8))),
        contentAlignment = Alignment.TopStart
    ) {
        // The fixed height here sets the Box's size, since the overlay row only fills the width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(getXfdp(90))
        ) {
            Image(
                painter = painterResource(id = R.mipmap.maintenance_record_bkg),
                contentDescription = "Background Image",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Vertically centres the identifier column against the score column, so both stay level
        // whatever the score's digit size.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = getXfdp(22),
                        top = getXfdp(16)
                    )
            ) {
                Row(verticalAlignment = Alignment.Bottom) {
                    // The label and the value are separate Texts, so an empty engineCode still
                    // leaves the label visible.
                    Text("发动机编号 : ", color = Color(0xFFFFFFFF), fontSize = getXfsp(14))
                    Text(engineCode, color = Color(0xFFFFFFFF), fontSize = getXfsp(14))
                }
                Spacer(modifier = Modifier.height(getXfdp(6)))
                Row {
                    Text("车牌号 : ", color = Color(0xFFFFFFFF), fontSize = getXfsp(14))
                    Text(plateNumber, color = Color(0xFFFFFFFF), fontSize = getXfsp(14))

                }
            }


            // weight(1f) takes the width left after the identifier column, and End alignment
            // pushes the score to the right edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = getXfdp(16),
                        end = getXfdp(16)
                    ),
                horizontalAlignment = Alignment.End
            ) {
                // Bottom alignment, together with the label's 10-unit bottom padding, lifts the
                // small unit label off the baseline of the 48 sp digits.
                Row (verticalAlignment = Alignment.Bottom){
                    Text(
                        text = score,
                        color = Color(0xFFFFFFFF),
                        fontSize = getXfsp(48)
                    )
                    Text(
                        text = "分",
                        modifier = Modifier.padding(bottom = getXfdp(10)),
                        color = Color(0xFFFFFFFF),
                        fontSize = getXfsp(13)
                    )
                }

            }
        }
    }
}
