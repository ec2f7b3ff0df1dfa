/*
 * Renders a screen for rating a maintenance order. It shows a header, a card with the order's work
 * number and service station, and two tab selectors for a service level and a repair status, with
 * a submit button below. Tab taps go to the Hilt-provided view model, and the tabs are rebuilt
 * from its uiState, so the highlighted tab follows the stored choice. The view model's
 * messageState drives HUD popups through a LaunchedEffect and is reset to Free when the page is
 * destroyed. Submitting runs in a composition-scoped coroutine and leaves the page only when the
 * view model reports success.
 */
package com.mimenex.home.view.service.maintenance.record.score

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.view.scanner.HudMessageState
import com.mimenex.home.view.service.maintenance.record.MaintenanceOrderScorePrepareParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MaintenanceOrderScorePage(
    navController: NavHostController,
    prepareParams: MaintenanceOrderScorePrepareParams,
) {
    val view = LocalView.current

    val viewModel: MaintenanceOrderScoreViewModel = hiltViewModel()
    // NavActions is remembered per navController, so recomposition reuses one instance.
    // setupNavActions is still called on every recomposition, passing that same instance.
    val actions = remember(navController) { NavActions(navController) }
    viewModel.setupNavActions(actions)

    val uiState = viewModel.uiState

    // Keeps the handle of the loading snackbar so a later state change can dismiss it. It is plain
    // remembered state and is not saved across configuration changes.
    var progressBar by remember { mutableStateOf<CustomSnackbar?>(null) }

    // Resetting messageState to Free on destroy keeps an already shown message from being replayed
    // when the page is composed again with the same view model.
    DisposableLifecycleCallbacks(onDestroy = { viewModel.messageState = HudMessageState.Free })

    // Keyed on messageState, so the effect restarts only when the value changes. Setting a state
    // equal to the current one shows nothing new.
    LaunchedEffect(viewModel.messageState) {
        when (val state = viewModel.messageState) {
            HudMessageState.Loading -> {
                // Only the loading message's handle is stored. Success, error and warning messages
                // are not tracked, so the loading bar is the only one this effect dismisses.
                progressBar = HudHelper.showInProcessMessage(view, "请求中...")
            }

            is HudMessageState.Success -> {
                HudHelper.showSuccessMessage(view, state.message)
            }

            is HudMessageState.Error -> {
                HudHelper.showErrorMessage(view, state.message)
            }

            is HudMessageState.Warning -> {
                HudHelper.showWarningMessage(view, state.message)
            }

            else -> {
                // Any other state, such as Free, closes the loading bar if it is still visible. If
                // no loading bar was ever shown, progressBar is null and nothing happens.
                progressBar?.let {
                    if (it.isShown) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    Scaffold(
        topBar = {
            XFToolbar(
                title = "维修记录",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = { viewModel.navigateUp() },
            )
        }
    ) { innerPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            // weight(1f) gives this column all the height left in the outer column, which pushes
            // SubmitButton to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 15.xfdp, vertical = 10.xfdp),
                verticalArrangement = Arrangement.spacedBy(18.xfdp)
            ) {
                MaintainRecordScoreHeader()

                ConstraintLayout(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Color.White,
                            RoundedCornerShape(8.xfdp)
                        )
                ) {
                    val (
                        stationCard, tabs1, tabs2, spare
                    ) = createRefs()

                    // The card is pinned 18 dp below the container's top with 15 dp side margins.
                    // fillToConstraints stretches it between those margins.
                    MaintenanceScoreStationCard(
                        modifier = Modifier.constrainAs(stationCard) {
                            top.linkTo(parent.top, margin = 18.xfdp)
                            start.linkTo(parent.start, margin = 15.xfdp)
                            end.linkTo(parent.end, margin = 15.xfdp)
                            width = Dimension.fillToConstraints
                        },
                        itemNo = prepareParams.workNumber,
                        location = prepareParams.serviceStation,
                    )

                    // Each tab is marked selected when its item equals uiState.level. If level
                    // matches no entry in levelItems, no tab is highlighted.
                    MaintenanceScoreTabSelector(
                        modifier = Modifier.constrainAs(tabs1) {
                            // Each selector is linked to the bottom of the element above it,
                            // giving the vertical order card, level tabs, status tabs.
                            top.linkTo(stationCard.bottom, margin = 5.xfdp)
                            start.linkTo(parent.start, margin = 15.xfdp)
                            end.linkTo(parent.end, margin = 15.xfdp)
                            width = Dimension.fillToConstraints
                        },
                        title = "请您对本次服务站服务时效与服务态度进行评价？",
                        tabItems = uiState.levelItems.map { item ->
                            TabItem(
                                title = item.title,
                                selected = item == uiState.level,
                                item = item,
                            )
                        },
                        onSelectItem = { level ->
                            viewModel.onScoreChanged(level)
                        },
                    )

                    // Same pattern as the level selector, matching statusItems against
                    // uiState.status and reporting taps through onStatusChanged.
                    MaintenanceScoreTabSelector(
                        modifier = Modifier.constrainAs(tabs2) {
                            top.linkTo(tabs1.bottom, margin = 5.xfdp)
                            start.linkTo(parent.start, margin = 15.xfdp)
                            end.linkTo(parent.end, margin = 15.xfdp)
                            width = Dimension.fillToConstraints
                        },
                        title = "此次服务维修故障是否排除？",
                        tabItems = uiState.statusItems.map { item ->
                            TabItem(
                                title = item.title,
                                selected = item == uiState.status,
                                item = item,
                            )
                        },
                        onSelectItem = { status ->
                            viewModel.onStatusChanged(status)
                        },
                    )
                }
            }

            SubmitButton(prepareParams, viewModel)
        }
    }
}

/**
 * Draws a full-width submit bar. A tap starts a coroutine that hands params to the view model and
 * navigates up only when the view model returns true.
 */
@Composable
private fun SubmitButton(
    params: MaintenanceOrderScorePrepareParams,
    model: MaintenanceOrderScoreViewModel,
) {
    // The scope is bound to this composable, so leaving the composition cancels a submit or delay
    // still in progress.
    val scope = rememberCoroutineScope()

    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.xfdp, vertical = 16.xfdp)
    ) {
        // No enabled argument is passed, so the button uses the enabled colors and the disabled
        // pair is not reached from this code.
        Button(
            onClick = {
                scope.launch {
                    // On true, a 500 ms pause comes before navigateUp. On false, the page stays
                    // open with the current selections.
                    if (model.onSubmitClicked(params)) {
                        delay(500)
                        model.navigateUp()
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(42.xfdp),
            colors = ButtonColors(
                containerColor = Color(0xFFE50011),
                contentColor = Color.White,
                disabledContainerColor = Color(0xFFFB453F),
                disabledContentColor = Color.White
            )
        ) {
            Text("提交", fontSize = 16.sp)
        }
    }
}
