/*
 * Builds the my-orders screen and routes its taps through MyOrderViewMode. The page reads its
 * first tab from the route, loads it once dataInit reports false, and then renders from view-model
 * state: the payment-status, confirm and write-off dialogs, a search field, the tab row and a lazy
 * list that shows refund items on tab 7 and orders on every other tab. orderButtonClick writes the
 * tapped order's ids and operation type into the view model before any dialog opens, and the
 * confirm action runs later on those stored fields. A last sentinel row pages the open list in
 * steps of 20.
 */
package com.mimenex.mine.view.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

/**
 * 我的订单：type is the index of the tab opened first (0 全部, 2 待付款, 3 待发货, 4 待收货,
 * 7 退款/售后). Tabs and the search field reload the list; an order opens its detail page, its
 * buttons run the operation after a confirm dialog, and each item can be complained about.
 */
@Composable
fun MyOrderPage(navController: NavHostController, type: String) {
    val context = LocalContext.current
    val mineViewModel: MineViewModel = hiltViewModel()
    val orderViewMode: MyOrderViewMode = hiltViewModel()
    // NavActions is rebuilt only when the controller changes, and setupNavActions hands it to
    // MineViewModel on every recomposition.
    val actions = remember(navController) { NavActions(navController) }
    mineViewModel.setupNavActions(actions)
    val snackBarState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // A type that is not a number falls back to tab 0; a number is kept as given here and is
    // clamped only for the first load below.
    val ordertabIndex = remember { mutableIntStateOf(type.toIntOrNull() ?: 0) }
    val dataInit = orderViewMode.dataInit.observeAsState()
    val information = orderViewMode.operationalInformation.observeAsState()
    CustomLoading(orderViewMode.isLoading, text = orderViewMode.titleLoading.value)

    // Keyed on dataInit, so the first load runs whenever the flag turns false. With 8 tabs and
    // type "9", coerceIn(0, 7) loads index 7; the list is assumed non-empty.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false) {
            val index = ordertabIndex.intValue.coerceIn(0, orderViewMode.myOrderTabList.size - 1)
            // OrderTabSelectAction builds the same handler the tabs use and is invoked at once
            // with the clamped index.
            OrderTabSelectAction(orderViewMode, orderViewMode.myOrderTabList[index], ordertabIndex)(index)
        }
    }
    LaunchedEffect(information.value) {
        val text = information.value
        // Null or empty text shows nothing. Resetting to "" after showSnackbar returns changes the
        // key again, and that re-run stops at this check.
        if (!text.isNullOrEmpty()) {
            // cleared once shown: clearing first would change this effect's key and cancel it
            snackBarState.showSnackbar(text)
            orderViewMode._operationalInformation.value = ""
        }
    }
    // While isOrderLoading is true the current orderPayment is shown; dismissing and confirming
    // both go through StopOrderLoadingAction.
    if (orderViewMode.isOrderLoading.value) {
        val payment = orderViewMode.orderPayment.value
        AlertDialog(
            onDismissRequest = StopOrderLoadingAction(orderViewMode),
            title = { Text("支付状态") },
            text = {
                Column {
                    // Only isPaySuccess == 1 reads as paid; null or any other value shows the
                    // unpaid text.
                    Text(if (payment.isPaySuccess == 1) "支付成功" else "未支付")
                    Text("支付单号：${payment.payNo ?: ""}")
                    Text("支付金额：${payment.currPayAmount ?: 0.0}")
                    // One line per merged goods entry; a null list adds no lines.
                    payment.mergeGoodsInfo?.forEach { Text("${it.goodsName ?: ""} ${it.skuName ?: ""} x${it.qty}") }
                }
            },
            confirmButton = { TextButton(onClick = StopOrderLoadingAction(orderViewMode)) { Text("确定") } },
        )
    }
    // Opened by orderButtonClick for the DELETE, SIGN, CEASED and DELAY keys, which have already
    // stored deleteType and both ids when ConfirmOrderOperationAction runs.
    if (orderViewMode.isShowDeterDialog.value) {
        AlertDialog(
            onDismissRequest = HideDeterDialogAction(orderViewMode),
            text = { Text("确定执行该操作吗？") },
            confirmButton = { TextButton(onClick = ConfirmOrderOperationAction(scope, orderViewMode)) { Text("确定") } },
            dismissButton = { TextButton(onClick = HideDeterDialogAction(orderViewMode)) { Text("取消") } },
        )
    }
    // The WRITE_OFF button sets verificationCode before raising isWriteOff; the copy action
    // receives context, scope and snackbar state alongside the view model.
    WriteOffDialog(
        orderViewMode.isWriteOff,
        orderViewMode.verificationCode,
        CopyVerificationCodeAction(context, orderViewMode, scope, snackBarState),
        HideWriteOffAction(orderViewMode),
    )
    Scaffold(
        topBar = { XFToolbar(titleText = "我的订单", backVisible = true, onBackClick = NavigateUpAction(mineViewModel)) },
        snackbarHost = { SnackbarHost(snackBarState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
        ) {
            // Typing only updates filterParam; a query is sent only from the keyboard search
            // action, with the current filterParam.
            OutlinedTextField(
                value = orderViewMode.filterParam,
                onValueChange = SetFilterParamAction(orderViewMode),
                placeholder = { Text("搜索订单", color = Color(0xFF999999), fontSize = 14.xfsp) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { QueryOrderAction(orderViewMode)(orderViewMode.filterParam) }),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.xfdp)
            )
            // selectedTabIndex comes straight from ordertabIndex, so the highlighted tab follows
            // whatever index the select handler stores.
            ScrollableTabRow(selectedTabIndex = ordertabIndex.intValue, edgePadding = 0.xfdp) {
                orderViewMode.myOrderTabList.forEachIndexed { index, item ->
                    Tab(
                        selected = ordertabIndex.intValue == index,
                        onClick = { OrderTabSelectAction(orderViewMode, item, ordertabIndex)(index) },
                        text = { Text(item.title, fontSize = 14.xfsp) }
                    )
                }
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Index 7 switches the whole list to orderRefundList with refund fields; every
                // other tab renders orderList.
                if (ordertabIndex.intValue == 7) {
                    items(orderViewMode.orderRefundList) { item ->
                        OrderCard(NavigateRefundDetailAction(mineViewModel, item)) {
                            Text("${item.shopName ?: ""}  ${item.refundStatusName ?: ""}", color = Color(0xFF333333), fontSize = 14.xfsp)
                            Text("${item.goodsName ?: ""} ${item.skuName ?: ""}", color = Color(0xFF666666), fontSize = 13.xfsp)
                            Text("退款金额：${item.refundAmount ?: 0.0}", color = Color(0xFFE2202B), fontSize = 13.xfsp)
                        }
                    }
                } else {
                    items(orderViewMode.orderList) { item ->
                        OrderCard(NavigateOrderDetailAction(mineViewModel, item)) {
                            Text("${item.shopName ?: ""}  ${item.orderStatusName ?: ""}", color = Color(0xFF333333), fontSize = 14.xfsp)
                            // Each SKU gets its own line and complaint link; a null SKU list
                            // renders no lines.
                            item.orderPageSkuList?.forEach { sku ->
                                Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                                    Text("${sku.goodsName ?: ""} ${sku.skuName ?: ""} x${sku.qty ?: ""}", color = Color(0xFF666666), fontSize = 13.xfsp)
                                    Text("投诉", color = Color(0xFF999999), fontSize = 13.xfsp, modifier = Modifier.debouncedClickable {
                                        // Both route placeholders are filled by text replacement;
                                        // a null orderSkuId leaves an empty segment.
                                        mineViewModel.navigateTo(
                                            DestMine.ComplaintOrderPage.route
                                                .replace("{orderId}", item.orderId.toString())
                                                .replace("{orderSkuId}", sku.orderSkuId ?: "")
                                        )
                                    })
                                }
                            }
                            Text("实付：${item.totalAmount ?: 0.0}", color = Color(0xFFE2202B), fontSize = 13.xfsp)
                            Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth()) {
                                // Buttons come from the order's buttonShowList, so the server
                                // decides which operations appear; a null list shows none.
                                item.buttonShowList?.forEach { button ->
                                    TextButton(onClick = { orderButtonClick(orderViewMode, item, button) }) {
                                        Text(button.text ?: "", fontSize = 13.xfsp)
                                    }
                                }
                            }
                        }
                    }
                }
                item {
                    // The last row asks for the next page of the open list.
                    LaunchedEffect(orderViewMode.orderList.size, orderViewMode.orderRefundList.size) {
                        // Keyed on both list sizes, so the check runs again after each page lands.
                        // Pages hold 20 rows: on page 1 with 20 orders, 20 >= 20 requests page 2;
                        // with 13 orders the last page is in and nothing more loads.
                        val size = if (ordertabIndex.intValue == 7) orderViewMode.orderRefundList.size else orderViewMode.orderList.size
                        if (size >= orderViewMode.orderPage.intValue * 20) {
                            orderViewMode.orderPage.intValue++
                            if (ordertabIndex.intValue == 7) orderViewMode.getOrderRefundListMode() else orderViewMode.getOrder()
                        }
                    }
                }
            }
        }
    }
}

/**
 * An order button's key names the operation: DELETE, SIGN (confirm receipt), CEASED (cancel) and
 * DELAY (extend receipt) ask for confirmation first; BUY_AGAIN adds the items to the cart, PAY
 * queries the payment status, WRITE_OFF shows the verification code.
 */
internal fun orderButtonClick(orderViewMode: MyOrderViewMode, item: OrderItemMode, button: ButtonShow) {
    // The ids are written for every button, so the confirm dialog always acts on the last order
    // tapped.
    orderViewMode.deleteOrderid = item.orderId.toString()
    orderViewMode.deleteOrderGroupId = item.orderGroupId.toString()
    // Only these four keys give a non-zero type; every other key gives 0 and falls to the branches
    // below, and a key matching none of them does nothing.
    val type = when (button.key) {
        "DELETE" -> 1
        "SIGN" -> 2
        "CEASED" -> 3
        "DELAY" -> 4
        else -> 0
    }
    when {
        type > 0 -> {
            orderViewMode.deleteType = type
            orderViewMode.isShowDeterDialog.value = true
        }
        // One add-to-cart call per SKU, all with the order's shopId; a null SKU list adds nothing.
        button.key == "BUY_AGAIN" -> item.orderPageSkuList?.forEach {
            orderViewMode.addEcCart(AddEcCartMode(goodsId = it.goodsId, qty = it.qty, shopId = item.shopId.toString(), skuId = it.skuId))
        }
        button.key == "PAY" -> orderViewMode.queryOrderPayStatus(item.orderGroupId.toString())
        // The code is set before the flag, so the dialog opens with this order's code; a null code
        // shows as empty.
        button.key == "WRITE_OFF" -> {
            orderViewMode.verificationCode = item.verificationCode ?: ""
            orderViewMode.isWriteOff.value = true
        }
    }
}

/**
 * Order card frame matching MessageRow: outer margin, white background, debounced tap on the whole
 * card, inner padding around the caller's content.
 */
@Composable
private fun OrderCard(onClick: () -> Unit, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 12.xfdp, end = 12.xfdp, top = 10.xfdp)
            .fillMaxWidth()
            .background(Color.White)
            .debouncedClickable { onClick() }
            .padding(12.xfdp)
    ) {
        content()
    }
}
