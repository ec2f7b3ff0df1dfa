/*
 * Shows the user's coupons under three status tabs (unused, used, expired), loading them page by
 * page from MyCouponViewModel and drawing each one with CouponItem. The view model holds the page
 * number, the status filter and the loaded list. The composable holds the selected tab, the chosen
 * coupon and the QR dialog flag. A tab click sets the filter, resets the page to 1 and requests
 * data. Reaching the bottom of the list requests the next page. Tapping an unused coupon either
 * opens a web page for retail coupons or shows its verification code as a QR dialog.
 */
package com.mimenex.mine.view.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.dialog.QRCodeDialog
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.view.TabItem
import com.mimenex.mine.view.order.ItemsEmpty

//我的优惠券界面
@Composable
fun MyCouponPage(
  navController: NavHostController
) {
  // hiltViewModel() returns a view model scoped to the current navigation destination, so
  // couponPage, couponType and myCouponList survive recomposition.
  val viewModel: MyCouponViewModel = hiltViewModel()
  val navActions = remember(navController) {
    NavActions(navController)
  }
  // Runs on every recomposition. navActions is remembered per navController, so the same instance
  // is passed each time unless the controller changes.
  viewModel.setupNavActions(navActions)
  // Index 0 only marks the first tab as selected. couponType is not set here, so the first load
  // sends whatever couponType the view model already holds, or "" when it is null.
  var tabCoupon by remember {
    mutableIntStateOf(0)
  }
  val dataInit by viewModel.dataInit.observeAsState()
  //选择优惠券
  var selectCoupon by remember {
    mutableStateOf<MyCouponItemMode?>(null)
  }
  var showCouponVerificationCodeDialog by remember {
    mutableStateOf(false)
  }
  val scrollState = rememberScrollState()

  // Re-runs whenever the observed dataInit changes. It loads only when the value is false, so null
  // (nothing emitted yet) and true both skip the request.
  LaunchedEffect(dataInit) {
    if (dataInit == false) {
      //初始化
      viewModel.getcouponReceiveInfo(
        viewModel.couponPage.intValue,
        viewModel.couponType ?: ""
      )
    }
  }

  //滑动触底
  LaunchedEffect(scrollState.value, scrollState.maxValue) {
    // Keyed on both scroll position and maxValue, so the check repeats when new items lengthen the
    // content. If the list fits on screen, maxValue and value are both 0, so the next page is
    // requested as soon as any items exist.
    if (viewModel.myCouponList.isNotEmpty() && scrollState.value >= scrollState.maxValue) {
      // The page is advanced before the request, e.g. from 1 to 2, so the call asks for the
      // following page.
      viewModel.couponPage.intValue += 1
      viewModel.getcouponReceiveInfo(
        viewModel.couponPage.intValue,
        viewModel.couponType ?: ""
      )
    }
  }

  // The dialog reads selectCoupon, which the click handler sets before raising the flag. Both
  // fields fall back to "" if no coupon is selected.
  if (showCouponVerificationCodeDialog) {
    QRCodeDialog(
      selectCoupon?.couponAmountStr ?: "",
      selectCoupon?.verificationCode ?: "",
      onDismissRequest = {
        showCouponVerificationCodeDialog = false
      })
  }

  val snackBarState = remember {
    SnackbarHostState()
  }
  // WindowInsets(left = 0) leaves every side at zero, so paddingValues covers only the top bar.
  // The navigation bar inset is added separately by navigationBarsPadding on the Column.
  Scaffold(
    topBar = {
      XFToolbar(
        "我的优惠券",
        backVisible = true,
        bottomSplitVisible = true,
        rootBgColor = Color.White,
        onBackClick = { viewModel.navigateUp() }
      )
    },
    snackbarHost = {
      SnackbarHost(snackBarState)
    },
    containerColor = Color.Transparent,
    contentWindowInsets = WindowInsets(left = 0.xfdp),
  ) { paddingValues ->
    Column(
      modifier = Modifier
        .navigationBarsPadding()
        .fillMaxSize()
        .padding(paddingValues)
        .background(color = Color(0xFFF8F8F8))
        .padding(start = 15.xfdp, end = 15.xfdp)
    ) {
      // Horizontal scrolling lets the tab titles extend past the screen width instead of being
      // squeezed.
      Row(
        modifier = Modifier
          .padding(top = 30.xfdp)
          .fillMaxWidth()
          .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
      ) {
        // Each tab is keyed by its title, so the titles must be distinct for each TabItem to keep
        // its identity.
        viewModel.couponTabList.forEachIndexed { index, orderTab ->
          key(orderTab) {
            // The callback receives the tapped tab's index, which becomes the new selection.
            TabItem(tabTitle = orderTab, index = index, selectedTextIndex = tabCoupon) {
              tabCoupon = it
              viewModel.couponPage.intValue = 1
              // Indices 0, 1 and 2 map to the filters "unuse", "use" and "expire". Any other index
              // leaves couponType unchanged.
              when (it) {
                0 -> {
                  viewModel.couponType = "unuse"
                }

                1 -> {
                  viewModel.couponType = "use"
                }

                2 -> {
                  viewModel.couponType = "expire"
                }
              }
              viewModel.couponPage.intValue = 1
              // Requests page 1 for the newly chosen status.
              viewModel.getcouponReceiveInfo(
                viewModel.couponPage.intValue,
                viewModel.couponType ?: ""
              )
            }
          }
        }
      }

      Column(
        modifier = Modifier
          .fillMaxSize()
          .verticalScroll(scrollState)
      ) {
        // An empty list shows ItemsEmpty, and the scroll effect above also skips loading while the
        // list is empty.
        if (viewModel.myCouponList.isNotEmpty()) {
          viewModel.myCouponList.forEach {
            // Keyed by the item object itself, so Compose matches rows by item equality across
            // list updates.
            key(it) {
              // Passes the tab's status, or "" when unset. CouponItem treats any value other than
              // "unuse" as an inactive coupon.
              CouponItem(item = it, viewModel.couponType ?: "") {
                // 判断是不是零售的优惠券，如果是零售则跳转商品详情
                if (it.isRetailCoupon()) {
                  // Retail coupons open the H5 goods detail page. goodsId and goodsType are joined
                  // onto the URL and passed as the url argument of the webview route; %26 is an
                  // encoded '&', so goodsType stays inside that argument.
                  viewModel.navigateTo(route = "screen_through_webView_page/{url}?url=" + WebViewConnect.H5_PARTS_DETAIL + it.goodsId + "%26goodsType=" + it.goodsType)
                } else if (it.verificationCode != null) {
                  // 有核销码时弹出二维码
                  selectCoupon = it
                  showCouponVerificationCodeDialog = true
                }
              }
            }
          }
        } else {
          ItemsEmpty()
        }
      }
    }
  }

}


/**
 * Draws one coupon card. The couponType parameter is the tab status, while item.couponType is the
 * kind of coupon, and the two are checked separately. The click callback fires only for the
 * "unuse" status.
 */
@Composable
fun CouponItem(item: MyCouponItemMode, couponType: String, click: () -> Unit) {
  var content by remember {
    mutableStateOf("")
  }
  // 置灰滤镜
  val imageFilter = remember {
    // Each RGB output is the plain average of the input channels and alpha is kept. For example,
    // pure red (1, 0, 0) becomes (0.333, 0.333, 0.333), a mid grey. The filter is remembered, so
    // it is built once per item.
    ColorFilter.colorMatrix(
      ColorMatrix(
        floatArrayOf(
          0.3333f, 0.3333f, 0.3333f, 0f, 0f,
          0.3333f, 0.3333f, 0.3333f, 0f, 0f,
          0.3333f, 0.3333f, 0.3333f, 0f, 0f,
          0f, 0f, 0f, 1f, 0f
        )
      )
    )
  }
  Box(
    modifier = Modifier
      .padding(
        top = 11.xfdp,
        bottom = 11.xfdp
      )
      .fillMaxWidth()
      .height(100.xfdp),

    ) {
    // Only unused coupons get the coloured background. "use", "expire" and "" are all drawn in
    // grey.
    if (couponType == "unuse") {
      Image(
        painterResource(id = R.mipmap.coupon_bg),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.fillMaxSize()
      )
    } else {
      Image(
        painterResource(id = R.mipmap.coupon_bg),
        contentDescription = null,
        colorFilter = imageFilter,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.fillMaxSize()
      )
    }

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Column(
        modifier = Modifier
          .width(116.xfdp)
          .fillMaxHeight()
          .padding(start = 8.xfdp, end = 8.xfdp),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Row {

          // These three kinds are money amounts. They get a ￥ prefix and show couponAmount at
          // 25sp, while any other kind shows couponAmountStr at 18sp.
          val isAmountCoupon = item.couponType == "CHECK_COUPON" ||
            item.couponType == "EQUITY_COUPON" ||
            item.couponType == "ORDINARY_COUPON"
          if (isAmountCoupon) {
            Text(
              text = "￥",
              modifier = Modifier.padding(top = 2.xfdp),
              fontSize = 18.xfsp,
              color = Color.White
            )
          }

          // A null value from either field is displayed as an empty string.
          val couponAmount = if (isAmountCoupon) item.couponAmount else item.couponAmountStr
          Text(
            text = couponAmount?:"",
            modifier = Modifier.padding(start = 2.xfdp),
            color = Color.White,
            fontSize = if (isAmountCoupon) 25.xfsp else 18.xfsp,
            textAlign = TextAlign.Center
          )
        }

        Box(
          modifier = Modifier
            .background(color = Color(0x4DFFFFFF), RoundedCornerShape(9.xfdp))
            .clip(RoundedCornerShape(9.xfdp))
            .padding(start = 15.xfdp, end = 15.xfdp, top = 4.xfdp, bottom = 4.xfdp)
        ) {
          // The goods name is red for unused coupons and grey for every other status.
          Text(
            text = item.goodsName?:"",
            color = if (couponType == "unuse") Color(0XFFDD3A3A) else Color(0XFF7F7F7F),
            fontSize = 10.xfsp
          )
        }
      }

      Column(
        modifier = Modifier
          .padding(start = 11.xfdp)
          .fillMaxWidth()
          .weight(1f)
          .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
      ) {
        Text(text = item.couponName?:"", color = Color(0XE6FFFFFF), fontSize = 16.xfsp)
        // For the money kinds, "到期" is appended to the expiry date. Other kinds show
        // expireDate.toString(). Either form shows "null" when expireDate is null.
        Text(
          text = if (item.couponType == "CHECK_COUPON" || item.couponType == "EQUITY_COUPON" || item.couponType == "ORDINARY_COUPON") "${item.expireDate}到期" else item.expireDate.toString(),
          color = Color(0XE6FFFFFF),
          fontSize = 11.xfsp
        )
      }
      Box(
        modifier = Modifier
          .padding(end = 18.xfdp)
          .debouncedClickable {
            // The debounced click still fires for used or expired coupons, but it reaches click()
            // only for "unuse".
            if (couponType == "unuse") {
              click()
            }
          },
        contentAlignment = Alignment.Center
      ) {
        if (couponType == "unuse") {
          Image(
            painterResource(id = R.mipmap.coupon_button),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
              .width(61.xfdp)
              .height(29.xfdp)
          )
        } else {
          Image(
            painterResource(id = R.mipmap.coupon_button),
            contentDescription = null,
            colorFilter = imageFilter,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
              .width(61.xfdp)
              .height(29.xfdp)
          )
        }
        // The label is written during composition from the status. "unuse" gives 去使用, "use" gives
        // 已使用, and any other value, including "", gives 已过期.
        content = if (couponType == "unuse") {
          "去使用"
        } else {
          if (couponType == "use") {
            "已使用"
          } else {
            "已过期"
          }
        }
        // The label is orange for unused coupons and grey otherwise, matching the greyed button
        // image behind it.
        Text(
          text = content,
          modifier = Modifier.padding(bottom = 3.xfdp),
          fontSize = 12.xfsp,
          color = if (couponType == "unuse") Color(0xFFF83600) else Color(0XFF7F7F7F)
        )
      }
    }
  }
}
