/*
 * Shows a gas engine's maintenance records with Jetpack Compose, backed by a Hilt-provided
 * GasMaintenanceRecordViewModel. The page asks the view model to fetch records for the engine code
 * when its dataInitForEld flag is false, and shows a loading overlay meanwhile. It fetches again
 * when a "backToMaintenanceRecordOldPage" result of "true" comes back. The body shows either the
 * record list or an empty placeholder, and both end in an add button that hands the same engine
 * code to the view model.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.gasmachinery.vm.GasMaintenanceRecordViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun GasMaintenanceRecordPage(
    navController: NavHostController,
    engineCode: String
) {
    val maintenanceRecordViewModel = hiltViewModel<GasMaintenanceRecordViewModel>()
    // Runs on every recomposition; remember keyed on navController keeps the same NavActions
    // object until the controller changes.
    maintenanceRecordViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    val coroutineScope = rememberCoroutineScope()

    val uiState = maintenanceRecordViewModel.uiState
    // observeAsState without an initial value holds null until the LiveData has a value.
    val dataInitForEld = maintenanceRecordViewModel.dataInitForEld.observeAsState()
    val isLoading = remember { mutableStateOf(true) }

LaunchedEffect(dataInitForEld.value) {
        // Only an explicit false starts a fetch: null (no value yet) and true both clear the
        // spinner and stop here.
        if (dataInitForEld.value != false) {
            isLoading.value = false
            return@LaunchedEffect
        }
        // The effect is keyed on the flag, so if it changes within these 180 ms this run is
        // cancelled and neither the spinner nor the fetch happens.
        delay(180)
        // Once set, the spinner stays until dataInitForEld turns non-false and reruns this effect.
        isLoading.value = true
        // The fetch runs in the composition's scope, not the effect's, so a later change of the
        // flag does not cancel a request already started.
        coroutineScope.launch {
            maintenanceRecordViewModel.getGasMaintenanceRecords(engineCode)
        }
    }

    // Any result other than the exact string "true" is ignored and nothing is reloaded.
    maintenanceRecordViewModel.GetOnResult<String>("backToMaintenanceRecordOldPage") {
        if (it == "true") {
            coroutineScope.launch {
                maintenanceRecordViewModel.getGasMaintenanceRecords(engineCode)
            }
        }
    }


    // The state object itself is passed, so the overlay follows later changes to isLoading.
    CustomLoading(isLoading)

    Scaffold(
        topBar = {
            XFToolbar(
                title = "养护记录",
                showBack = true,
                backgroundColor = Color.Transparent,
                onBackClick = { maintenanceRecordViewModel.navigateUp() }
            )

        },
    ) { innerPadding ->
        Crossfade(
            targetState = uiState.viewState, modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding),
            label = "MaintenanceRecordListPage"
        ) {
            // Which branch is shown depends only on uiState.items, not on the crossfaded viewState
            // value.
            if (uiState.items.isEmpty()) {
                GasMaintenanceRecordItemsEmpty(engineCode = engineCode)
            } else {
                GasMaintenanceRecordItems(
                    viewModel = maintenanceRecordViewModel,
                    engineCode = engineCode
                )
            }
        }
    }
}
/**
 * Lays out the scrolling record list above a fixed add button, reading items straight from the
 * view model's uiState.
 */
@Composable
private fun GasMaintenanceRecordItems(
    viewModel: GasMaintenanceRecordViewModel,
    engineCode: String
) {
    val uiState = viewModel.uiState

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list only the height left after the button and spacer, so the
        // button stays at the bottom and does not scroll.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            contentPadding = PaddingValues(15.xfdp, 12.xfdp),
            verticalArrangement = Arrangement.spacedBy(10.xfdp)
        ) {
            // The index is part of the key so keys stay unique even if two items share an id, date
            // and repair number. Duplicate keys would throw in LazyColumn.
            itemsIndexed(
                items = uiState.items,
                key = { index, item ->
                    "maintenance_${index}_${item.id}_${item.dt}_${item.repairNo}"
                }
            ) { index, _ ->
                GasMaintenanceListViews(
                    item = uiState.items[index],
                    onItemClick = EmptyClickAction,
                )
            }
        }
        BottomAddBtn(engineCode)
        Spacer(modifier = Modifier.height(20.xfdp))
    }
}

/**
 * Placeholder for an engine with no records, keeping the same add button at the bottom as the list
 * view.
 */
@Composable
fun GasMaintenanceRecordItemsEmpty(
    engineCode: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes this column fill the height above the button, so the image and text are
        // centred in that space rather than on the whole screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.mipmap.emptypage),
                contentDescription = null
            )
            Text(
                text = "暂无养护记录信息，可手动添加",
                color = Color(0xFF666666),
                fontSize = 14.xfsp,
            )
        }
        BottomAddBtn(engineCode)
        Spacer(modifier = Modifier.height(20.xfdp))
    }

}

/**
 * Full-width red button that starts adding a record for the given engine code.
 */
@Composable
fun BottomAddBtn(engineCode: String) {
    val coroutineScope = rememberCoroutineScope()
    // hiltViewModel resolves within the current ViewModelStoreOwner, so on the same screen this is
    // the page's view model instance.
    val maintenanceRecordViewModel = hiltViewModel<GasMaintenanceRecordViewModel>()

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.xfdp)
            .padding(horizontal = 16.xfdp)
            .background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.xfdp)
                .background(
                    Color(0xFFFB453F),
                    RoundedCornerShape(4.xfdp)
                )
                .clip(RoundedCornerShape(4.xfdp))
                .clipToBounds()
                .debouncedClickable {
                    // Launched in this composable's scope, which is cancelled if the button leaves
                    // composition.
                    coroutineScope.launch {
                        maintenanceRecordViewModel.handleAddRecordClick(engineCode)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "添加记录",
                color = Color.White,
                fontSize = 15.xfsp
            )
        }
    }
}
