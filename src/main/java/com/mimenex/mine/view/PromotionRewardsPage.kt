/*
 * Builds the promotion rewards screen in Compose. A grey full-screen Box draws a background image
 * over its top 40%, and a transparent Scaffold with a white toolbar sits on top of it. Data comes
 * from PromotionRewardsViewMode: its dataInit LiveData triggers a single load, and the fields of
 * promotionRewardsData fill the total, withdrawn, pending and recommendation sections. Navigation
 * goes through MineViewModel, which receives a NavActions wrapper on each composition before back
 * and row clicks are forwarded to it as ViewModelAction values. TextTitle and RecommendedDetails
 * are stateless helpers that only lay out the values passed to them.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.viewmodel.ViewModelAction
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.PromotionRewardsViewMode

/**
 * 推广奖励页面
 * */
@Composable
fun PromotionRewardsPage(navController: NavHostController) {
    // Two Hilt view models with split roles: MineViewModel handles navigation and
    // PromotionRewardsViewMode holds the rewards data.
    val viewModel = hiltViewModel<MineViewModel>()
    val viewMode = hiltViewModel<PromotionRewardsViewMode>()
    // Keyed on navController, so the wrapper is rebuilt only when a different controller is passed
    // in.
    val mNavActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition rather than inside an effect, so the toolbar and row clicks
    // below always reach a view model that already has these actions.
    viewModel.setupNavActions(mNavActions)
    // observeAsState yields null until the LiveData first emits.
    val dataInit by viewMode.dataInit.observeAsState()
    val backgroundColor = Color(0xFFF2F2F2)
    val snackBarState = remember { SnackbarHostState() }
    /**
     * 数据初始化
     * */
    LaunchedEffect(key1 = dataInit){
        // The load is requested only when dataInit is exactly false; null (no emission yet) and
        // true both skip it. The effect is keyed on dataInit, so it runs again whenever that value
        // changes.
        if(dataInit==false) viewMode.getPromotionRewards()
    }
    Box (modifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)) {
        // Drawn first so the Scaffold paints over it; FillBounds stretches the image to full width
        // and 40% of the height without keeping its aspect ratio.
        Image(painter = painterResource(id = R.mipmap.promotion_bg), contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.4f), contentScale = ContentScale.FillBounds)
        // Zero content insets and a transparent container let the background image show behind the
        // toolbar and content. The snackbar host is wired up, but nothing in this page shows a
        // message.
        Scaffold(
            contentWindowInsets = WindowInsets(0.xfdp),
            topBar = {
                XFToolbar(titleText = "推广奖励",
                    rootBgColor = Color.Transparent,
                    backVisible = true,
                    titleColor = Color.White,
                    onBackClick = { viewModel.onActionNavigation(ViewModelAction.BackAction)},
                    backSrc = com.mimenex.base.R.drawable.xf_icon_back_white,
                    backColor = Color.White)
            },
            containerColor = Color.Transparent,
            snackbarHost = {
                SnackbarHost(hostState = snackBarState)
            }
        ) { innerPadding->

            Column(modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)) {
                // Holds the total, the commission card and the recommendation card, all centred
                // horizontally.
                Column(modifier = Modifier
                    .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(50.xfdp))
                    // promotionRewardsData is read directly from the view model. Every section
                    // that uses it, labels included, is skipped while it is null, so only the
                    // backgrounds and cards show until data arrives.
                    viewMode.promotionRewardsData?.apply {
                           TextTitle(totalAward,28.xfsp,"累计收益（元）",16.xfdp, Color.White)
                    }

                    //提成
                    Box (modifier = Modifier
                        .padding(start = 15.xfdp, end = 15.xfdp, top = 26.xfdp)
                        .fillMaxWidth()
                        .height(96.xfdp)) {
                        // The card image fills the 96dp Box and sits behind the Row.
                        Image(painter = painterResource(id = R.mipmap.rewards_bg), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                        // Both columns use weight(1f), so withdrawn and pending each take half the
                        // card width.
                        Row(modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween) {
                            //已提现
                            Column(modifier = Modifier
                                .fillMaxSize()
                                .weight(1f), verticalArrangement = Arrangement.Center) {
                                viewMode.promotionRewardsData?.apply {
                                    TextTitle(alreadyAward,24.xfsp,"已提现(元)",12.xfdp, Color(0xFF333333))
                                }
                            }

                            //待入账
                            Column(modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),verticalArrangement = Arrangement.Center) {
                                 viewMode.promotionRewardsData?.apply {
                                     TextTitle(toBeCredited,24.xfsp,"待入账(元)",12.xfdp, Color(0xFF333333))
                                 }
                            }
                        }
                    }

                    // The white rounded background comes before the inner padding, so the card
                    // spans the full padded width while the rows start 15dp in from the left and
                    // stop 12dp from the right.
                    Box (
                        modifier = Modifier
                        .padding(start = 15.xfdp, end = 15.xfdp, top = 10.xfdp)
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(8.xfdp)
                        )
                        .clip(shape = RoundedCornerShape(8.xfdp))
                        .padding(start = 15.xfdp, end = 12.xfdp)) {
                        Column (modifier = Modifier.fillMaxWidth()) {
                            viewMode.promotionRewardsData?.apply {
                                // orderNum is shown as the "+" count, and recommendAmount is shown
                                // as the amount on the right.
                                RecommendedDetails(R.mipmap.tjds_icon,"已推荐单数",recommendAmount,orderNum) {
                                    viewModel.onActionNavigation(ViewModelAction.RecommendOrderClick)
                                }
                            }

                            // Separates the order row from the member row. It is drawn even when
                            // no data is present.
                            HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                            viewMode.promotionRewardsData?.apply {
                                // Passes the same recommendAmount as the order row; only the count
                                // differs, here mbrNum.
                                RecommendedDetails(R.mipmap.tjrs_icon,"已推荐人数",recommendAmount,viewMode.promotionRewardsData!!.mbrNum) {
                                    viewModel.onActionNavigation(ViewModelAction.RecommendMemberClick)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 标题
 * */
@Composable
fun TextTitle(money:String, moneySize: TextUnit, title:String, titleTop: Dp, textColor:Color) {
    // Shows the amount above its label, both centred across the full width. titleTop sets the gap
    // between them, and the label size is fixed at 14sp whatever moneySize is.
    Column {
        Text(text = money, modifier = Modifier.fillMaxWidth(), fontSize = moneySize, color = textColor, textAlign = TextAlign.Center)
        Text(text = title, modifier = Modifier
            .padding(top = titleTop)
            .fillMaxWidth(), fontSize = 14.xfsp, color = textColor, textAlign = TextAlign.Center)
    }
}

/**
 * 推荐明细
 * */
@Composable
fun RecommendedDetails(titleImage:Int, title: String, money: String, num: String, itemClick: () -> Unit) {
    // Every detail row is a fixed 76dp high.
    val modifier = Modifier
        .fillMaxWidth()
        .height(76.xfdp)
    // The whole row is one debounced click target. SpaceBetween pushes the icon, title and count
    // to the left and the amount and arrow icon to the right.
    Row(
        modifier = modifier.debouncedClickable { itemClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = titleImage), contentDescription = null,
                modifier = Modifier.size(40.xfdp), contentScale = ContentScale.FillBounds)
            Text(text = title, modifier = Modifier.padding(start = 10.xfdp,end= 5.xfdp), fontSize = 14.xfsp, color = Color(0xFF333333), textAlign = TextAlign.Center)
            // Plain string concatenation with no number formatting, so a num of "5" displays as
            // "+5".
            Text(text = "+"+num, fontSize = 14.xfsp, color = Color(0xFFE60012), textAlign = TextAlign.Center)
        }
        Row (verticalAlignment = Alignment.CenterVertically){
            // The amount is shown exactly as the string passed in, in the same red as the count.
            Text(text = money, modifier = Modifier.padding(end = 7.xfdp), fontSize = 18.xfsp, color = Color(0xFFE60012), textAlign = TextAlign.Center)
            Image(painter = painterResource(id = R.mipmap.rewards_icon), contentDescription = null,
                modifier = Modifier.size(16.xfdp), contentScale = ContentScale.FillBounds)
        }
    }
}
