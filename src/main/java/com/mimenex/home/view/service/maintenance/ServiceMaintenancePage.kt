/*
 * Composes the service maintenance screen from the view model's UI state. A toolbar whose back
 * button navigates up sits above a crossfaded body that shows the selected engine and its info
 * card. Two remembered states link the body to an engine selector popup. One is a flag that the
 * body's click callback sets to open the popup. The other is a rect whose top edge sets the
 * popup's vertical offset. Choosing an engine in the popup goes to the view model, and dismissing
 * the popup clears the flag.
 */
package com.mimenex.home.view.service.maintenance

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.base.widget.toolbar.XFToolbar

@Composable
fun ServiceMaintenancePage(navController: NavHostController) {
    val viewModel = hiltViewModel<ServiceMaintenanceViewModel>()
    // Keyed on the controller, so the same NavActions instance is reused across recompositions
    // until the controller changes.
    val action = remember(navController) {
        NavActions(navController = navController)
    }
    // Runs on every recomposition and hands the view model the current NavActions.
    viewModel.setupNavActions(action)
    val viewState= viewModel.uiState
    //是否显示发动机选择器
    val showEngineSelectorCompose = remember { mutableStateOf(false) }
    //选中视图的位置区域
    val selectedViewRectState = remember { mutableStateOf(Rect.Zero) }
    // The popup appears only when the flag is set and a selection exists; a set flag with a null
    // selection shows nothing.
    if(showEngineSelectorCompose.value) {
        val selectedInfo = viewState.selected
        if(selectedInfo != null){
            //当前显示的发动机选择器的offset
            val offsetInt = IntOffset(0,selectedViewRectState.value.top.toInt())
            EngineSelectorPopupCompose(
                offset = offsetInt,
                selectorItems = viewState.engineItems.map { TabItem(it.engineCode.orEmpty(), it == selectedInfo, it) },
                onDismissRequest={
                    showEngineSelectorCompose.value = false
                },
                onSelectItem = {
                    viewModel.onSelectedEngine(it)
                }
            )
        }
    }
    Scaffold(topBar = {
        XFToolbar(
            title = "服务",
            showBack = true,
            backgroundColor = Color.White,
            onBackClick = {
                viewModel.navigateUp()
            },
        )
    }) { padding ->
        Crossfade(modifier = Modifier.fillMaxSize(), targetState = viewState.viewState, label = "ServiceMaintenance"){ _ ->
            ServiceMaintenancePageContent(padding,viewState,selectedViewRectState,viewModel,showEngineSelectorCompose)
        }
    }
}

/** 页面主体: 当前选中的发动机(点击展开选择器)与其信息卡片、服务按钮 */
@Composable
private fun ServiceMaintenancePageContent(
    padding: PaddingValues,
    viewState: ServiceMaintenanceUiState,
    selectedViewRectState: MutableState<Rect>,
    viewModel: ServiceMaintenanceViewModel,
    showEngineSelectorCompose: MutableState<Boolean>,
) {
    Column(Modifier.fillMaxSize().background(Color(0xFFF4F5F7)).padding(padding)) {
        val selected = viewState.selected
        // Outside the Success state, or with no selection, only the empty grey column is drawn.
        if (viewState.viewState == ViewState.Success && selected != null) {
            // Gets the rect state the popup reads its offset from, and a callback that raises the
            // popup flag.
            ServiceMaintenanceSelectedEngine(selected, selectedViewRectState, OpenEngineSelector(showEngineSelectorCompose))
            ServiceMaintenanceEngineInfoCard(viewModel, selected)
        }
    }
}
