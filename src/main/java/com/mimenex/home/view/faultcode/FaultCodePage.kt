/*
 * Shows a fault-code list screen: a header image sits behind a transparent Scaffold whose
 * collapsible app bar shrinks as the list scrolls, with a tab row and a paged list below it.
 * FaultCodePage reads uiState and messageState from FaultCodeViewModel and turns messageState
 * changes into HUD messages. It forwards tab selections and item clicks back to the view model.
 * FaultCodeSelectScreen renders uiState.contents and asks the view model for more pages. The
 * collapse fraction reported by the app bar is kept as state and blends the tab row's colors.
 */
package com.mimenex.home.view.faultcode

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.compose.Tabs
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.toolbar.CollapsibleAppBarLayout
import com.mimenex.base.widget.toolbar.CollapsibleAppBarLayoutColors
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R
import com.mimenex.home.model.response.FaultCodeInfo
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.scanner.HudMessageState
import kotlinx.coroutines.launch

/**
 * 故障码界面.
 */
@Composable
fun FaultCodePage(navController: NavHostController) {
    val viewModel: FaultCodeViewModel = hiltViewModel()
    // NavActions is rebuilt only when navController changes, but setupNavActions runs on every
    // recomposition with that same instance.
    remember(navController) { NavActions(navController) }.also {
        viewModel.setupNavActions(it)
    }

    val currentView = LocalView.current
    // Tab selection lives only in this composable, so the view model learns of changes solely
    // through onTabChanged.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    val uiState = viewModel.uiState
    // The app bar updates this value from 0f (expanded) to 1f (collapsed), and the tab row reads
    // it to blend its colors.
    var currentCollapsedFraction by remember { mutableFloatStateOf(0f) }

    // Holds the loading snackbar so a later non-Loading state can dismiss it; only the Loading
    // branch assigns it.
    var waitingProgressBar by remember {
        mutableStateOf<CustomSnackbar?>(null)
    }

    // With no contents the bar stays pinned, so an empty list cannot collapse the header; once
    // items exist, scrolling collapses the bar until it exits.
    val topAppBarScrollBehavior = if (uiState.contents.isNotEmpty())
        TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    else
        TopAppBarDefaults.pinnedScrollBehavior()

    // Resetting to Free on dispose means a stale Error or Success state is not replayed when this
    // page is composed again.
    DisposableLifecycleCallbacks(onDispose = { viewModel.messageState = HudMessageState.Free })

    // The effect restarts whenever messageState changes, so each new state shows its HUD once.
    // Only the else branch, such as Free, dismisses the stored loading snackbar.
    LaunchedEffect(key1 = viewModel.messageState) {
        when {
            viewModel.messageState == HudMessageState.Loading -> {
                waitingProgressBar = HudHelper.showInProcessMessage(currentView, "请求中...")
            }

            viewModel.messageState is HudMessageState.Error -> {
                val errMessage = (viewModel.messageState as HudMessageState.Error).message
                HudHelper.showErrorMessage(currentView, errMessage)
            }

            viewModel.messageState is HudMessageState.Warning -> {
                val warnMessage = (viewModel.messageState as HudMessageState.Warning).message
                HudHelper.showWarningMessage(currentView, warnMessage)
            }

            viewModel.messageState is HudMessageState.Success -> {
                val successMessage = (viewModel.messageState as HudMessageState.Success).message
                HudHelper.showSuccessMessage(currentView, successMessage)
            }

            else -> {
                waitingProgressBar?.apply {
                    if (isShown) dismiss()
                }
            }
        }
    }

    // Layers the header image under the transparent Scaffold, so the image shows through the
    // expanded app bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F5F7)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Height follows from width, e.g. a 360dp wide screen gives 360 / 1.2169398 ≈ 295.8dp of
        // image.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2169398f),
            contentScale = ContentScale.FillBounds,
            painter = painterResource(id = R.drawable.ic_repair_tracking_list),
            contentDescription = null,
        )

        // The nested scroll connection passes list scroll deltas to the chosen scroll behavior,
        // which drives the app bar's collapse.
        Scaffold(
            modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsibleAppBarLayout(
                    modifier = Modifier.background(color = Color.Transparent),
                    navigationIcon = {
                        XFToolbar(
                            titleText = "故障码",
                            backColor = Color.White,
                            titleColor = Color.White,
                            backVisible = true,
                            rootBgColor = Color.Transparent,
                            onBackClick = { viewModel.navigateUp() },
                        )
                    },
                    title = {
                        CollapsibleContentScreen(viewModel)
                    },
                    colors = CollapsibleAppBarLayoutColors(
                        containerColor = Color.Transparent,
                        collapsedContainerColor = Color(0xFFFB453F),
                    ),
                    onCollapsedFractionChanged = {
                        currentCollapsedFraction = it
                    },
                    scrollBehavior = topAppBarScrollBehavior,
                )

            },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues = it),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each title is also used as the TabItem payload, and selection is decided by
                    // comparing its position with selectedTabIndex.
                    val tabs = uiState.tabs
                    val tabItems = tabs.mapIndexed { index, s ->
                        TabItem(
                            title = s,
                            selected = index == selectedTabIndex,
                            item = s,
                        )
                    }

                    Tabs(
                        tabs = tabItems,
                        onTabItemSelected = { updateTab ->
                            coroutineScope.launch {
                                // indexOf returns the first match, so duplicate titles always
                                // select the earlier tab, and a title not in the list yields -1,
                                // leaving no tab selected.
                                selectedTabIndex = tabs.indexOf(updateTab)
                                // The index is updated before the view model is told, inside a
                                // coroutine on the composition scope.
                                viewModel.onTabChanged(updateTab)
                            }
                        },
                        tabRowPadding = PaddingValues(horizontal = 5.xfdp),
                        containerColor = lerp(
                            Color.Transparent,
                            Color.White,
                            LinearOutSlowInEasing.transform(currentCollapsedFraction)
                        ),
                        contentColor = lerp(
                            Color.White,
                            Color.Black,
                            LinearOutSlowInEasing.transform(currentCollapsedFraction)
                        )
                    )

                    // The clicked item is serialized to JSON and passed as the "codeDetail" route
                    // argument, so the detail page receives the whole record in its route.
                    FaultCodeSelectScreen(
                        viewModel,
                        onItemClicked = { data ->
                            viewModel.navigateTo(
                                DestHome.FaultCodeDetailPage.route.createRoute(
                                    mapOf("codeDetail" to GsonUtils.toJson(data))
                                )
                            )
                        }
                    )
                }
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = 0.xfdp),
        )
    }
}

/**
 * 故障码
 */
@Composable
private fun FaultCodeSelectScreen(
    viewModel: FaultCodeViewModel,
    onItemClicked: (data: FaultCodeInfo) -> Unit,
) {

    // Reads the same uiState as the parent, so list, loading flag and load-more flag come from one
    // snapshot.
    val uiState = viewModel.uiState
    val isLoading = uiState.isLoading
    val enableLoadMore = uiState.loadEnable

    // Pull-to-refresh is turned off and isRefreshing is fixed at false, so onRefresh is not
    // reached by a pull gesture. Load-more follows uiState.loadEnable and calls onDataLoad.
    UltraSwipeRefresh(
        isRefreshing = false,
        isLoading = isLoading,
        onRefresh = {
            viewModel.onDataRefresh()
        },
        onLoadMore = {
            viewModel.onDataLoad()
        },
        refreshEnabled = false,
        loadMoreEnabled = enableLoadMore,
    ) {
        val data = uiState.contents
        // The list state is remembered inside the refresh content, so it keeps the scroll position
        // across recompositions.
        val listState = rememberLazyListState()

        // The minimum height of 500 keeps the list tall enough to drag for load-more even when it
        // holds few items.
        LazyColumn(
            modifier = Modifier
                .background(color = Color(0xFFF4F5F7))
                .defaultMinSize(minHeight = 500.xfdp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(10.xfdp),
        ) {
            // The key joins the item's string form with its index, so two items that print the
            // same text still get distinct keys; inserting items earlier in the list changes the
            // keys of all later ones.
            itemsIndexed(
                items = data,
                key = { index, item ->
                    "${item}-$index"
                },
                itemContent = { index, t ->
                    if (index == 0) Spacer(Modifier.height(10.xfdp))

                    FaultCodeItem(
                        item = t,
                    ) {
                        // Hands the tapped record to the caller, which builds the navigation route
                        // from it.
                        onItemClicked(t)
                    }
                },
            )
        }
    }
}
