/*
 * Renders a scrollable list of member invoices, each row swipeable to reveal an edit action and a
 * delete action, with an add button pinned at the bottom. Data comes from InvoiceViewMode, which
 * holds the list, the current page number and the loading flag. MineViewModel handles the back,
 * edit and add callbacks through the NavActions handed to it. Reaching the bottom of the scroll
 * column raises the page number and requests that page. A delete swipe and the confirmation dialog
 * share one visibility state, and the dialog's confirm button leads to confirmDelete.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.linversion.swipe.SwipeAction
import com.linversion.swipe.SwipeableActionsBox
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.dialog.CustomConfirmDialog
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.view.BottomButton
import com.mimenex.mine.view.order.ItemsEmpty
import com.mimenex.mine.viewmodel.MineViewModel

/**
 * Page entry point; it takes only the NavHostController and builds its own view models and
 * navigation wrapper.
 */
@Composable
fun InvoiceManagePage(navController: NavHostController) {
    // hiltViewModel resolves both view models from the current ViewModelStoreOwner, so they
    // survive recomposition and configuration changes.
    val viewModel: InvoiceViewMode =
        hiltViewModel<InvoiceViewMode>()
    val mineViewModel: MineViewModel = hiltViewModel<MineViewModel>()
    // Keyed on navController, so a new NavActions is built only when a different controller is
    // passed in.
    val navigationActions = remember(navController) { NavActions(navController) }
    // This runs in the composable body, so setupNavActions is called again on every recomposition,
    // not once.
    mineViewModel.setupNavActions(navigationActions)
    // The snackbar host state is handed only to confirmDelete, which can show its messages here.
    val snackBarState = remember { SnackbarHostState() }
    // showSnackbar is a suspend function, so dialog callbacks need a scope to launch it in; this
    // scope is cancelled when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Held as a MutableState object rather than a delegated Boolean so that the dialog,
    // deleteInvoice, confirmDelete and dismissDeleteDialog can all read and flip the same flag.
    val isShowDeleteDialog = remember {
        mutableStateOf(false)
    }
    // The overlay follows viewModel.isLoading, so page loads triggered below show it while that
    // flag is set.
    CustomLoading(viewModel.isLoading, text = "查询中...")
    // InvoiceViewMode.onResume runs on each lifecycle resume of this screen.
    DisposableLifecycleCallbacks(onResume = viewModel::onResume)
    // Load the next page once the list is scrolled to the bottom
    LaunchedEffect(scrollState.value, scrollState.maxValue) {
        // A maxValue of 0 means the column does not scroll, so only content taller than the
        // viewport can trigger a load. For example, with maxValue 1200 and value 1200 the next
        // page is requested. Once the list grows, maxValue rises above value and nothing fires
        // until the user reaches the new bottom.
        if (scrollState.maxValue != 0 && scrollState.value >= scrollState.maxValue) {
            // The page is incremented before the call, so from page 1 the request below asks for
            // page 2.
            viewModel.invoicePage.value = viewModel.invoicePage.value+1
            viewModel.getmemberInvoice(viewModel.invoicePage.value)
        }
    }
    // imePadding shifts the scaffold up when the soft keyboard is open.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = "发票管理",
                backVisible = true,
                rootBgColor = Color.White,
                onBackClick = { onBackClick(mineViewModel) }
            )
        },
        snackbarHost = { SnackbarHost(snackBarState) },
        content = { contentPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .background(Color(0xFFF2F2F2)),
                contentAlignment = Alignment.BottomCenter
            ) {
                // This column is driven by the same scrollState the LaunchedEffect watches. Every
                // row is composed eagerly, not lazily. The parent Box aligns children to
                // BottomCenter, so BottomButton overlays the bottom of this column.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)) {
                    // 删除弹窗
                    CustomConfirmDialog(isShow = isShowDeleteDialog,
                        title = "温馨提示",
                        content = "是否要删除此发票？",
                        cancelClick = { dismissDeleteDialog(isShowDeleteDialog) },
                        confirmClick = {
                            confirmDelete(coroutineScope,viewModel,isShowDeleteDialog, snackBarState)
                        }
                    )
                    // item列表
                    if (viewModel.invoiceList.isNotEmpty()) {
                        // The background is drawn before clip; both use the same 8 rounded
                        // corners, so the card shows rounded white edges.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 15.xfdp,
                                    top = 30.xfdp,
                                    end = 15.xfdp,
                                    bottom = 10.xfdp
                                )
                                .background(
                                    Color.White,
                                    RoundedCornerShape(8.xfdp)
                                )
                                .clip(RoundedCornerShape(8.xfdp)),
                        ) {
                            // Each row is wrapped in key(memberInvoice), so the invoice object,
                            // compared by equality, is its identity. Swipe state therefore follows
                            // the invoice rather than its position when rows are added or removed.
                            // The index is still passed along for deleteInvoice and itemContent.
                            viewModel.invoiceList.forEachIndexed { index, memberInvoice ->
                                androidx.compose.runtime.key(memberInvoice) {
                                    // Both actions sit on the start side, and swipeThreshold sets
                                    // how far a row must be dragged before an action fires. The
                                    // delete action does not use the snackbar. It passes the index
                                    // and the dialog flag to deleteInvoice, and the dialog's
                                    // confirm button then goes to confirmDelete.
                                    SwipeableActionsBox(
                                        swipeThreshold = 80.dp,
                                        startActions = listOf(
                                            SwipeAction(
                                                onSwipe = {
                                                    editInvoice(mineViewModel, memberInvoice)
                                                },
                                                icon = {
                                                    Icon(
                                                        imageVector = Icons.Default.Edit,
                                                        contentDescription = null,
                                                        tint = Color.White
                                                    )
                                                },
                                                background = Color(0xFFF2F2F2),
                                                iconSize = 35.dp,
                                                isUndo = true
                                            ),
                                            SwipeAction(
                                                onSwipe = {
                                                    deleteInvoice(viewModel,memberInvoice,index,isShowDeleteDialog)
                                                },
                                                icon = {
                                                    Icon(
                                                        imageVector = Icons.Default.Delete,
                                                        contentDescription = null,
                                                        tint = Color.White
                                                    )
                                                },
                                                background = Color(0xFFE60012),
                                                iconSize = 20.dp,
                                                isUndo = true

                                            )
                                        )
                                    ) {
                                        // Row body; it receives both view models so it can read
                                        // InvoiceViewMode data and trigger MineViewModel actions.
                                        itemContent(index,viewModel,memberInvoice,mineViewModel)
                                    }
                                }
                            }
                        }
                    }else{
                        // Shown whenever invoiceList is empty, including before the first page has
                        // loaded.
                        ItemsEmpty()
                    }
                }
                // 添加抬头
                BottomButton(
                    name = "添加抬头",
                    start = 17.xfdp,
                    end = 17.xfdp,
                    bottom = 20.xfdp,
                    click = { addInvoice(mineViewModel) }
                )
            }
        }
    )
}
