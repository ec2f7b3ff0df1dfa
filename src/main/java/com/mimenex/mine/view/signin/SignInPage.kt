/*
 * Renders a sign-in screen with a row of day markers built from a view model list and a button
 * that submits today's sign-in. SignInPage uses two Hilt view models: one handles back navigation
 * through NavActions, and the other supplies the day list, today's status and a LiveData message.
 * On first load it fetches the sign-in info when dataInit reports false. A click raises the
 * loading overlay and calls getsaveSign; the resulting message hides the overlay, shows in a
 * snackbar and is then reset to an empty string. signinDetails draws one day column and reads the
 * next list item to colour its trailing connector.
 */
package com.mimenex.mine.view.signin

import com.mimenex.base.ex.xfsp
import com.mimenex.base.ex.xfdp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.launch

@Composable
fun SignInPage(navController: NavHostController) {
    // In this screen this view model is used only for navigateUp from the toolbar back button.
    val mineViewModel = hiltViewModel<MineViewModel>()

    // remember keyed on navController keeps one NavActions per controller, but the let block sits
    // outside remember, so setupNavActions receives that same instance on every recomposition.
    remember(navController) {
        NavActions(navController)
    }.let {
        mineViewModel.setupNavActions(it)
    }
    // Holds signinlist, todayIsSign and the signinData message that drive everything below the
    // toolbar.
    val signinViewMode = hiltViewModel<SigninViewMode>()
    val signinData by signinViewMode.signinData.observeAsState()

    val snackBarState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // observeAsState yields null until the LiveData emits, so the effect below does nothing for
    // null and fetches only when the value is exactly false.
    val dataInit by signinViewMode.dataInit.observeAsState()
    val isShow = remember {
        mutableStateOf(false)
    }

    // The effect restarts whenever dataInit changes, so any later change back to false triggers
    // another fetch.
    LaunchedEffect(dataInit) {
        if (dataInit == false) {
            signinViewMode.getSignCentreInfo()
        }
    }


    // isShow is the shared flag: the button click sets it to true and the signinData effect sets
    // it back to false.
    CustomLoading(isShow,  text = "签到中...")

    // Runs every time signinData changes. showSnackbar suspends until the snackbar is dismissed,
    // so the value is reset to an empty string only afterwards. That reset makes the next
    // identical message count as a change and restart this effect, while the empty-string run just
    // hides the overlay and skips the rest.
    LaunchedEffect(signinData) {
        coroutineScope.launch {
            isShow.value = false
            if (signinData != null && signinData != "") {
                // On the exact success text the list is cleared before the refetch starts, so the
                // old day items are gone before new data arrives.
                if (signinData == "签到成功") {
                    signinViewMode.signinlist.clear()
                    signinViewMode.getSignCentreInfo()
                }
                snackBarState.showSnackbar(signinData!!)
                signinViewMode._signinData.value = ""
            }
        }
    }


    // The outer Box stacks the background image under a transparent Scaffold;
    // navigationBarsPadding here keeps everything above the navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,

        ) {
        // Fills 80% of the height, so the bottom fifth of the screen shows the Box's white
        // background.
        Image(
            painter = painterResource(id = R.mipmap.signin_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.8f),
            contentScale = ContentScale.FillBounds
        )


        // containerColor is transparent so the image behind shows through; contentWindowInsets
        // sets only left, leaving the other sides at zero, so innerPadding reflects the top bar
        // rather than system bars.
        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "签到中心",
                    titleColor = Color.White,
                    backVisible = true,
                    backColor = Color.White,
                    backSrc = com.mimenex.base.R.drawable.xf_icon_back_white,
                    rootBgColor = Color.Transparent,
                    onBackClick = { mineViewModel.navigateUp() }
                )
            },
            snackbarHost = { SnackbarHost(snackBarState) },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = 0.xfdp)

        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Arrangement.Bottom pushes the card to the bottom of the remaining space, held
                // 103 units above it by the card's bottom padding.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Modifier order matters here: the first padding acts as an outer margin,
                    // background and clip paint the white rounded card, and the second padding
                    // insets the content inside it. Moving the background after the inner padding
                    // would shrink the white area to the content.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 15.xfdp,
                                end = 15.xfdp,
                                bottom = 103.xfdp
                            )
                            .background(Color.White, RoundedCornerShape(8.xfdp))
                            .clip(RoundedCornerShape(8.xfdp))
                            .padding(
                                start = 17.xfdp,
                                end = 17.xfdp,
                                top = 22.xfdp,
                                bottom = 18.xfdp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "每天签到领取更多红包积分",
                            color = Color(0xffD92000),
                            fontSize = 18.xfsp
                        )
                        // Stacks the line image under the day row; both start at the top of this
                        // Box.
                        Box(
                            modifier = Modifier
                                .padding(top = 17.xfdp, bottom = 3.xfdp)
                                .fillMaxWidth()
                        ) {
                            // 45 tall to match the 45-unit image box of each day item, so the line
                            // is centred across that height.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(45.xfdp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.signin_line),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = 10.xfdp,
                                            end = 10.xfdp
                                        ),
                                    contentScale = ContentScale.FillBounds
                                )
                            }

                            // The day items are drawn over the background line
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // index is passed so each item can decide its leading and trailing
                                // connectors; key(item) ties each item's composition to the item
                                // value rather than to its position.
                                signinViewMode.signinlist.forEachIndexed { index, item ->
                                    key(item) {
                                        signinDetails(item, index, signinViewMode)
                                    }
                                }
                            }
                        }


                        // The fixed height of 40 is applied after wrapContentHeight, so the button
                        // ends up 40 units tall.
                        Box(
                            modifier = Modifier
                                .padding(
                                    top = 19.xfdp,
                                    bottom = 17.xfdp
                                )
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .height(40.xfdp)
                                .background(
                                    if (signinViewMode.todayIsSign == false) colorResource(id = R.color.textColor_graye6)
                                    else Color(0xffD4D4D4), RoundedCornerShape(3.xfdp)
                                )
                                .clip(RoundedCornerShape(3.xfdp))
                                .clipToBounds()
                                .debouncedClickable(
                                    onClick = {
                                        if (signinViewMode.todayIsSign == false) {
                                            // The click acts only when todayIsSign is exactly
                                            // false; for null, the click does nothing and the
                                            // background uses the D4D4D4 colour. The overlay is
                                            // raised before the request and lowered by the
                                            // signinData effect.
                                            isShow.value = true
                                            signinViewMode.getsaveSign()
                                        }
                                    }
                                ),
                            contentAlignment = Alignment.Center
                        ) {

                            // Only an exact true shows the signed label; false and null both show
                            // the claim label.
                            Text(
                                text = if (signinViewMode.todayIsSign == true) "已签到"
                                else "立即领取", color = Color.White,
                                fontWeight = FontWeight.Normal, fontSize = 15.xfsp
                            )
                        }
                        Text(
                            text = "连续签到不中断达标可得不同奖励！",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(0xff999999),
                            fontSize = 14.xfsp,
                            textAlign = TextAlign.Center

                        )


                    }


                }
            }
        }
    }

}

/**
 * Each day is a column whose image and label are 37 wide, but the connector row sets the real
 * width: 13 + 11 + 23 = 47 units for indexes 0 to 5. For index 6 the row is 13 + 11 = 24, so the
 * 37-wide content wins. Seven items therefore span 6 × 47 + 37 = 319 units.
 */
@Composable
fun signinDetails(
    item: SigninItemMode,
    index: Int,
    signinViewMode: SigninViewMode
) {
    Column(
        modifier = Modifier,
    ) {
        Box(
            modifier = Modifier
                .width(37.xfdp)
                .height(45.xfdp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Red image for signed days, grey otherwise; BottomCenter alignment places the points
            // text at the box's bottom edge, lifted 5 units by its padding.
            Image(
                painter = painterResource(if (item.isSign) R.mipmap.signin_red else R.mipmap.signin_ash),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Points appear only on signed days; unsigned days get an empty string.
            Text(
                text = if (item.isSign) "+${item.points}" else "",
                modifier =
                    Modifier
                        .padding(bottom = 5.xfdp),
                color = Color.White, fontSize = 8.xfsp
            )
        }
        // Fixed at 37 so the centred label lines up under the 37-wide image.
        Text(
            text = "${item.days}天",
            modifier =
                Modifier

                    .width(37.xfdp),
            color = Color(0xffFFB55D),
            fontSize = 10.xfsp,
            textAlign = TextAlign.Center
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Connector from the previous day; the first day only keeps the spacing
            if (index != 0)
                // The leading connector takes this day's state, and the previous day's trailing
                // connector takes this same state, so the whole gap between two dots is red only
                // when the later day is signed. Index 0 gets an uncoloured box of the same 13
                // width so its dot lines up with the others.
                Box(
                    modifier = Modifier
                        .width(13.xfdp)
                        .height(3.xfdp)
                        .background(if (item.isSign) Color(0xffFF2D25) else Color(0xffD4D4D4))
                )
            else
                Box(
                    modifier = Modifier
                        .width(13.xfdp)
                        .height(3.xfdp)
                )

            // The 11-unit dot sits between the two connectors and is red when this day is signed.
            Box(
                modifier = Modifier
                    .width(11.xfdp)
                    .height(11.xfdp)
                    .background(
                        if (item.isSign) Color(0xffFF2D25) else Color(0xffD4D4D4),
                        CircleShape
                    )
                    .clip(CircleShape)
            )
            // Connector to the next day, coloured by that day's state
            if (index != 6)
                // Reads signinlist[index + 1], so every index other than 6 needs an item after it;
                // index 6 draws no trailing connector.
                Box(
                    modifier = Modifier
                        .width(23.xfdp)
                        .height(3.xfdp)
                        .background(
                            if (signinViewMode.signinlist[index + 1].isSign) Color(0xffFF2D25) else Color(0xffD4D4D4)
                        )
                )
        }
    }


}
