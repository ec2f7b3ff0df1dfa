/*
 * Shows the points rule screen: a full-size background image with a transparent Scaffold and white
 * toolbar on top, and a scrollable, rounded card that lists each rule from PointsViewMode.
 * PointsRulePage gets two view models from Hilt. It shows a loading overlay while
 * PointsViewMode.isLoading is set, and asks for the rule descriptions when dataInit reports false.
 * Back clicks go through MineViewModel.navigateUp, so setupNavActions must have handed it the
 * NavActions before any click can arrive.
 */
package com.mimenex.mine.view.points

import com.mimenex.base.ex.xfsp
import com.mimenex.base.ex.xfdp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.MineViewModel

@Composable
fun PointsRulePage(navController: NavHostController) {
    val mode = hiltViewModel<PointsViewMode>()
    val viewModel = hiltViewModel<MineViewModel>()
    // Keyed on navController, so every recomposition passes the same NavActions instance to
    // setupNavActions until the controller changes.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    viewModel.setupNavActions(navActions)
    val snackBarState = remember {
        SnackbarHostState()
    }

    CustomLoading(mode.isLoading, text = "查询中...")
    // dataInit stays null until the LiveData emits its first value.
    val dataInit by mode.dataInit.observeAsState()
    // Load the rule descriptions once the data is known not to be initialised yet
    LaunchedEffect(dataInit) {
        // The check is against false, so a null or true value does nothing; the effect runs again
        // only when dataInit changes.
        if (dataInit == false) {
            mode.selectRuleDescription()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        // Drawn first inside the Box, so the transparent Scaffold and toolbar sit on top of this
        // image.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.mipmap.point_bg),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // The top, right and bottom sides use the default of zero, so the paddingValues passed to
        // the content come from the top bar alone, not from system bars.
        val contentWindowInsets = WindowInsets(
            left = 0.xfdp,
        )

        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "积分规则",
                    titleColor = Color.White,
                    backVisible = true,
                    backSrc = com.mimenex.base.R.drawable.xf_icon_back_white,
                    rootBgColor = Color.Transparent,
                    onBackClick = {
                        viewModel.navigateUp()
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackBarState) },
            containerColor = Color.Transparent,
            contentWindowInsets = contentWindowInsets,
        )
        { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(paddingValues)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 15.xfdp,
                            top = 20.xfdp,
                            end = 15.xfdp
                        ),
                ) {
                    // The colour is ARGB white with partial alpha, so the background image shows
                    // faintly through the card; clip keeps rule content inside the rounded
                    // corners.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = Color(0xCCFFFFFF),
                                shape = RoundedCornerShape(8.xfdp)
                            )
                            .clip(RoundedCornerShape(8.xfdp)),

                        ) {
                        // Rules appear in list order, and the position is passed on only to number
                        // them.
                        mode.pointsRuleMode.forEachIndexed { index, it ->
                            key(it) {
                                // Keying on the item ties each row's composition to the rule value
                                // rather than to its position in the list.
                                PointsRule(it, index)
                            }
                        }
                    }
                }

            }
        }
    }


}

/**
 * Renders one rule as a numbered title with its description beneath, using the 15 padding on three
 * sides to space rows within the card.
 */
@Composable
fun PointsRule(itme: PointsRuleMode, index: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 15.xfdp,
                top = 15.xfdp,
                end = 15.xfdp
            ),
    ) {
        // Numbering is one-based: the item at index 0 is shown with a "1." prefix before its
        // ruleName.
        Text(
            text = "${index + 1}.${itme.ruleName}", color = Color(0xFF333333),
            fontSize = 16.xfsp,
            textAlign = TextAlign.Start
        )
        // The four leading spaces indent the first line of the description; wrapped lines start at
        // the column edge.
        Text(
            modifier = Modifier.padding(top = 2.xfdp),
            text = "    ${itme.ruleDescription}",
            color = Color(0xFF333333),
            fontSize = 14.xfsp,
            textAlign = TextAlign.Start
        )
    }

}
