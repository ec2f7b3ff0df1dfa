/*
 * Renders a coupon-center screen that lists coupons from CardRollCenterViewMode, loads further
 * pages when scrolled to the bottom, and lets the user claim a coupon by tapping its row.
 * CardRollCenterPage owns the scroll state and the index of the last tapped row. ItemCardRoll
 * reports a tap through its callback, and the page then raises the view model's loading flag and
 * calls receiveCoupon. The claim result arrives through the cardRollData LiveData, where an effect
 * shows a snackbar and, on success, marks the remembered row as received.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.model.CardRollCenterItemMode
import com.mimenex.shoppingMall.viewmodel.CardRollCenterViewMode
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

@Composable
fun CardRollCenterPage(navController: NavHostController) {
    // setupNavActions runs on every recomposition of this page, but NavActions is remembered per
    // navController, so the same instance is passed each time.
    val unifyViewModel: ShoppingMallViewModel = hiltViewModel()
    val navActions = remember(navController) { NavActions(navController) }
    unifyViewModel.setupNavActions(navActions)
    val snackBarState = remember {
        SnackbarHostState()
    }
    var cardRollViewMode = hiltViewModel<CardRollCenterViewMode>()
    val stateScroll = rememberScrollState()
    val cardRollData = cardRollViewMode.cardRollData.observeAsState()
    // Index of the row whose claim is in flight. The result effect reads it, so a second tap
    // before the first result arrives sends the update to the newer row.
    var cardRollTextIndex by remember { mutableIntStateOf(0) }
    CustomLoading(
        cardRollViewMode.isLoading,
        text = cardRollViewMode.titleLoading.value
    )
    // 监听分页加载
    LaunchedEffect(stateScroll.value,stateScroll.maxValue) {
        // The effect restarts whenever the scroll position or its maximum changes, and the bottom
        // is reached when value equals maxValue. If the content fits the viewport, maxValue is 0,
        // so 0 >= 0 requests the next page as soon as the list has items.
        val scrollValue = stateScroll.value
        val maxstate = stateScroll.maxValue
        // Returning on an empty list means an empty first result never triggers further page
        // requests.
        if (cardRollViewMode.cardRollList.size == 0) return@LaunchedEffect
        if (scrollValue >= maxstate) {
            // 到底了，加载下一页数据
            cardRollViewMode.isLoading.value = true
            cardRollViewMode.titleLoading.value = "查询中..."
            // The page number is raised before getCoupon, for example from 1 to 2. The effect
            // fires again only after one of the scroll keys changes.
            cardRollViewMode.cardRollPage.value = cardRollViewMode.cardRollPage.value + 1
            cardRollViewMode.getCoupon()
        }
    }
    //领取回调
    LaunchedEffect(cardRollData.value) {

        // The effect is keyed on the result object and runs once per newly emitted value. A null
        // value means no claim result has arrived yet.
        if (cardRollData.value != null) {

            unifyViewModel.changeStateToast(false)

            if (cardRollData.value != null && !cardRollData.value!!.success) {
                // A failed claim shows the error message from the result, or a fixed fallback text
                // when it has none. showSnackbar suspends inside this effect until the snackbar is
                // dismissed.
                snackBarState.showSnackbar(
                    message =
                        cardRollData.value!!.error?.errorMessage ?: "领取失败"
                )
            } else {
                // A couponId of "-1" still shows the success snackbar but leaves the row unmarked.
                if(cardRollData.value!!.data?.couponId!="-1"){
                    // A copy with receiveStatus 1 is stored back at the remembered index,
                    // replacing the object rather than mutating it, so key(item) for that row sees
                    // a new key.
                    var cardRollItem = cardRollViewMode.cardRollList[cardRollTextIndex].copy()
                    cardRollItem.receiveStatus = 1
                    cardRollViewMode.cardRollList[cardRollTextIndex] = cardRollItem
                }
                snackBarState.showSnackbar(
                    message =
                        "领取成功"
                )
            }
        }

    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color(0xFFFFFFFF))
    ) {
        // The background image is stretched with FillBounds behind the transparent Scaffold and
        // toolbar.
        Image(
            painter = painterResource(R.mipmap.card_roll_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "领券中心",
                    titleColor = Color.White,
                    backVisible = true,
                    backSrc = com.mimenex.base.R.drawable.xf_icon_back_white,
                    backColor = Color.White,
                    onBackClick = {
                        unifyViewModel.navigateUp()
                    },
                    rootBgColor = Color.Transparent
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackBarState)
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(
                left = 0.getXfdp()
            )
        ) {
            // This Column carries stateScroll, the same state the paging effect watches.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(stateScroll)
                    .padding(it)
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = 70.getXfdp())
                        .fillMaxSize()

                ) {
                    if (cardRollViewMode.cardRollList.size > 0) {
                        cardRollViewMode.cardRollList.forEachIndexed { index, item ->
                            key(item) {
                                // The lambda's index shadows the one from forEachIndexed. It is
                                // the value ItemCardRoll passes back, which is the same row
                                // position.
                                ItemCardRoll(item, index) { index ->
                                    cardRollTextIndex = index
                                    cardRollViewMode.isLoading.value = true
                                    cardRollViewMode.titleLoading.value = "领取中..."

                                    // A null couponId is sent as an empty string.
                                    cardRollViewMode.receiveCoupon(
                                        item.couponId?:""
                                    )
                                }
                            }
                        }
                    } else {
                        ItemEmpty()
                    }
                }
            }
        }
    }
}


/**
 * Draws one coupon row as an opened or closed image, with the amount and goods name laid over it
 * at fixed offsets, and reports its index on tap unless the coupon is already received.
 */
@Composable
fun ItemCardRoll(item: CardRollCenterItemMode, index: Int, itemClick: (Int) -> Unit) {


    Box(
        modifier = Modifier
            .padding(top = 20.getXfdp())
            .debouncedClickable(
                onClick = {
                    if (item.receiveStatus == 1) {
                        // Received rows swallow the tap, so a claimed coupon cannot be requested
                        // again from this row.
                        return@debouncedClickable
                    }
                    itemClick(index)
                }
            )
            .fillMaxWidth()
            .height(65.getXfdp())
            .padding(start = 15.getXfdp(),end= 15.getXfdp())
    ) {
        Image(
            painter = painterResource(if (item.receiveStatus == 1) R.mipmap.card_roll_open else R.mipmap.card_roll_close),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The amount text is white on the opened image and red on the closed one, and is empty
        // when couponAmount is null.
        Text(
            text =  item.couponAmount?:"",
            modifier = Modifier
                .padding(start = 54.getXfdp(), top = 20.getXfdp())
                .width(80.getXfdp()),
            color = if (item.receiveStatus == 1) Color(0xFFFFFFFF) else Color(0xFFDF3D25),
            fontSize = 25.getXfsp()
        )
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The goods name is centred vertically by the enclosing full-height Box and starts 188
            // getXfdp units from the row's padded left edge.
            Text(
                text = item.goodsName?:"",
                modifier = Modifier
                    .padding(start = 188.getXfdp())
                    .width(52.getXfdp()),
                color = Color(0xFFFFFFFF),
                fontSize = (13).getXfsp()
            )
        }
    }
}
