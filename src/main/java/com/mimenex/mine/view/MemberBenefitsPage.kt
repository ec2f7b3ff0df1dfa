/*
 * Shows member level cards in a horizontal pager, with the coupons of the level currently on
 * screen listed below them, and lets the user claim a coupon only while the shown card is at or
 * before the starting card. MemberBenefitsPage observes MemberBenefitsModel's LiveData for the
 * first load, claim messages and the result of the benefits request, and sends back navigation
 * through MineViewModel. card writes the pager's current page into the model's cardPages, which
 * the page reads to choose the coupon list. initialPages serves as both the pager's starting page
 * and the claim limit, and coupon reports a click with its index only when isReceive is 0.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.model.Coupon
import com.mimenex.mine.model.Level
import com.mimenex.mine.viewmodel.MemberBenefitsModel
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.launch

@Composable
fun MemberBenefitsPage(navController: NavHostController) {
    val showState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val mineViewModel: MineViewModel = hiltViewModel()
    val viewModel: MemberBenefitsModel = hiltViewModel()
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, but NavActions is remembered per navController, so the same
    // instance is passed each time until the controller changes.
    mineViewModel.setupNavActions(navActions)
    val memberBenefitsData by viewModel.memberBenefitsData.observeAsState()
    // 领取提示信息
    val isNotInPollingState by viewModel.reminderInformation.observeAsState()
    val dataInit by viewModel.dataInit.observeAsState()
    // 获取作用域协程
    val coroutineScope = rememberCoroutineScope()

    // Shows a loading overlay driven by the model's isLoading while a claim is in progress.
    CustomLoading(viewModel.isLoading, text = "领取中...")

    // 监听领取弹窗
    LaunchedEffect(isNotInPollingState) {
        isNotInPollingState?.let { message->
            if ( message!="") {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the
                // message is cleared only after it has been shown.
                showState.showSnackbar(message = message)
                viewModel.reminderInformationData.value=""
            }
        }
    }
    // 监听刷新数据
    LaunchedEffect(dataInit) {
        // A null value, before the LiveData first emits, does not start the request; only an
        // explicit false does.
        if (dataInit == false) {
            viewModel.getMbrEquitiesInfo()
        }
    }
    // 监听页面顶部响应状态
    LaunchedEffect(memberBenefitsData) {
        memberBenefitsData?.let { data ->
            mineViewModel.changeStateToast(false)
            if (!data.success) {
                // 处理错误情况
                val errorMessage = data.error?.errorMessage ?: context.getString(com.mimenex.base.R.string.getInfoFailed)
                showState.showSnackbar(message = errorMessage)
            }
        }
    }
    Box(modifier = Modifier
        .navigationBarsPadding()
        .fillMaxSize()) {
        // Full-size background drawn beneath the Scaffold, whose container colour is transparent
        // so this image shows through.
        Image(
            painter = painterResource(R.mipmap.mine_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "会员权益",
                    titleColor = Color(0xFF333333),
                    backColor = Color(0xFF333333),
                    rootBgColor = Color.Transparent,
                    backVisible = true,
                    onBackClick = { mineViewModel.navigateUp() }
                )
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = showState
                )
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = 0.xfdp)
        ) {  innerPadding ->
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(top = 45.xfdp)) {
                // The pager is composed only once levels exist, so rememberPagerState is created
                // with a real initialPages and page count.
                if(!viewModel.memberBenefitsList.isEmpty()){
                    card(viewModel,viewModel.memberBenefitsList,viewModel.initialPages.value)
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.xfdp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.mipmap.member_x1),
                        contentDescription = null,
                        modifier = Modifier
                            .width(68.xfdp)
                            .height(1.xfdp),
                        contentScale = ContentScale.FillBounds,
                    )
                    Text(
                        text = "银星精选特权",
                        modifier = Modifier.padding(start = 10.xfdp, end = 10.xfdp),
                        color = Color(0xFF8C6530),
                        fontSize = 16.xfsp,
                    )
                    Image(
                        painter = painterResource(R.mipmap.member_x2),
                        contentDescription = null,
                        modifier = Modifier
                            .width(68.xfdp)
                            .height(1.xfdp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                // 列表数据
                if(!viewModel.memberBenefitsList.isEmpty()){
                    // Picks the coupons of the card now shown in the pager; for example, with
                    // three levels and cardPages at 2, the third level's coupons are listed, and a
                    // null couponList lists none.
                    viewModel.memberBenefitsList[viewModel.cardPages.value].couponList?.forEachIndexed { index, item ->
                        key(item){
                            coupon(item,index, itemClick = {
                                if(viewModel.cardPages.value<=viewModel.initialPages.value){
                                    viewModel.receiveCoupon(item.couponId,index)
                                }else{
                                    // showSnackbar is a suspend function and the click callback is
                                    // not a coroutine, so it runs in the remembered scope.
                                    coroutineScope.launch {
                                        showState.showSnackbar(message = "暂不符合领取条件请继续努力")
                                    }
                                }

                            })
                        }
                    }
                }


            }
        }
    }
}

// 卡片
@Composable
fun card(memberBenefitsModel: MemberBenefitsModel, cardlist: List<Level>,initialPages:Int){

    // initialPage is used only when the state is first created; later changes to initialPages do
    // not move the pager.
    val pagerState = rememberPagerState(
        initialPage = initialPages,
        pageCount = { cardlist.size }
    )

    // 监听页面变化
    LaunchedEffect(pagerState) {
        // snapshotFlow emits currentPage each time it changes, and writing it to cardPages makes
        // the page above recompose with that level's coupons. The effect is keyed on pagerState,
        // so this collector lasts as long as the state.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                memberBenefitsModel.cardPages.value = page
            }
    }

    Box() {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(181.xfdp),
            contentPadding = PaddingValues(start = 25.xfdp, end = 25.xfdp)
        ) { page ->
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(181.xfdp)
                .padding(horizontal = 5.xfdp)) {
                // Loads the level's card image from levelImg1 with Coil and stretches it to the
                // card's bounds.
                AsyncImage(
                    model = cardlist[page].levelImg1,//   网络图片加载
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(181.xfdp),
                    contentScale = ContentScale.FillBounds,
                )
                Text(
                    text = "${cardlist[page].levelName}",
                    modifier = Modifier.padding(start = 95.xfdp, top = 45.xfdp),
                    color = Color(0xFF9F743B),
                    fontSize = 28.xfsp,
                    fontWeight = FontWeight.Normal
                )
                // The upgrade hint combines this level's nextLevelCondition with the following
                // level's name. With three levels, page 0 names level 1, and page 2 gets nextLevel
                // 3, which equals the size, so the text stays empty.
                val nextLevel= page+1
                var nextText = ""
                if(nextLevel!=cardlist.size){
                    nextText="累计满${cardlist[page].nextLevelCondition}分，可以升级到${cardlist[nextLevel].levelName}会员"
                }
                Text(
                    text = nextText,
                    modifier = Modifier.padding(start = 40.xfdp, top = 120.xfdp,end = 10.xfdp),
                    color = Color(0xFF9F743B),
                    fontSize = 14.xfsp,
                )
            }
        }
    }
}

// 优惠券
@Composable
fun coupon(couponlist:Coupon,index:Int,itemClick: (Int) -> Unit){
    Box(modifier = Modifier
        .debouncedClickable {  if(couponlist.isReceive==0){
            itemClick(index)
        }  }
        .fillMaxSize()
        .padding(top = 20.xfdp)) {
        // An isReceive of 0 selects the active artwork and a red amount; any other value selects
        // the off artwork and a white amount.
        val imageResId = if(couponlist.isReceive==0) R.mipmap.tequan_img else R.mipmap.tequan_img_off
        val numberColor = if(couponlist.isReceive==0) 0xFFDC371F else 0xFFFFFFFF
        // The name colour is the same whether or not the coupon has been claimed.
        val nameColor = 0xFFFFFBF3
        Image(
            painter = painterResource(imageResId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(72.xfdp)
                .padding(start = 13.xfdp, end = 13.xfdp),
        )
        // The amount and name are placed by fixed offsets over the coupon artwork, which is 72
        // tall and inset 13 on each side.
        Text(
            text = "${couponlist.couponAmount}",
            modifier = Modifier.padding(start = 68.xfdp, top = 23.xfdp),
            color = Color(numberColor),
            fontSize = 25.xfsp,
        )
        Text(
            text = "${couponlist.couponName}",
            modifier = Modifier
                .padding(start = 175.xfdp, top = 10.xfdp).width(100.xfdp),
            color = Color(nameColor),
            fontSize = 18.xfsp,
            textAlign = TextAlign.Center
        )
    }
}
