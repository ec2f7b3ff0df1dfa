/*
 * Builds the account page in Jetpack Compose and routes its taps and background results. MinePage
 * gets four Hilt view models and gives MineViewModel a NavActions built from the
 * NavHostController, so every later navigation goes through mineViewModel.navigateTo. Results that
 * arrive later come back as LiveData. The shop state and the WeChat login response are read with
 * observeAsState and handled in LaunchedEffect blocks. Sign-in results reach an observer that
 * stays registered while the page is composed. All of them report through one SnackbarHostState.
 * Most taps check isLogin and send a logged-out user to the login route. MineMbritem,
 * MineorderItem and MineTabItem are small tiles that pass their index to a click callback.
 */
package com.mimenex.mine.view

import androidx.annotation.DrawableRes
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.mine.R
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.view.signin.SigninViewMode
import com.mimenex.mine.viewmodel.LoginViewModel
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel
import kotlinx.coroutines.launch

@Composable
fun MinePage(navController: NavHostController) {
    // The context is read here because LocalContext can only be read during composition. The
    // WeChat-response effect uses it for a string resource, and the binding click handler passes
    // it to WeChatBind.
    val context = LocalContext.current
    // hiltViewModel gives the same instance on every recomposition, as long as the page keeps the
    // same ViewModelStoreOwner. So state held in these models outlives recomposition.
    val mineViewModel: MineViewModel = hiltViewModel()
    val userInfoViewModel = hiltViewModel<UserInfoViewModel>()
    val loginViewModel: LoginViewModel = hiltViewModel()
    // observeAsState turns the LiveData into Compose State that starts from the LiveData's current
    // value. Each new value recomposes MinePage and restarts the LaunchedEffect keyed on it.
    val loginWxResponse = loginViewModel.wxloginData.observeAsState()
    // The response already held when MinePage enters composition was handled on an earlier visit.
    val initialWxResponse = remember { loginViewModel.wxloginData.value }
    // Keyed on navController, so a different controller gets a new NavActions while plain
    // recompositions reuse the same one.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    // This runs on every recomposition, not once. It runs before any tap is possible, because the
    // first composition comes before the first click, so navigateTo always has actions to use.
    mineViewModel.setupNavActions(navActions)
    // Every login test in this file compares this value with 0. Only 0 picks the logged-out UI.
    // Any other value picks the logged-in branches, and so does null, which is the value before
    // the LiveData has been set.
    val isLogin = mineViewModel.islogin.observeAsState()
    // It is remembered so the snackbar queue survives recomposition. The effects, the sign-in
    // observer and the click handlers all share it. showSnackbar suspends until its message is
    // dismissed or times out, so messages from several sources show one after another.
    val snackBarState = remember { SnackbarHostState() }
    val signinViewMode: SigninViewMode = hiltViewModel()
    // Coroutines started from click handlers and from the sign-in observer run in this scope. They
    // are cancelled when MinePage leaves composition.
    val scope = rememberCoroutineScope()
    // Holds the numeric shop state that getShopInfo fetches after a tap on the settle-in menu
    // entry. Null means no result has arrived, and -3 is set by the effect below once a state has
    // been acted on.
    val shopInfo = loginViewModel.shopInfoLiveData.observeAsState()

    // Whether the sign-in loading overlay is showing. It starts false, the sign-in button sets it
    // true before the request, and the sign-in observer sets it back to false.
    var showSigninLoading = remember {
        mutableStateOf(false)
    }

    // The MutableState itself is passed, not its value, so CustomLoading sees later changes made
    // by the click handler and the sign-in observer.
    CustomLoading(showSigninLoading, text = "签到中...")

    // Each view model gets its own onResume callback, so each can reload its data when the page
    // resumes. userInfoViewModel.onResume is also called directly after a sign-in message is
    // shown.
    DisposableLifecycleCallbacks(onResume = { mineViewModel.onResume() })
    DisposableLifecycleCallbacks(onResume = { userInfoViewModel.onResume() })
    DisposableLifecycleCallbacks(onResume = { loginViewModel.onResume() })

    // -3 marks the shop state as already handled
    LaunchedEffect(shopInfo.value) {
        // LaunchedEffect restarts only when its key changes, which is why the value is reset to -3
        // at the end. Example: a first tap yields 0, which is shown and then reset to -3. A second
        // tap yields 0 again, which differs from -3, so the snackbar shows again. Without the
        // reset, 0 followed by 0 would not restart the effect.
        if (shopInfo.value == null || shopInfo.value == -3) return@LaunchedEffect

        // State 0 shows a waiting message as a snackbar. Every other state, for example 1,
        // navigates to the merchant settle-in page.
        if (shopInfo.value == 0) {
            snackBarState.showSnackbar("审核中请耐心等候")
        } else {
            mineViewModel.navigateTo(DestMine.MerchantsSettleInPage.route)
        }
        // The reset runs only after showSnackbar returns or navigation is requested. If shopInfo
        // changes while the snackbar is still up, this run is cancelled and the newer run writes
        // -3 instead. The LiveData value setter must be called on the main thread, and
        // LaunchedEffect runs there.
        loginViewModel._shopInfoLiveData.value = -3
    }

    LaunchedEffect(loginWxResponse.value) {
        // Skips null and the response already held on entry. The check uses reference identity
        // (===), so coming back to the page does not rerun a bind for an old login result. A new
        // response object with equal content still passes.
        if (loginWxResponse.value == null || loginWxResponse.value === initialWxResponse) return@LaunchedEffect
        // A failed response stops here after showing a message. The server's errorMessage is used,
        // or the generic getInfoFailed string when there is no error object or message.
        if (loginWxResponse.value?.success == false) {
            val errorMessage = loginWxResponse.value?.error?.errorMessage
                ?: context.getString(com.mimenex.base.R.string.getInfoFailed)
            snackBarState.showSnackbar(errorMessage)
            return@LaunchedEffect
        }
        // A non-empty token in the response shows a message that the WeChat account is already
        // tied to another account, and no binding is attempted. The response data is read again
        // from wxloginData.value, which is the same LiveData this effect is keyed on.
        if (loginViewModel.wxloginData.value?.data?.token?.isNotEmpty() == true) {
            snackBarState.showSnackbar("微信已绑定其他账号")
        } else {
            // Binding is requested only when both openid and unionid are non-null. If either is
            // missing, nothing happens and no message is shown.
            loginViewModel.wxloginData.value?.data?.openid?.let {
                loginViewModel.wxloginData.value?.data?.unionid?.let { unionid ->
                    userInfoViewModel.getbindWechat(
                        it,
                        unionid
                    )
                }
            }

        }
    }
    // Keyed on signinViewMode, so a different view model instance gets a fresh registration.
    // observeForever has no lifecycle owner, so the observer keeps running until it is removed in
    // onDispose.
    DisposableEffect(signinViewMode) {
        // Every emission reaches this observer, even one equal to the previous message. A message
        // that arrives while no sign-in is pending, such as the one already held when MinePage
        // enters composition, is ignored.
        val signinObserver = Observer<String?> { message ->
            if (!showSigninLoading.value) return@Observer
            // The loading overlay is cleared on every handled emission, including a null or empty
            // message, so a sign-in that returns nothing still hides it.
            showSigninLoading.value = false
            // This runs in the remembered composition scope. A later message does not cancel a
            // snackbar that is still showing; that work stops only when MinePage leaves composition.
            scope.launch {
            // Only a non-empty message produces a snackbar. A null or empty result just hides the
            // overlay and triggers no refresh.
            if (!message.isNullOrEmpty()) {
                snackBarState.showSnackbar(message)
                // This runs only after showSnackbar returns, that is after the message is
                // dismissed or times out. Only then does the user data reload, so the sign-in
                // button can switch its label.
                userInfoViewModel.onResume()
            }
            }
        }
        signinViewMode.signinData.observeForever(signinObserver)
        // Without this removal the observer, which holds this composition's state and scope, would
        // stay attached to the view model after the page leaves composition.
        onDispose { signinViewMode.signinData.removeObserver(signinObserver) }
    }
    // The root layout stacks three layers: a light grey fill, a full-size background image over
    // it, and the Scaffold on top. The Scaffold's container is transparent, so the image shows
    // through.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF3F4F7)),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the image to the Box's exact size and ignores its aspect ratio.
        Image(
            painter = painterResource(id = R.mipmap.mine_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // contentWindowInsets is built from only a left value, and WindowInsets defaults top,
        // right and bottom to zero. So bodyPadding reserves no room for the system bars, and the
        // header gets its distance from the top through its own top padding of getXfdp(60).
        Scaffold(
            snackbarHost = {
                SnackbarHost(snackBarState)
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = getXfdp(0))
        ) { bodyPadding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bodyPadding)
            ) {
                // Sets a side gutter of getXfdp(15) for the header and every card below. The outer
                // Column owns the scroll state, so all of these scroll together.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = getXfdp(15), end = getXfdp(15))
                ) {
                    // The header row holds the avatar on the left, then either the logged-in
                    // details or the login prompt.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = getXfdp(12),
                                top = getXfdp(60),
                                end = getXfdp(12)
                            )
                    ) {
                        // Serializes userinformationData with Gson and logs it each time this row
                        // composes, so it runs again on every recomposition of the header.
                        Log.i("touzsj", "==" + Gson().toJson(userInfoViewModel.userinformationData))
                        //头像
                        if (isLogin.value != 0 && (userInfoViewModel.userinformationData?.mbrPhoto1 ?: "") != "") {
                            // The photo is used only when the login state is not 0 and mbrPhoto1
                            // is neither null nor empty. Coil loads it asynchronously and crops it
                            // into a circle of getXfdp(52). Tapping it opens the personal
                            // information page.
                            AsyncImage(
                                model = userInfoViewModel.userinformationData?.mbrPhoto1,
                                contentDescription = null,
                                modifier = Modifier
                                    .debouncedClickable {
                                        mineViewModel.navigateTo(DestMine.PersonalInformation.route)
                                    }
                                    .size(getXfdp(52))
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // This fallback avatar has no click handler. A logged-in user without
                            // a photo gets icon_head, and a logged-out user gets mine_head_off.
                            Image(
                                painter = if (isLogin.value != 0) {
                                    painterResource(id = R.mipmap.icon_head)
                                } else {
                                    painterResource(id = R.mipmap.mine_head_off)
                                },
                                contentDescription = null,
                                modifier = Modifier
                                    .size(getXfdp(52))
                                    .clip(CircleShape),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        // Uses the same login test as the avatar, so a null login state also shows
                        // this layout with whatever user data is loaded.
                        if (isLogin.value != 0) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = getXfdp(13))
                            ) {
                                // SpaceBetween together with weight(1f) on the nickname lets the
                                // name take all the width left after the icon group. This keeps
                                // the settings and message icons at the right edge.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // A missing user record or nickname shows as empty text.
                                    // Tapping the name opens personal information, the same as the
                                    // avatar.
                                    Text(
                                        text = userInfoViewModel.userinformationData?.mbrNickName ?: "",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                            .debouncedClickable {
                                                mineViewModel.navigateTo(DestMine.PersonalInformation.route)
                                            },
                                        color = Color(0xFF333333),
                                        fontSize = getXfsp(17),
                                        fontWeight = FontWeight.SemiBold
                                    )
                                    // The settings and message icons each follow a gap of
                                    // getXfdp(20). The getXfdp(3) spacers above them move the
                                    // icons down to line up with the nickname.
                                    Row {
                                        Spacer(modifier = Modifier.width(getXfdp(20)))
                                        Column {
                                            Spacer(modifier = Modifier.height(getXfdp(3)))
                                            Image(
                                                painter = painterResource(id = R.mipmap.mine_setting),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(getXfdp(16))
                                                    .debouncedClickable {
                                                        mineViewModel.navigateTo(DestMine.SettingPage.route)
                                                    },
                                                contentScale = ContentScale.FillBounds
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(getXfdp(20)))
                                        // The Box lets the unread badge draw over the message
                                        // icon. Children of a Box are stacked, and the badge comes
                                        // later, so it is drawn on top. The whole Box, badge
                                        // included, opens the message page.
                                        Box(
                                            modifier = Modifier.debouncedClickable {
                                                mineViewModel.navigateTo(DestMine.MessagePage.route)
                                            }
                                        ) {
                                            Column {
                                                Spacer(modifier = Modifier.height(getXfdp(3)))
                                                Image(
                                                    painter = painterResource(id = R.mipmap.mine_msg),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .width(getXfdp(14))
                                                        .height(getXfdp(16)),
                                                    contentScale = ContentScale.FillBounds
                                                )
                                            }
                                            // unread message badge
                                            if (isLogin.value != 0 && userInfoViewModel.messagenum.value != 0) {
                                                // The badge's start padding of getXfdp(9) pushes it
                                                // right, so it overlaps the top-right of the 14-wide
                                                // icon. Its width grows with the number of digits
                                                // because of the text's own side padding.
                                                Box(
                                                    modifier = Modifier
                                                        .height(getXfdp(13))
                                                        .padding(start = getXfdp(9))
                                                        .background(
                                                            Color(0xFFE2202B),
                                                            RoundedCornerShape(getXfdp(8))
                                                        )
                                                        .clip(RoundedCornerShape(getXfdp(8)))
                                                        .clipToBounds(),
                                                    contentAlignment = Alignment.Center
                                                ) {
                                                    // The count is printed with toString and no upper
                                                    // limit, so a three-digit count makes a wider badge
                                                    // rather than being shortened.
                                                    Text(
                                                        text = userInfoViewModel.messagenum.value.toString(),
                                                        modifier = Modifier.padding(
                                                            start = getXfdp(4),
                                                            end = getXfdp(4)
                                                        ),
                                                        color = Color.White,
                                                        fontSize = getXfsp(10),
                                                        fontWeight = FontWeight.Normal
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // The second header line holds the enterprise authentication chip
                                // on the left and the member level chip on the right.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = getXfdp(10)),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // Modifier order matters here. background and clip come before
                                    // debouncedClickable and the side padding, so the rounded
                                    // background and the tap area both include that padding.
                                    Box(
                                        modifier = Modifier
                                            .height(getXfdp(18))
                                            .background(Color(0x66FFFFFF), RoundedCornerShape(getXfdp(2)))
                                            .clip(RoundedCornerShape(getXfdp(2)))
                                            .clipToBounds()
                                            .debouncedClickable {
                                                mineViewModel.navigateTo(DestMine.EnterpriseAuthPage.route)
                                            }
                                            .padding(start = getXfdp(7), end = getXfdp(7)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // The icon follows enterpriseAuthState. 1 gets
                                            // icon_stop, -1 gets icon_fail, and 0, -2, null or any
                                            // other value get icon_not. For example, a user record
                                            // with no state yet shows icon_not.
                                            Image(
                                                painter = when (userInfoViewModel.userinformationData?.enterpriseAuthState) {
                                                    0 -> painterResource(id = R.mipmap.icon_not)
                                                    1 -> painterResource(id = R.mipmap.icon_stop)
                                                    -1 -> painterResource(id = R.mipmap.icon_fail)
                                                    -2 -> painterResource(id = R.mipmap.icon_not)
                                                    else -> painterResource(id = R.mipmap.icon_not)
                                                },
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .width(getXfdp(9))
                                                    .height(getXfdp(10)),
                                                contentScale = ContentScale.FillBounds
                                            )
                                            Spacer(modifier = Modifier.width(getXfdp(4)))
                                            // Uses the same branches as the icon. -2 and the else
                                            // branch share one label, so an unknown or null state
                                            // reads the same as not certified.
                                            Text(
                                                text = when (userInfoViewModel.userinformationData?.enterpriseAuthState) {
                                                    0 -> "企业用户认证中"
                                                    1 -> "企业用户已认证"
                                                    -1 -> "企业用户认证失败"
                                                    -2 -> "企业用户未认证"
                                                    else -> "企业用户未认证"
                                                },
                                                color = Color(0xFF333333),
                                                fontSize = getXfsp(11)
                                            )
                                        }
                                    }
                                    // The member level chip has a horizontal gradient fill, a
                                    // one-unit border and rounded ends. Tapping it opens the
                                    // member rights web page.
                                    Box(
                                        modifier = Modifier
                                            .height(getXfdp(18))
                                            .background(
                                                brush = Brush.horizontalGradient(
                                                    listOf(Color(0xFFFFF09E), Color(0xFFFFFFDEC))
                                                ),
                                                shape = RoundedCornerShape(getXfdp(9))
                                            )
                                            .clip(RoundedCornerShape(getXfdp(9)))
                                            .border(getXfdp(1), Color(0xFFEDDE87), RoundedCornerShape(9.dp))
                                            .clipToBounds()
                                            .debouncedClickable {
                                                mineViewModel.navigateTo(DestMine.MbrRightsWeb.route)
                                            }
                                            .padding(start = getXfdp(7), end = getXfdp(7)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.mipmap.mine_v),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .padding(end = getXfdp(2))
                                                    .width(getXfdp(10))
                                                    .height(getXfdp(9)),
                                                contentScale = ContentScale.FillBounds
                                            )
                                            // The level name is blank when logged out or when
                                            // levelName is null.
                                            Text(
                                                text = if (isLogin.value == 0) "" else userInfoViewModel.userinformationData?.levelName ?: "",
                                                color = Color(0xFF9B5500),
                                                fontSize = getXfsp(11)
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // In the logged-out header, tapping anywhere on the prompt text or its
                            // arrow opens the login page.
                            Row(
                                modifier = Modifier
                                    .padding(start = getXfdp(10))
                                    .debouncedClickable {
                                        mineViewModel.navigateTo(DestMine.LoginPage.route)
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "登录/注册",
                                    color = Color(0xFF333333),
                                    fontSize = getXfsp(14)
                                )
                                Spacer(modifier = Modifier.width(getXfdp(3)))
                                Image(
                                    painter = painterResource(id = R.mipmap.mine_right),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(getXfdp(8))
                                        .height(getXfdp(14)),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                    }
                    // A lazy grid inside a verticalScroll Column needs a bounded height, which
                    // heightIn(max) gives it. Rows past getXfdp(155) scroll inside the grid, not
                    // with the page. With four columns, eight menu items make two rows.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(4),
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = getXfdp(155))
                            .padding(start = getXfdp(12), top = getXfdp(26), end = getXfdp(12)),
                        verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                        horizontalArrangement = Arrangement.spacedBy(getXfdp(20))
                    ) {
                        // Each topMenuList item supplies a route, an icon and a title. A tap opens
                        // the item's route only when logged in, and otherwise opens the login
                        // page.
                        items(mineViewModel.topMenuList) { item ->
                            Column(
                                modifier = Modifier.debouncedClickable {
                                    if (isLogin.value != 0) {
                                        mineViewModel.navigateTo(item.route)
                                    } else {
                                        mineViewModel.navigateTo(DestMine.LoginPage.route)
                                    }
                                },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(id = item.icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(getXfdp(26))
                                )
                                Text(
                                    text = item.title,
                                    color = Color(0xFF333333),
                                    fontSize = getXfsp(12)
                                )
                            }
                        }
                    }
                    //我的订单
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = getXfdp(20))
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(8)))
                            .clip(RoundedCornerShape(getXfdp(8)))
                    ) {
                        // The orders header has a title on the left and a show-all link on the
                        // right. The link opens the order list, or the login page when logged out.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(getXfdp(13), getXfdp(16), getXfdp(13), getXfdp(16)),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "我的订单",
                                color = Color(0xFF333333),
                                fontSize = getXfsp(16),
                                fontWeight = FontWeight.SemiBold
                            )
                            Row(
                                modifier = Modifier.debouncedClickable {
                                    if (isLogin.value != 0) {
                                        mineViewModel.navigateTo(DestMine.OrderPage.route)
                                    } else {
                                        mineViewModel.navigateTo(DestMine.LoginPage.route)
                                    }
                                },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "全部",
                                    color = Color(0xFF999999),
                                    fontSize = getXfsp(12)
                                )
                                Spacer(modifier = Modifier.width(getXfdp(3)))
                                Image(
                                    painter = painterResource(id = R.mipmap.mine_right),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(getXfdp(5))
                                        .height(getXfdp(9)),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                        // The grid has five columns. The value OrderGridContent returns is invoked
                        // with this grid's LazyGridScope, so the items it declares become cells of
                        // this grid.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(5),
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = getXfdp(155))
                                .padding(start = getXfdp(10), end = getXfdp(10), bottom = getXfdp(16)),
                            verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                            horizontalArrangement = Arrangement.spacedBy(getXfdp(10))
                        ) {
                            // each order shortcut with its count from queryCount as a badge
                            OrderGridContent(userInfoViewModel, mineViewModel, isLogin)(this)
                        }
                    }
                    //我的签到
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = getXfdp(10))
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(8)))
                            .clip(RoundedCornerShape(getXfdp(8)))
                            .debouncedClickable {
                                // The whole card opens the sign-in page when logged in and the
                                // login page otherwise. The button inside the card has its own
                                // separate click handler.
                                if (isLogin.value != 0) {
                                    mineViewModel.navigateTo(DestMine.SigninPage.route)
                                } else {
                                    mineViewModel.navigateTo(DestMine.LoginPage.route)
                                }
                            }
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = getXfdp(13), top = getXfdp(16), end = getXfdp(13)),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "我的签到",
                                color = Color(0xFF333333),
                                fontSize = getXfsp(16),
                                fontWeight = FontWeight.SemiBold
                            )
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "全部",
                                    color = Color(0xFF999999),
                                    fontSize = getXfsp(12)
                                )
                                Spacer(modifier = Modifier.width(getXfdp(3)))
                                Image(
                                    painter = painterResource(id = R.mipmap.mine_right),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(getXfdp(5))
                                        .height(getXfdp(9)),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                        Row(
                            modifier = Modifier
                                .padding(getXfdp(12), getXfdp(18), getXfdp(12), getXfdp(14))
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Three spans of the same size. Only the middle span, signinNum.value
                            // converted to text, is red.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(color = Color(0xFF333333), fontSize = getXfsp(14))) {
                                        append("连续签到最高可得")
                                    }
                                    withStyle(SpanStyle(color = Color.Red, fontSize = getXfsp(14))) {
                                        append(userInfoViewModel.signinNum.value.toString())
                                    }
                                    withStyle(SpanStyle(color = Color(0xFF333333), fontSize = getXfsp(14))) {
                                        append("积分")
                                    }
                                }
                            )
                            // The sign-in button exists only for a login state other than 0.
                            // Logged-out users see just the text line, and tapping the card still
                            // routes them to login.
                            if (isLogin.value != 0) {
                                Box(
                                    modifier = Modifier
                                        .height(getXfdp(26))
                                        .width(getXfdp(80))
                                        .background(Color(0xFFFCCE16), RoundedCornerShape(getXfdp(13)))
                                        .clip(RoundedCornerShape(getXfdp(13)))
                                        .clipToBounds()
                                        .debouncedClickable {
                                            // isSign 0 shows the loading overlay and starts a
                                            // sign-in. Any other value, including null when no
                                            // user data is loaded, shows a snackbar and sends no
                                            // request.
                                            if (isLogin.value == 0) {
                                                mineViewModel.navigateTo(DestMine.LoginPage.route)
                                            } else if (userInfoViewModel.userinformationData?.isSign == 0) {
                                                // The loading overlay is shown before the request
                                                // starts, and the sign-in observer hides it when a
                                                // result arrives.
                                                showSigninLoading.value = true
                                                signinViewMode.getsaveSign()
                                            } else {
                                                // Launched in the remembered scope because a click
                                                // handler is not a coroutine and showSnackbar
                                                // suspends.
                                                scope.launch {
                                                    snackBarState.showSnackbar("已签到")
                                                }
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The label uses the same isSign test as the handler, so the
                                    // text and the action always agree. For example, isSign 1
                                    // shows the signed label, and a tap only brings up a snackbar.
                                    Text(
                                        text = if (userInfoViewModel.userinformationData?.isSign == 0) "签到" else "已签到",
                                        color = Color(0xFF333333),
                                        fontSize = getXfsp(14)
                                    )
                                }
                            }
                        }
                    }
                    //微信绑定
                    if ((AccountKeeper.getCurrentUser()?.mbrType ?: 1) != 2) {
                        // Shown unless the current user's mbrType is 2. When there is no current
                        // user, the default of 1 applies and the card is shown.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = getXfdp(10))
                                .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(8)))
                                .clip(RoundedCornerShape(getXfdp(8)))
                        ) {
                            // isbindingWX is compared with true, so null counts as not bound. In
                            // that case a tap from a logged-in user starts the binding flow.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(getXfdp(13), getXfdp(16), getXfdp(13), getXfdp(16))
                                    .debouncedClickable {
                                        if (isLogin.value == 0) {
                                            mineViewModel.navigateTo(DestMine.LoginPage.route)
                                        } else if (userInfoViewModel.isbindingWX == true) {
                                            scope.launch {
                                                snackBarState.showSnackbar("已绑定")
                                            }
                                        } else {
                                            // WeChatBind gets the page's view models, context,
                                            // scope, login state and snackbar state. The value it
                                            // returns is invoked at once, within this tap.
                                            WeChatBind(userInfoViewModel, context, scope, mineViewModel, isLogin, snackBarState)()
                                        }
                                    },
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "微信绑定",
                                    color = Color(0xFF333333),
                                    fontSize = getXfsp(14)
                                )
                                // The status part is shown only when logged in. Its label uses the
                                // same isbindingWX test as the click handler.
                                if (isLogin.value != 0) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.mipmap.ic_login_weixin),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .width(getXfdp(19))
                                                .height(getXfdp(16)),
                                            contentScale = ContentScale.FillBounds
                                        )
                                        Spacer(modifier = Modifier.width(getXfdp(5)))
                                        Text(
                                            text = if (userInfoViewModel.isbindingWX == true) "已绑定" else "去绑定",
                                            color = Color(0xFF999999),
                                            fontSize = getXfsp(12)
                                        )
                                        Spacer(modifier = Modifier.width(getXfdp(3)))
                                        Image(
                                            painter = painterResource(id = R.mipmap.mine_right),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .width(getXfdp(5))
                                                .height(getXfdp(9)),
                                            contentScale = ContentScale.FillBounds
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // A separate white card with a larger height cap of getXfdp(175) and 25-unit
                    // spacing on both axes.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = getXfdp(20))
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(8)))
                            .clip(RoundedCornerShape(getXfdp(8)))
                    ) {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(4),
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = getXfdp(175))
                                .padding(getXfdp(23)),
                            verticalArrangement = Arrangement.spacedBy(getXfdp(25)),
                            horizontalArrangement = Arrangement.spacedBy(getXfdp(25))
                        ) {
                            // balance, addresses, points and coupons with their counts from getMbrHomePage
                            MineGridContent(userInfoViewModel, mineViewModel, isLogin)(this)
                        }
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = getXfdp(20), bottom = getXfdp(20))
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(8)))
                            .clip(RoundedCornerShape(getXfdp(8)))
                    ) {
                        // The height cap is needed for the same reason as above: a lazy grid
                        // inside a scrolling Column must have a bounded height.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(4),
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = getXfdp(155))
                                .padding(getXfdp(23)),
                            verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                            horizontalArrangement = Arrangement.spacedBy(getXfdp(20))
                        ) {
                            // A logged-out tap on any item, the settle-in entry included, opens
                            // the login page. A logged-in tap on any other item opens item.route.
                            items(mineViewModel.otherMenuList) { item ->
                                Column(
                                    modifier = Modifier.debouncedClickable {
                                        // The settle-in entry is recognized by comparing its route
                                        // string with MerchantsSettleInPage.route. This tap does
                                        // not navigate itself; the page is opened, or the waiting
                                        // message shown, by the shopInfo effect once a result
                                        // arrives.
                                        if (isLogin.value != 0 && item.route == DestMine.MerchantsSettleInPage.route) {
                                            // the shop state decides: under review, or open the settle-in page
                                            loginViewModel.getShopInfo()
                                        } else if (isLogin.value != 0) {
                                            mineViewModel.navigateTo(item.route)
                                        } else {
                                            mineViewModel.navigateTo(DestMine.LoginPage.route)
                                        }
                                    },
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(id = item.icon),
                                        contentDescription = null,
                                        modifier = Modifier.size(getXfdp(26))
                                    )
                                    Text(
                                        text = item.title,
                                        color = Color(0xFF333333),
                                        fontSize = getXfsp(12)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// A clickable item that shows a number above a name.
@Composable
fun MineMbritem(numText: String, nametext: String, index: Int, itemClick: (Int,) -> Unit){
    // The index is passed back to itemClick, so one handler can tell several tiles apart. The tap
    // area is the size of this column.
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.debouncedClickable{itemClick(index)}) {
        // The number is 18 sp-scaled units above a 12-unit name, both in the same dark grey and
        // centered.
        Text(text = numText, fontSize = 18.xfsp, color = Color(0xFF333333))
        Text(text = nametext, fontSize = 12.xfsp, color = Color(0xFF333333))
    }
}

// Lays out a clickable order tile with an image, an optional count badge and a name label.
@Composable
fun MineorderItem(
    numtext: Int,
    nametext: String,
    modifier: Modifier,
    @DrawableRes imageid: Int,
    index: Int,
    itemClick: (Int) -> Unit
) {
    // The modifier parameter is applied only to the image, so the caller sizes the icon. The
    // clickable column builds its own Modifier, so the caller's modifier never changes the tap
    // area.
    Column(
        modifier = Modifier.debouncedClickable {
            itemClick(index)
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box stacks the badge over the image. The Box's start padding of 8 and the badge's
        // start padding of 15 place the badge to the right of the image's left edge, near its top.
        Box(
            modifier = Modifier.padding(start = 8.xfdp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(3.xfdp))
                Image(
                    painter = painterResource(id = imageid), // 使用资源ID加载图片
                    contentDescription = null, // 图片描述（如果需要）
                    modifier = modifier,
                    contentScale = ContentScale.FillBounds, // 设置图片缩放方式
                )
            }
            // A count of 0 hides the badge. Any other value, negative ones included, is shown as
            // its decimal text; for example, 3 shows "3".
            if (numtext != 0) {
                Box(
                    modifier = Modifier
                        .height(13.xfdp)
                        .padding(start = 15.xfdp)
                        .background(color = Color(0xFFE2202B), shape = RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds(), contentAlignment = Alignment.Center
                ) {
                    Text(
                        numtext.toString(),
                        modifier = Modifier.padding(start = 4.xfdp, end = 4.xfdp),
                        color = Color.White,
                        fontSize = 10.xfsp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }

        // The name label sits 8 units below the image-and-badge box.
        Text(
            text = nametext,
            modifier = Modifier.padding(top = 8.xfdp),
            color = Color(0xFF333333), // 文字颜色
            fontSize = 12.xfsp,  // 字体大小
        )
    }
}

/**
 * 功能入口项组件
 */
@Composable
fun MineTabItem(
    imageid: Int,
    textname: String,
    index: Int,
    tmodifier: Modifier,
    smodifier: Modifier,
    itemClick: (Int) -> Unit
) {
    // The tile passes its index to itemClick. The caller sets the image size through tmodifier and
    // the gap before the label through smodifier.
    Column(
        modifier = Modifier.debouncedClickable { itemClick(index) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(imageid),
            contentDescription = null,
            modifier = tmodifier,
            contentScale = ContentScale.FillBounds
        )
        // The spacer takes its size only from smodifier, so a plain Modifier leaves no gap between
        // the icon and the label.
        Spacer(modifier = smodifier)
        Text(
            text = textname,
            fontSize = 12.xfsp,
            color = Color(0xFF333333),
        )

    }
}
