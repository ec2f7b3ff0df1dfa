/*
 * Shows a scrollable list of sales promotions as cards and opens a web page for the card the user
 * taps. SalesPromotionPage gets two Hilt view models: SalesPromotionViewMode supplies the list and
 * its load flag, and ShoppingMallViewModel handles back and forward navigation. Loading starts
 * from a LaunchedEffect the first time the load flag reads false. Each card is drawn by
 * SalesPromotion, which passes back only its index, and the page turns that index into a web view
 * route.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.model.SalesPromotionListMode
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.SalesPromotionViewMode
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

@Composable
fun SalesPromotionPage(navController: NavHostController) {
    val salesPromotionViewMode: SalesPromotionViewMode = hiltViewModel()
    val shoppingMallViewModel: ShoppingMallViewModel = hiltViewModel()
    // This runs on every recomposition, but remember keyed on navController keeps the same
    // NavActions instance until the controller itself changes.
    shoppingMallViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    val snackBarState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    // Before the LiveData emits, this value is null, not false.
    val dataInit by salesPromotionViewMode.dataInit.observeAsState()
    // The effect restarts each time dataInit changes, and getpromo runs only when the value is
    // exactly false. A null value or true skips it, so a screen that was already loaded does not
    // fetch again.
    LaunchedEffect(dataInit) {
        if (dataInit == false) {
            salesPromotionViewMode.getpromo()
        }
    }

    Scaffold(
        topBar = {
            // 标题
            XFToolbar(
                title = "促销活动",
                showBack = true,
                backgroundColor = Color(0xFFFFFFFF),
                onBackClick = {
                    shoppingMallViewModel.navigateUp()
                })
        },
        snackbarHost = { SnackbarHost(snackBarState) },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(getXfdp(0))
    ) {
        // The modifier order matters: the scaffold inset padding comes before scrolling, the grey
        // background is drawn inside the scroll area, and the 15 horizontal inset sits inside that
        // background.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .verticalScroll(scrollState)
                .background(Color(0xFFF8F8F8))
                .padding(start = getXfdp(15), end = getXfdp(15)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list shows the ItemEmpty placeholder instead of cards.
            if (salesPromotionViewMode.salesList.isNotEmpty()) {
                // Each card is wrapped in key(item), so composition state follows the item's
                // equality rather than its position in the list.
                salesPromotionViewMode.salesList.forEachIndexed { index, item ->
                    key(item) {
                        // The callback gets the index back and looks up promoId in the list when
                        // the click happens. The route is the ShoppingWebView route followed by
                        // ?url=, H5_PROMOTION_DETAIL and the promoId appended directly, so promoId
                        // 42 gives ...?url=<detail base>42.
                        SalesPromotion(salesPromotionViewMode.salesList[index], index) { jp ->
                            shoppingMallViewModel.navigateTo(DestShoppingMall.ShoppingWebView.route + "?url=${WebViewConnect.H5_PROMOTION_DETAIL}${salesPromotionViewMode.salesList[jp].promoId}")
                        }
                    }
                }
            } else {
                ItemEmpty()
            }
        }
    }
}


/**
 * One card, with an image on the left and a text column on the right. Clicks report the card's
 * list index rather than the item.
 */
@Composable
fun SalesPromotion(item: SalesPromotionListMode, index: Int, click: (Int) -> Unit) {
    // Because clickable comes first, the outer 10 vertical padding that spaces the cards is also
    // tappable. Background and clip use the same 8 corner radius, and the last padding insets the
    // content inside the white area.
    Row(
        modifier = Modifier
            .debouncedClickable { click(index) }
            .padding(top = getXfdp(10), bottom = getXfdp(10))
            .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(getXfdp(8)))
            .clip(RoundedCornerShape(getXfdp(8)))
            .padding(
                start = getXfdp(12),
                top = getXfdp(16),
                end = getXfdp(12),
                bottom = getXfdp(16)
            )
    ) {
        // FillBounds stretches the image to the 115 square whatever its aspect ratio.
        AsyncImage(
            model = item.imgUrl1,
            contentDescription = null,
            modifier = Modifier
                .width(getXfdp(115))
                .height(getXfdp(115)),
            contentScale = ContentScale.FillBounds
        )
        // The fixed 115 height matches the image, so SpaceBetween keeps the name and remark at the
        // top and the time row at the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(getXfdp(115))
                .padding(start = getXfdp(10)),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                // A null name or remark is shown as an empty string.
                Text(
                    text = item.promoName ?: "",
                    color = Color(0xFF333333),
                    fontSize = getXfsp(14)
                )
                Text(
                    text = item.remark ?: "",
                    modifier = Modifier.padding(top = getXfdp(5)),
                    color = Color(0xFF999999),
                    fontSize = getXfsp(12)
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The decorative 10×10 icon has no content description, so accessibility services
                // skip it.
                Image(
                    painter = painterResource(R.mipmap.sales_promotion_time),
                    contentDescription = null,
                    modifier = Modifier
                        .width(getXfdp(10))
                        .height(getXfdp(10)),
                    contentScale = ContentScale.FillBounds
                )
                // Start and end are joined with a tilde and no spaces, so "A" and "B" show as
                // "A~B".
                Text(
                    text = item.startTime + "~" + item.endTime,
                    modifier = Modifier.padding(start = getXfdp(5)),
                    color = Color(0xFF999999),
                    fontSize = getXfsp(12)
                )
            }
        }
    }
}
