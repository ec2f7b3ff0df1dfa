/*
 * Shows a paged list of withdrawal records for one withdrawId over a full-screen background image,
 * inside a Scaffold whose toolbar back button navigates up through MineViewModel. MyBalanceModel
 * holds the page counter withdrawalage, the loader getWithdrawalDetailsPageList and the item list
 * withdrawalDetailsPageItem. This page only reads that list and moves the counter forward. The
 * first page is requested when dataInit is seen as false, and each later page when the scroll
 * position reaches its maximum. WithdrawaDetails draws each record and puts a divider under every
 * row but the last.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.view.order.ItemsEmpty
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.MyBalanceModel

@Composable
fun WithdrawalDetailsPage(navController: NavHostController, withdrawId: String) {
    val mineViewModel = hiltViewModel<MineViewModel>()
    // The NavActions instance is remembered per navController, so recomposition reuses it, but
    // setupNavActions still runs again on every recomposition.
    remember(navController) { NavActions(navController) }.let {
        mineViewModel.setupNavActions(it)
    }
    // Created once and handed to SnackbarHost; nothing in this page shows a message on it.
    val data = remember { SnackbarHostState() }
    val myBalanceModel = hiltViewModel<MyBalanceModel>()

    val scrollState = rememberScrollState()

    // The state is null until the LiveData emits, and null does not start a load because the
    // effect below checks only for false.
    val dataInit = myBalanceModel.dataInit.observeAsState()

    // Keyed on the observed value, so the effect reruns each time it changes: null or true does
    // nothing, while false resets the counter to 1 and requests page 1 again.
    LaunchedEffect(key1 = dataInit.value) {
        if (dataInit.value == false) {
            myBalanceModel.withdrawalage.value = 1
            myBalanceModel.getWithdrawalDetailsPageList(withdrawId, myBalanceModel.withdrawalage.value)
        }
    }

    // Load the next page once the list is scrolled to the bottom.
    LaunchedEffect(
        key1 = scrollState.value,
        key2 = scrollState.maxValue
    ) {
        // When the content fits the screen or is not yet measured, maxValue is 0, and 0 >= 0 would
        // otherwise request page 2 at once.
        if (scrollState.maxValue != 0) {
            // Example: with maxValue 1200 and value 1200 the counter goes from 1 to 2. The effect
            // fires again only after value or maxValue changes, so staying at the bottom does not
            // repeat the request.
            if (scrollState.value >= (scrollState.maxValue)) {
                // The counter is raised before the call, so the request carries the new page
                // number.
                myBalanceModel.withdrawalage.value += 1
                myBalanceModel.getWithdrawalDetailsPageList(withdrawId, myBalanceModel.withdrawalage.value)
            }
        }
    }
    // The Box layers the Scaffold over the image, and the transparent containerColor lets the
    // image show through.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = R.mipmap.withdraw_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // WindowInsets(left = 0) sets every side to zero, so the Scaffold padding carries only the
        // toolbar height and no system bar insets.
        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "提现明细",
                    backVisible = true,
                    titleColor = Color(0xFF333333),
                    backColor = Color(0xFF333333),
                    rootBgColor = Color.Transparent,
                    onBackClick = { mineViewModel.navigateUp() }
                )
            },
            snackbarHost = { SnackbarHost(data) },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = 0.xfdp),
        ) {
            // This scroll state is the one the paging effect above reads.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(top = 25.xfdp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The background is drawn before clip and the inner padding comes after, so rows
                // sit 12 units inside the rounded white card.
                Column(
                    modifier = Modifier
                        .padding(start = 12.xfdp, end = 12.xfdp)
                        .fillMaxSize()
                        .background(Color.White, shape = RoundedCornerShape(8.xfdp))
                        .clip(shape = RoundedCornerShape(8.xfdp))
                        .padding(start = 12.xfdp, end = 12.xfdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The empty view also shows before the first page arrives.
                    if (myBalanceModel.withdrawalDetailsPageItem.isNotEmpty()) {
                        // Each row is wrapped in key(item), so its composition follows the item
                        // value rather than its position when pages are appended.
                        myBalanceModel.withdrawalDetailsPageItem.forEachIndexed { index, item ->
                            key(item) {
                                // A null date or source name is shown as an empty string, and size
                                // and index are passed only to decide the divider.
                                WithdrawaDetails(
                                    item.createDate ?: "",
                                    item.withdrawAmount.toString(),
                                    item.sourceTypeName ?: "",
                                    myBalanceModel.withdrawalDetailsPageItem.size,
                                    index
                                )
                            }
                        }
                    }else {
                        ItemsEmpty()
                    }
                }
            }
        }
    }
}
/**
 * Draws one record row: a circled icon, the source name above the date, and the amount on the
 * right.
 */
@Composable
fun WithdrawaDetails(createDate: String, totalAmount: String, sourceTypeName: String, itemSize: Int, index: Int) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.xfdp, bottom = 15.xfdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A 28 corner radius on a 37-unit box exceeds half the side, so the shape renders
                // as a circle. The border uses plain dp while the rest uses xfdp.
                Box(
                    modifier = Modifier
                        .size(37.xfdp)
                        .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(28.xfdp))
                        .clip(shape = RoundedCornerShape(28.xfdp))
                        .border(
                            width = 1.xfdp,
                            color = Color(0xFFEEEEEE),
                            shape = RoundedCornerShape(28.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.wx_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .width(24.xfdp)
                            .height(19.xfdp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(start = 7.xfdp)
                ) {
                    Text(
                        text = sourceTypeName,
                        color = Color(0xFF333333),
                        fontSize = 14.xfsp
                    )
                    Text(
                        text = createDate,
                        color = Color(0xFF999999),
                        fontSize = 12.xfsp
                    )
                }
            }
            // The amount is shown with a leading minus, for example "12.5" becomes "-12.5".
            Text(
                text = "-$totalAmount",
                color = Color(0xFF333333),
                fontSize = 14.xfsp
            )
        }
        // The index is zero-based. With three items, rows 0 and 1 get a divider and row 2 does
        // not.
        if (itemSize != index + 1) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.xfdp)
                    .background(color = Color(0xFFEEEEEE))
            )
        }
    }
}
