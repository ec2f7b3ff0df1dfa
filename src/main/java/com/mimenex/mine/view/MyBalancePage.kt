/*
 * Renders a balance screen: a card of balance figures with a withdraw button, and under it a
 * tabbed, paged list of withdraw records. MyBalancePage gets two Hilt view models. MineViewModel
 * handles navigation and the actions passed to it. MyBalanceModel holds the balance items, tabs,
 * selected tab, withdraw type, page number and loaded records. One ScrollState drives the whole
 * page's scrolling and the load of the next page, so records build up in accountBalanceItem until
 * a tab click clears them. MyBalance, TabItem and myBalanceList are stateless pieces that report
 * clicks by index back to the page.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.view.order.ItemsEmpty
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.MyBalanceModel
import kotlinx.coroutines.launch

@Composable
fun MyBalancePage(
    navController: NavHostController,
) {

    // hiltViewModel scopes this instance to the current navigation back-stack entry, so it
    // survives recomposition and is reused by the navigation and action calls below.
    val mineViewModel = hiltViewModel<MineViewModel>()

    // This call runs on every recomposition, but remember keyed on navController hands over the
    // same NavActions each time. A new one is built only when a different controller is passed in.
    mineViewModel.setupNavActions(remember(navController) {
        NavActions(navController)
    })

    // The snackbar state is shared between the Scaffold's SnackbarHost and the withdraw action, so
    // messages from that action appear on this screen.
    val snackbarState = remember { SnackbarHostState() }

    val myBalanceModel = hiltViewModel<MyBalanceModel>()
    // This one state backs the page Column's verticalScroll and also feeds the paging effect
    // below. The records are laid out inside that Column, not in a lazy list.
    val scroll = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Load the next page once the list is scrolled to the bottom
    LaunchedEffect(scroll.value , scroll.maxValue) {
        // The maxValue check stops a load when the content fits on screen and both values are 0.
        // Example: maxValue 800 and value 800 move itempage from 1 to 2 and request page 2 for the
        // current type. Once more rows arrive, maxValue grows past value, and nothing more loads
        // until the user scrolls down again.
        if (scroll.maxValue != 0 && scroll.value >= scroll.maxValue){
            myBalanceModel.itempage.value += 1
            myBalanceModel.getmemberBalanceWithdraw(myBalanceModel.withdrawType.value , myBalanceModel.itempage.value)
        }
    }

    // The model's onResume is called on each lifecycle resume while this page is in composition.
    DisposableLifecycleCallbacks(onResume = myBalanceModel::onResume)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // The background image sits under the Scaffold, which is transparent (containerColor and
        // rootBgColor), so the image shows behind the toolbar and content.
        Image(
            painter = painterResource(id = R.mipmap.withdraw_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // WindowInsets with only left given has every side at zero, so the content padding passed
        // as it carries only the top bar's height. The bottom system bar is handled by
        // navigationBarsPadding on the outer Box.
        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "我的余额",
                    titleColor = Color(0xFF333333),
                    backVisible = true,
                    backColor = Color(0xFF333333),
                    rootBgColor = Color.Transparent,
                    onBackClick = mineViewModel::navigateUp
                )
            },
            snackbarHost = {
                SnackbarHost(snackbarState)
            },
            contentWindowInsets = WindowInsets(left = 0.xfdp),
            containerColor = Color.Transparent
        ) {
            // Everything below the toolbar scrolls as one unit through the shared scroll state,
            // after an extra 50 xfdp gap under the bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(top = 50.xfdp)
                    .verticalScroll(scroll)
            ) {
                // This Box stacks two layers. The card is 180 xfdp tall from the top, and the
                // white record panel starts at top padding 170. The panel is drawn later, so it
                // covers the card's last 10 xfdp.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 30.xfdp)
                ) {

                    // The card's children also overlap, as Box children do. The grid starts 50
                    // xfdp down and the withdraw button 115 xfdp down, both over the card image.
                    Box(
                        modifier = Modifier
                            .padding(start = 15.xfdp, end = 15.xfdp)
                            .fillMaxWidth()
                            .height(180.xfdp)
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.yue_box),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        // Three fixed columns, so balance items wrap into rows of three. The item
                        // count comes straight from balanceitemList.size, and items are read by
                        // position.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier.fillMaxWidth().heightIn(max = 180.xfdp).padding(start = 12.xfdp, top = 50.xfdp, end = 12.xfdp),
                            verticalArrangement = Arrangement.spacedBy(10.xfdp),
                            horizontalArrangement = Arrangement.spacedBy(20.xfdp),
                        ) {
                            items(myBalanceModel.balanceitemList.size) { item ->
                                MyBalance(
                                    myBalanceModel.balanceitemList[item].numtext,
                                    myBalanceModel.balanceitemList[item].nametext
                                )
                            }
                        }
                        // The button spans 115 to 155 xfdp inside the 180 xfdp card, which keeps
                        // it clear of the panel's overlap. The click builds the withdraw action
                        // from both models, the scope and the snackbar state, then calls the
                        // returned function with no arguments.
                        Box(
                            modifier = Modifier
                                .padding(start = 17.xfdp, top = 115.xfdp, end = 17.xfdp)
                                .fillMaxWidth()
                                .height(40.xfdp)
                                .debouncedClickable {
                                    // The scope comes from rememberCoroutineScope, so any
                                    // coroutine the action starts is cancelled when this page
                                    // leaves composition.
                                    MyBalanceWithdrawAction(myBalanceModel, mineViewModel, scope, snackbarState)()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.my_balance_bt02),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            Text(
                                text = "立即提现",
                                color = Color(0xFFE2202B),
                                fontSize = 15.xfsp
                            )
                        }
                    }
                    Column(
                        Modifier
                            .padding(start = 15.xfdp, top = 170.xfdp, end = 15.xfdp)
                            .fillMaxSize()
                            .background(Color(0xFFFFFFFF))
                    ) {
                        // The tab strip sits over a 60 xfdp background image. Its Row scrolls
                        // sideways on its own remembered state, separate from the page scroll.
                        Box(
                            modifier = Modifier
                                .padding(start = 10.xfdp, top = 15.xfdp, end = 10.xfdp)
                                .fillMaxWidth()
                                .height(60.xfdp), contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.my_balance_bt01),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .horizontalScroll(rememberScrollState())
                            ) {
                                // key(mode) ties each tab's composition to its list element, not
                                // its position. TabItem marks a tab selected by comparing its
                                // index with myBalanceTabIndex.
                                myBalanceModel.mbrTabList.forEachIndexed { index, mode ->
                                    key(mode) {
                                        TabItem(
                                            tabTitle = mode.name,
                                            index,
                                            myBalanceModel.myBalanceTabIndex.value
                                        ) {
                                            // The tab's id is the withdraw type. Type 1, which the
                                            // withdraw button and the amount column treat
                                            // differently from the others, is the first tab.
                                            myBalanceModel.withdrawType.value = mode.id
                                            // The order matters. The new type is stored before the
                                            // request so later paging uses it, and old rows are
                                            // cleared so records of two types never mix. The page
                                            // resets to 1 so the request starts fresh, and the
                                            // selected index changes last, from the index TabItem
                                            // reports.
                                            myBalanceModel.accountBalanceItem.clear()
                                            myBalanceModel.itempage.value = 1
                                            myBalanceModel.getmemberBalanceWithdraw(
                                                mode.id,
                                                myBalanceModel.itempage.value
                                            )
                                            myBalanceModel.myBalanceTabIndex.value = it
                                        }
                                    }
                                }
                            }
                        }

                        // The header columns use weights 1 : 1.5 : 1, so they take 2/7, 3/7 and
                        // 2/7 of the row width.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.xfdp, end = 10.xfdp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                text = "单号",
                                color = Color(0xFF333333),
                                fontSize = 15.xfsp,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                modifier = Modifier.fillMaxWidth().weight(1.5f),
                                text = "时间",
                                color = Color(0xFF333333),
                                fontSize = 15.xfsp,
                                textAlign = TextAlign.Center
                            )
                            Text(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                text = "金额",
                                color = Color(0xFF333333),
                                fontSize = 15.xfsp,
                                textAlign = TextAlign.Center
                            )
                        }
                        // A 1 xfdp grey divider, inset 27 xfdp on each side, between the header
                        // and the records.
                        Spacer(
                            Modifier
                                .padding(start = 27.xfdp, top = 12.xfdp, end = 27.xfdp)
                                .fillMaxWidth()
                                .height(1.xfdp)
                                .background(Color(0xFFEEEEEE))
                        )
                        // Records go into a plain Column so they scroll with the page. That is
                        // what lets the shared scroll state tell when the end is reached.
                        Column(
                            modifier = Modifier
                                .padding(top = 15.xfdp)
                                .fillMaxSize()
                        ) {
                            // An empty list, such as right after a tab click clears it, shows the
                            // empty placeholder plus 25 xfdp of space until rows arrive.
                            if (myBalanceModel.accountBalanceItem.isNotEmpty()) {
                                myBalanceModel.accountBalanceItem.forEachIndexed { index, item ->
                                    key(item) {
                                        // key(item) keeps each row's composition with its record
                                        // when the list changes. The amount is remainAmount only
                                        // when withdrawType is 1 and totalAmount for every other
                                        // type. The row click passes the row's index to the detail
                                        // action built from both models.
                                        myBalanceList(
                                            item.withdrawNo,
                                            item.createDate,
                                            if (myBalanceModel.withdrawType.value == 1) item.remainAmount else item.totalAmount,
                                            index
                                        ) {
                                            MyBalanceDetailAction(myBalanceModel, mineViewModel)(it)
                                        }
                                    }
                                }
                            } else {
                                ItemsEmpty()
                                Spacer(modifier = Modifier.height(25.xfdp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one balance figure with its label above it; an empty numtext shows as "0".
 */
@Composable
fun MyBalance(numtext: String, nametext: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = nametext,
            color = Color(0xFFFFFFFF),
            fontSize = 12.xfsp
        )
        Text(
            text = if (numtext != "") numtext else  "0",
            modifier = Modifier.padding(5.xfdp),
            color = Color(0xFFFFFFFF),
            fontSize = 21.xfsp
        )
    }
}

/**
 * Draws one tab title, with a small indicator image under it when index equals selectedTextIndex.
 * A click reports the tab's index, not its id, and the caller maps the index back to an id.
 * Selected tabs use darker text, 18 sp-scaled size and SemiBold, and the others 15 with normal
 * weight.
 */
@Composable
fun TabItem(
    tabTitle: String,
    index: Int,
    selectedTextIndex: Int,
    click: (Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val isSelected = selectedTextIndex == index
        Text(
            text = tabTitle,
            modifier = Modifier
                .padding(start = 20.xfdp, end = 20.xfdp, bottom = 7.xfdp)
                .debouncedClickable {
                    click(index)
                },
            color = Color(if (isSelected) 0xFF333333 else 0xFF999999),
            fontSize = if (isSelected) 18.xfsp else 15.xfsp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
        )
        if (isSelected) {
            Image(
                painter = painterResource(id = R.mipmap.my_tab_bg),
                contentDescription = null,
                modifier = Modifier
                    .width(13.xfdp)
                    .height(4.xfdp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Draws one record row, with the number and date at weight 1.2 each and the amount at weight 1,
 * and reports index on click. The clickable comes before the padding in the modifier chain, so the
 * 25 xfdp bottom padding is also part of the tap area.
 */
@Composable
fun myBalanceList(withdrawNo: String, createDate: String, amount: String, index: Int,click: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable {
                click(index)
            }
            .padding(start = 15.xfdp, end = 15.xfdp, bottom = 25.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = withdrawNo,
            modifier = Modifier.fillMaxWidth().weight(1.2f),
            color = Color(0xFF333333),
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center
        )
        Text(
            text = createDate,
            modifier = Modifier.fillMaxWidth().weight(1.2f),
            color = Color(0xFF999999),
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center
            )
        // The amount string is shown as given, with a yuan sign in front. No number formatting
        // happens here.
        Text(
            text = "￥$amount",
            modifier = Modifier.fillMaxWidth().weight(1f),
            color = Color(0xFFE2202B),
            fontSize = 14.xfsp,
            textAlign = TextAlign.Center
        )
    }
}
