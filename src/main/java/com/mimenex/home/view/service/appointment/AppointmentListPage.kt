/*
 * Builds an appointment list screen in Compose: a Scaffold with a white toolbar whose back press
 * goes to the view model, and a body that crossfades on the view model's view state. The view
 * model comes from Hilt and is given navigation actions on every composition before its uiState is
 * read. The body switches between a centered loading indicator, an empty-data placeholder, or a
 * lazy list of appointment items.
 */
package com.mimenex.home.view.service.appointment

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.base.widget.map.GrayCenterLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R

@Composable
fun AppointmentListPage(navController: NavHostController) {
    val model: AppointmentListViewModel = hiltViewModel()
    // Keyed on navController, so NavActions is rebuilt only when the controller instance changes,
    // not on every recomposition.
    val nav = remember(navController) { NavActions(navController) }
    // Runs on each recomposition, passing the same remembered NavActions unless navController
    // changed.
    model.setupNavActions(nav)
    val ui = model.uiState

    // Loading shows the spinner; Success with no items shows the placeholder; any other state,
    // including Success with items, shows the list.
    Scaffold(
        topBar = {
            XFToolbar(
                title = "我的预约",
                showBack = true,
                onBackClick = { model.onBack() },

                backgroundColor = androidx.compose.ui.graphics.Color.White,
            )
        }
    ) { inner ->
        Crossfade(
            targetState = ui.viewState,
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(inner),
            label = "AppointmentListPage",
        ) { targetState ->
            if (targetState == ViewState.Loading) Box(Modifier.fillMaxSize()) { GrayCenterLoading() }
            else if (targetState == ViewState.Success && ui.items.isEmpty()) AppointmentItemsEmpty()
            else AppointmentItems(model)
        }
    }
}

@Composable
fun AppointmentItemsEmpty() {
    // Fills the available space and centers the image and caption as one column.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(R.mipmap.ic_no_data), contentDescription = null)
            Text("无数据", color = Color(0xFF666666), fontSize = 14.xfsp)
        }
    }
}

/**
 * Reads uiState itself, so the list recomposes when the view model's items change.
 */
@Composable
private fun AppointmentItems(model: AppointmentListViewModel) {
    val ui = model.uiState
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(15.xfdp, 12.xfdp),
        verticalArrangement = Arrangement.spacedBy(10.xfdp),
    ) {
        // Keys are the position as a string, so item 2 always has key "2" whatever its content.
        itemsIndexed(
            items = ui.items,
            key = { index, _ -> index.toString() },
        ) { _, item ->
            AppointmentListItem(item = item, onItemClick = {})
        }
    }
}
