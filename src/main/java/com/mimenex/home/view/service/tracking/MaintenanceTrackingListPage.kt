/*
 * Shows a maintenance-tracking list of engine maintenance records from a Hilt view model,
 * crossfading between a loading spinner, the list and an empty placeholder according to the
 * model's viewState. The page passes navigation actions to the model during composition, before
 * any click handler can call navigateTo or navigateUp. A record click opens a detail route built
 * from its workNumber. A score click serialises the record's engine code, work number and station
 * to JSON and URL-encodes it as one route argument. The list pins the first record as a sticky
 * header card and shows the rest as ordinary rows.
 */
package com.mimenex.home.view.service.tracking

import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.base.widget.map.GrayCenterLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R
import com.mimenex.home.model.response.EngineMaintenanceInfo
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.service.maintenance.record.MaintenanceOrderScorePrepareParams
import com.mimenex.home.view.service.maintenance.record.MaintenanceOrdersEmpty

/**
 * 维修跟踪列表页面
 */
@Composable
fun MaintenanceTrackingListPage(navController: NavHostController) {
    // hiltViewModel uses the current ViewModelStoreOwner, which inside a NavHost is the back stack
    // entry, so the model lives as long as this destination.
    val model: MaintenanceTrackingListViewModel = hiltViewModel()
    // Keyed on navController, so a new NavActions is built only when the controller instance
    // changes, not on every recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition and hands the same remembered actions to the model each time.
    model.setupNavActions(navActions)
    val uiState = model.uiState

    // onResume fires on every lifecycle resume, including a return from the detail or score page,
    // so the model is told each time the page becomes visible again.
    DisposableLifecycleCallbacks(
        onResume = {
            model.onResume()
        }
    )

    // WindowInsets leaves the other sides at zero, so the Scaffold adds no inset padding and the
    // header image can reach the top edge under the toolbar.
    Scaffold(
        contentWindowInsets = WindowInsets(
            left = 0.xfdp
        )
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            // The image is drawn first in the Box, so the Column drawn after it overlays it. Its
            // height is the width divided by the ratio: a 360-unit width gives about 295.8.
            // FillBounds stretches the drawable to exactly that box.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(
                        ratio = 1.2169398f
                    ),
                painter = painterResource(R.drawable.ic_repair_tracking_list),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The transparent background lets the header image show through behind the title
                // and back button.
                XFToolbar(
                    title = "维修跟踪",
                    showBack = true,
                    backgroundColor = Color.Transparent,
                    onBackClick = {
                        model.navigateUp()
                    }
                )
                // Crossfade animates only when viewState changes. The Error branch and the
                // fallback branch draw nothing, so only the image and toolbar stay visible.
                Crossfade(
                    targetState = uiState.viewState,
                    label = "MaintainRecord"
                ) { targetState ->
                    when(targetState) {
                        ViewState.Success -> {
                            // A successful load that returns no records shows the empty
                            // placeholder instead of an empty LazyColumn.
                            if (uiState.items.isNotEmpty()) {
                                // The detail route is built only from workNumber, so an item
                                // without one does not navigate. The score parameters instead
                                // substitute empty strings for any null field.
                                MaintenanceTrackingItems(
                                    viewItems = uiState.items,
                                    onItemClicked = {
                                        val workNumber = it.workNumber ?: return@MaintenanceTrackingItems
                                        model.navigateTo(
                                            DestHome.MaintenanceTrackingDetailPage.route.createRoute(
                                                mapOf(
                                                    "workNumber" to workNumber
                                                )
                                            )
                                        )
                                    },
                                    onScoreClicked = {
                                        model.navigateTo(
                                            DestHome.MaintenanceOrderScorePage.route.createRoute(
                                                mapOf(
                                                    "prepareParams" to Uri.encode(GsonUtils.toJson(
                                                        MaintenanceOrderScorePrepareParams(
                                                            engineCode = it.engineCode ?: "",
                                                            workNumber = it.workNumber ?: "",
                                                            serviceStation = it.serviceStation ?: ""
                                                        )
                                                    ))
                                                )
                                            )
                                        )
                                    }
                                )
                            } else {
                                MaintenanceOrdersEmpty()
                            }
                        }
                        // The full-size Box keeps the spinner positioned over the whole content
                        // area below the toolbar.
                        ViewState.Loading -> {
                            Box(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                GrayCenterLoading()
                            }
                        }
                        is ViewState.Error -> {}
                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * 维修工单列表视图
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun MaintenanceTrackingItems(
    viewItems: List<EngineMaintenanceInfo>,
    onItemClicked: (EngineMaintenanceInfo) -> Unit,
    onScoreClicked: (EngineMaintenanceInfo) -> Unit
) {
    // The status messages are fetched on each composition and are passed only to the header card.
    val descriptions = MaintenanceStatus.statusMessages()
    // firstOrNull returns null for an empty list, which skips the sticky header. The page calls
    // this only when the list is non-empty.
    val headerItem = viewItems.firstOrNull()
    // The rounded clip applies to the whole scrolling area, so rows and the pinned header are cut
    // at the rounded corners while scrolling.
    LazyColumn(
        modifier = Modifier
            .padding(start = 15.xfdp, end = 15.xfdp, top = 10.xfdp)
            .clip(RoundedCornerShape(6.xfdp))
            .clipToBounds()
    ) {
        headerItem?.let {
            // stickyHeader keeps this card pinned at the top while the other rows scroll beneath
            // it.
            stickyHeader {
                // Both callbacks pass the captured headerItem, which is the same object as it, to
                // the page's handlers.
                MaintenanceTrackingHeaderCard(
                    item = it,
                    statusList = descriptions,
                    onItemClick = {
                        onItemClicked.invoke(headerItem)
                    },
                    onItemScoreClick = {
                        onScoreClicked.invoke(headerItem)
                    }
                )
                // The spacer sits inside the sticky header, so the 10-unit gap stays pinned along
                // with the card.
                Spacer(
                    modifier = Modifier.height(10.xfdp)
                )
            }
        }
        // The key joins the index with the item's string form, so duplicate records still get
        // distinct keys. Index 0 keeps a slot but emits nothing.
        itemsIndexed(
            items = viewItems,
            key = { index, item ->
                "$index-$item"
            }
        ) { index, item ->
            // The first item is already shown as the sticky header
            if (index != 0) {
                // Each row gets its own 10-unit spacer below it, which matches the gap under the
                // header card.
                MaintenanceTrackingListItem(
                    item = item,
                    onItemClick = {
                        onItemClicked.invoke(item)
                    },
                    onItemScoreClick = {
                        onScoreClicked.invoke(item)
                    }
                )
                Spacer(
                    modifier = Modifier.height(10.xfdp)
                )
            }
        }
    }
}
