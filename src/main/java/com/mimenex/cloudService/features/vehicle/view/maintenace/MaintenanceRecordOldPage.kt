/*
 * Shows the maintenance records for one engine code in a Compose screen with a toolbar, a loading
 * overlay, and either a record list or an empty page. The page gets MaintenanceRecordViewModel
 * through Hilt, hands it navigation actions, and calls getMaintenanceRecordsForEld when
 * dataInitForEld reports false or when a navigation result asks for a reload. uiState drives the
 * body: maintenanceRecordList picks the list or the empty page. Both end with BottomAddBtn, which
 * opens the add-record route with the same engine code.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.cloudService.navigation.NavRoute
import com.mimenex.base.ex.createRoute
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
import com.mimenex.cloudService.features.vehicle.vm.MaintenanceRecordViewModel
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MaintenanceRecordOldPage(
    navController: NavHostController,
    engineCode: String,
) {
    // hiltViewModel resolves against the current ViewModelStoreOwner, so BottomAddBtn, called
    // inside this page, gets this same instance.
    val vm: MaintenanceRecordViewModel = hiltViewModel()
    // Keyed on navController, so a new NavActions is built only when the controller changes;
    // setupNavActions itself still runs on every recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    vm.setupNavActions(navActions)

    val scope = rememberCoroutineScope()

    val uiState = vm.uiState
    val dataInitForEld = vm.dataInitForEld.observeAsState()
    // Starts true, so the overlay shows until the first dataInitForEld value is handled by the
    // effect below.
    val isLocalShowLoading = remember { mutableStateOf(true) }

    // Restarts whenever dataInitForEld changes. Any value other than false hides the overlay, and
    // that includes null before the LiveData holds a value. False shows the overlay after a 180 ms
    // delay and starts a load.
    LaunchedEffect(dataInitForEld.value) {
        if (dataInitForEld.value != false) {
            isLocalShowLoading.value = false
        } else {
            delay(180)
            isLocalShowLoading.value = true
            // Launched on the composition scope rather than the effect's own, so once started the
            // load is not cancelled when the effect restarts after dataInitForEld changes.
            scope.launch {
                vm.getMaintenanceRecordsForEld(engineCode)
            }
        }
    }

    // Reloads only when the value delivered under this key is the string "true"; any other value
    // is ignored.
    vm.GetOnResult<String>("backToMaintenanceRecordOldPage") { it ->
        if (it == "true") {
            scope.launch {
                vm.getMaintenanceRecordsForEld(engineCode)
            }
        }
    }
    // Gets the MutableState object itself rather than its current value.
    CustomLoading(isLocalShowLoading)

    // The Crossfade inside fades when uiState.viewState changes. Its content ignores the target
    // state and always draws from uiState, so both sides of a fade show the current list.
    Scaffold(
        topBar = {
            XFToolbar(
                title = "养护记录",
                showBack = true,
                backgroundColor = Color.Transparent,
                onBackClick = { vm.navigateUp() }
            )
        },
    ) { paddingValues ->
        Crossfade(
            targetState = uiState.viewState,
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(paddingValues),
            label = "MaintenanceRecordListPage",
            content = {
                maintenanceRecordList(
                    homeState = uiState,
                    vM = vm,
                    engineCode = engineCode
                )
            }
        )
    }
}

@Composable
fun BottomAddBtn(
    engineCode: String
) {
    val scope = rememberCoroutineScope()
    // Same instance as the page's view model, so navigateTo uses the NavActions the page set up.
    val vm: MaintenanceRecordViewModel = hiltViewModel()

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.xfdp)
            .padding(horizontal = 16.xfdp)
            .background(Color.White)
    ) {
        // The red fill is painted with its own rounded shape, and the clips that follow limit
        // later drawing to the same 4 dp corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.xfdp)
                .background(Color(0xFFFB453F), RoundedCornerShape(4.xfdp))
                .clip(RoundedCornerShape(4.xfdp))
                .clipToBounds()
                .debouncedClickable {
                    // The engine code goes into the route as the engineCode argument through
                    // createRoute, so the add page works on the engine this list shows.
                    vm.navigateTo(NavRoute.AddMaintenanceRecordOldPageRoute.route.createRoute(mapOf("engineCode" to engineCode)))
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


/** Crossfade body: the list, or the empty page with its add button when there is no record. */
@Composable
private fun maintenanceRecordList(homeState: MaintenanceEldListUiState, vM: MaintenanceRecordViewModel, engineCode: String) {
    // Only emptiness is checked here; MaintenanceRecordItems reads the items again from vM.uiState
    // rather than from homeState.
    if (homeState.items.isEmpty()) MaintenanceRecordItemsEmpty(engineCode) else MaintenanceRecordItems(vM, engineCode)
}

@Composable
fun MaintenanceRecordItemsEmpty(engineCode: String) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) takes all the height left after the button and spacer, which centres the
        // image and message in the free area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.mipmap.emptypage), null)
            Text(
                text = "暂无养护记录信息，可手动添加",
                color = Color(0xFF666666),
                fontSize = 14.xfsp
            )
        }

        BottomAddBtn(
            engineCode
        )
        Spacer(Modifier.height(20.xfdp))
    }
}

@Composable
private fun MaintenanceRecordItems(
    vm: MaintenanceRecordViewModel,
    engineCode: String
) {
    // Reads uiState straight from the view model, the same object the page crossfades on.
    val homeState = vm.uiState
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes the list fill the space above the button, so the button stays pinned at
        // the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(10.xfdp),
            contentPadding = PaddingValues(horizontal = 15.xfdp, vertical = 12.xfdp)
        ) {
            // Keys join the item's class name with its position. The index alone already makes
            // each key unique, so a row's key follows its position, not its record, when items are
            // inserted or removed.
            itemsIndexed(
                items = homeState.items,
                key = { index, item ->
                    // 使用 type + index 确保唯一性
                    "${item.javaClass.simpleName}_$index"
                }
            ) { index, item ->
                MaintenanceEldListViews(item) { }
            }
        }
        // 底部添加按钮
        BottomAddBtn(
            engineCode
        )
        // Leaves 20 dp under the button, matching the empty page.
        Spacer(Modifier.height(20.xfdp))
    }
}
