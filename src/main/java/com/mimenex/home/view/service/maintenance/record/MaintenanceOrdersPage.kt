/*
 * Maintenance-record screen backed by a Hilt MaintenanceOrdersViewModel. Navigation is wired on
 * each composition, and the view model is told about every lifecycle resume. The list, or the
 * empty view, appears only once the view state is Success.
 */
package com.mimenex.home.view.service.maintenance.record

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.base.widget.toolbar.XFToolbar

/**
 * 维修记录页面: 当前发动机的维修记录
 */
@Composable
fun MaintenanceOrdersPage(navController: NavHostController) {
    val viewModel: MaintenanceOrdersViewModel = hiltViewModel()
    val navActions = remember(navController) { NavActions(navController) }
    viewModel.setupNavActions(navActions)
    val uiState = viewModel.uiState
    // onResume is called on every lifecycle resume, not just the first one.
    DisposableLifecycleCallbacks(onResume = { viewModel.onResume() })
    Scaffold(
        topBar = { XFToolbar(titleText = "维修记录", backVisible = true, onBackClick = { viewModel.navigateUp() }) }
    ) { innerPadding ->
        Column(Modifier.fillMaxSize().background(Color(0xFFF4F5F7)).padding(innerPadding)) {
            // Loading, error and any other state draw nothing but the grey background.
            if (uiState.viewState == ViewState.Success) {
                // A successful load with no items shows the empty view instead of the list.
                if (uiState.items.isEmpty()) MaintenanceOrdersEmpty() else MaintenanceOrderItems(viewModel, uiState.items)
            }
        }
    }
}
