/*
 * Renders the sign-in screen, turns user input into view-model calls, and reacts to the results
 * those calls publish. Input lives in remembered page state. The buttons check it, set
 * viewModel.isLoading, and call codeIn or signIn. Three LaunchedEffect blocks, keyed on the
 * observed LiveData values, then clear the loading flag and either show a HUD message or hand off
 * to the tab page. A remembered 60-second CountDownTimer and the isCode flag together stop
 * repeated verification-code requests. The tab index chooses between a phone form, which has code
 * and password modes, and an enterprise account form.
 */
package com.mimenex.app.iat.view.login

import android.os.CountDownTimer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.compose.runtime.livedata.observeAsState
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClick
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.ifNullOrMessageEmpty
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.mine.R
import com.mimenex.mine.navigation.DestMine
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The member tabs: phone sign-in for ordinary members, account sign-in for enterprise members.
private val tenantName = listOf("普通会员", "企业会员")

/**
 * Single composable for the whole page. All state is held with remember here, so switching tabs or
 * modes hides fields but keeps what was typed in them until the page leaves composition.
 */
@Composable
fun LoginPage(navController: NavHostController) {
    val view = LocalView.current
    val viewModel: LoginViewModel = hiltViewModel()
    // Keyed on navController, so one NavActions instance is reused across recompositions and
    // rebuilt only if a different controller is passed in.
    val navActions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, not once, so setupNavActions receives the same remembered
    // instance repeatedly.
    viewModel.setupNavActions(navActions);
    // Each observed value is null until its LiveData first emits. The effects below treat null as
    // "no result yet" and do nothing beyond clearing the loading flag.
    val signInLiveData by viewModel.signInLiveData.observeAsState()
    val codeInLiveData by viewModel.codeInLiveData.observeAsState()
    val wxLiveData by viewModel.wxSignInData.observeAsState()
    //tablayout 选择的状态
    var selectIndex by remember { mutableIntStateOf(0) }
    // True means the phone tab shows the verification-code field; false means it shows the
    // password field. The sign-in button reads this flag to decide which field to check and which
    // signIn variant to call.
    var isVisible by remember { mutableStateOf(true) }

    // Masking flag for the phone tab's password field. The enterprise tab keeps its own flag
    // below, so toggling one does not affect the other.
    var passwordVisible by remember { mutableStateOf(false) }

    var vipPasswordVisible by remember { mutableStateOf(false) }

    var phone by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }
    var mbrPassword by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // Label of the mode-switch link. It names the mode the user can switch to, not the current
    // one: it starts as "密码登录" while the code field is showing, and it flips together with
    // isVisible.
    var typeLogin by remember { mutableStateOf("密码登录") }
    // Text of the code-request control. Its value also drives that control's colour: only the two
    // request labels "获取验证码" and "重新获取" are drawn in the accent colour, and countdown text is
    // grey.
    var titleCode by remember { mutableStateOf("获取验证码") }
    val scope = rememberCoroutineScope()
    // Gate for requesting a code. The click handler sets it to false before calling codeIn. Only a
    // failed request or the timer's onFinish sets it back to true, so a successful request blocks
    // new requests for the whole countdown.
    var isCode by remember { mutableStateOf(true) }
    // Remember a SnackbarHostState
    val snackBarState = remember {
        SnackbarHostState()
    }
    // Remembered, so every start() reuses the same 60 s timer, which ticks once per second.
    val countDownTimer = remember { object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, by integer division. For example, 45300 ms left gives 45300 /
            // 1000 = 45, shown as "(45)秒后重试".
            titleCode = "(${millisUntilFinished / 1000})秒后重试"
        }

        /**
         * When the countdown ends, requesting is re-enabled and the label changes to the retry
         * text, which brings back the accent colour.
         */
        override fun onFinish() {
            isCode = true
            titleCode = "重新获取"
        }
    } }
    // Cancels the timer when the page leaves composition, so onTick and onFinish stop writing
    // state after that.
    DisposableEffect(Unit) { onDispose { countDownTimer.cancel() } }
    // Passes the view model's onResume to the lifecycle helper, so the view model is called each
    // time the host resumes.
    DisposableLifecycleCallbacks(onResume = viewModel::onResume)

    // 响应登录结果
    LaunchedEffect(signInLiveData) {
        // Runs on every key change, including the first composition with a null value, so the
        // loading overlay is cleared whenever any result arrives.
        viewModel.isLoading = false
        val data = signInLiveData
        if (data != null) {
            if (data.success) {
                // This wait runs inside the effect's coroutine. If signInLiveData changes before
                // the 500 ms pass, this effect is cancelled and this result never leads to
                // navigation.
                delay(500)
                // Launched in the page scope, not the effect scope. Once started, the hand-off to
                // the tab page is not cancelled by a later change of signInLiveData.
                scope.launch {
                    navigateToTabDelayed(viewModel)
                }
            } else {
                // A failed result with a null error shows nothing at all. The fallback "登录失败"
                // applies only when an error exists but its errorMessage is null.
                data.error?.let { error ->
                    HudHelper.showErrorMessage(
                        view,
                        error.errorMessage ?: "登录失败"
                    )
                }
            }
        }
    }
    //响应微信登录结果
    LaunchedEffect(wxLiveData) {
        // Same loading reset as the sign-in effect. This one is keyed on the WeChat result only.
        viewModel.isLoading = false
        val signInUserResponse = wxLiveData
        if (signInUserResponse != null) {
            if (signInUserResponse.success) {
                val res = signInUserResponse.data
                // A null data object, a null token and an empty token all fail this check and lead
                // to the not-bound message. A successful response without a usable token is
                // therefore treated as an unbound WeChat account.
                if (res?.token?.isNotEmpty() == true) {
                    // The order matters. The login type and token are recorded first, then the
                    // signed-in user, then the push alias. The hand-off to the tab page runs only
                    // after all of them are written.
                    MMKVUtils.put("loginType", 4)
                    // The `?: ""` only satisfies the type: the check above has already ensured the
                    // token is non-null and non-empty.
                    AccountKeeper.recordToken(res.token ?: "")
                    AccountKeeper.recordSignInUser(res.toSignInUserData())
                    // The alias is "mimenex_" followed by mbrId. If mbrId is null, the alias is
                    // just "mimenex_". The sequence number is random in [0, Int.MAX_VALUE).
                    JPushInterface.setAlias(Utils.getApp(), Random.nextInt(0, Int.MAX_VALUE), "mimenex_${res.mbrId ?: ""}")
                    // Unlike the phone sign-in effect, this path has no 500 ms wait before the
                    // hand-off.
                    scope.launch {
                        navigateToTabDelayed(viewModel)
                    }
                } else {
                    HudHelper.showErrorMessage(
                        view,
                        "暂未绑定微信，请先使用手机号登录"
                    )
                }
            } else {
                // When the error or its message is null, the fallback text "登录失败" is shown.
                HudHelper.showErrorMessage(
                    view,
                    signInUserResponse.error?.errorMessage ?: "登录失败"
                )
            }
        }
    }

    //验证码数据返回结果
    LaunchedEffect(codeInLiveData) {
        viewModel.isLoading = false
        val codeLiveData = codeInLiveData
        if (codeLiveData != null) {
            if (codeLiveData.success) {
                // The countdown starts only after the server confirms. While the request is in
                // flight, the label still shows the request text, but isCode is already false, so
                // taps on it do nothing.
                countDownTimer.start()
                HudHelper.showSuccessMessage(
                    view,
                    "验证码发送成功"
                )
            } else {
                // A failed request re-enables the control at once, without a countdown, so the
                // user can retry immediately.
                isCode = true
                HudHelper.showErrorMessage(view, codeLiveData.error.ifNullOrMessageEmpty { "获取验证码失败" })
            }
        }
    }

    // Shown while any request is pending. The lambda passed to CustomLoading clears the flag
    // itself, which removes the overlay on the next recomposition.
    if (viewModel.isLoading) {
        CustomLoading {
            viewModel.isLoading = false
        }
    }
    // navigationBarsPadding keeps the page above the system navigation bar. The snackbar host
    // receives the validation messages launched from the click handlers.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        snackbarHost = { SnackbarHost(snackBarState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.White)
                .padding(innerPadding)
        ) {
            // Horizontal 25-unit margins are applied here once, so every field and button below
            // spans the same width.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 25.xfdp, end = 25.xfdp)
            ) {
                Spacer(modifier = Modifier.height(111.xfdp))
                Image(
                    painter = painterResource(id = R.mipmap.ic_login_mimenex),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .width(163.xfdp)
                        .height(46.xfdp)
                )
                Spacer(modifier =
                androidx.compose.ui.Modifier.height(90.xfdp))
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The indicator and divider are empty lambdas, so the only sign of the
                    // selected tab is its red text colour set in each Tab.
                    TabRow(
                        selectedTabIndex = selectIndex,
                        modifier = Modifier
                            .background(Color.Transparent)
                            .width(184.xfdp),
                        containerColor = colorResource(id = R.color.white),
                        contentColor = colorResource(id = R.color.white),
                        indicator = {},
                        divider = {}
                    ) {
                        // One Tab per entry of tenantName. Its position becomes selectIndex, and
                        // that index chooses the form below: 0 is the phone form and any other
                        // value is the enterprise form.
                        tenantName.forEachIndexed { index, item ->
                            Tab(selected = selectIndex == index, onClick = { selectIndex = index },
                                text = {
                                    Text(
                                        text = item,
                                        color = if (selectIndex == index) colorResource(id = R.color.color_red_ff1a) else colorResource(
                                            id = R.color.textColor_graye
                                        ),
                                        fontSize = 16.xfsp,
                                        fontWeight = FontWeight.Normal
                                    )
                                })
                        }
                    }
                    // Phone form. Its fields are the phone number plus either a code or a
                    // password, depending on isVisible.
                    if (selectIndex == 0) {
                        // Each input box first draws a white rounded background, then clips to the
                        // same rounded shape and adds a one-unit grey border, so the transparent
                        // text field inside shows the box's styling.
                        Box(
                            contentAlignment = Alignment.CenterStart,
                            modifier = Modifier
                                .padding(top = 22.xfdp)
                                .fillMaxWidth()
                                .height(53.xfdp)
                                .background(Color(0xffffffff), RoundedCornerShape(8.xfdp))
                                .clip(RoundedCornerShape(8.xfdp))
                                .border(
                                    1.xfdp,
                                    colorResource(id = R.color.textColor_graye),
                                    RoundedCornerShape(8.dp)
                                )
                                .clipToBounds()
                        ) {
                            // The phone keyboard and ImeAction.Next are only input hints. No
                            // length or format limit is applied while typing.
                            CustomTextField(
                                value = phone,
                                onValueChange = { phone = it },
                                modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
                                textStyle = TextStyle.Default.copy(
                                    color = colorResource(id = R.color.textColor_black2),
                                    fontSize = 14.xfsp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                ),
                                placeholder = {
                                    Text(
                                        text = "请输入手机号",
                                        fontSize = 14.xfsp,
                                        fontWeight = FontWeight.Normal,
                                    )
                                },
                                singleLine = true,
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.Phone,
                                    imeAction = ImeAction.Next
                                ),
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = colorResource(R.color.transparent),
                                    unfocusedContainerColor = colorResource(R.color.transparent),
                                    focusedIndicatorColor = colorResource(R.color.transparent),
                                    unfocusedIndicatorColor = colorResource(R.color.transparent),
                                ),
                            )
                        }
                        // Code mode. The field below carries the code-request control as its
                        // trailing icon.
                        if (isVisible) {
                            Box(
                                contentAlignment = Alignment.CenterStart,
                                modifier = Modifier
                                    .padding(top = 17.xfdp)
                                    .fillMaxWidth()
                                    .height(53.xfdp)
                                    .background(Color(0xffffffff), RoundedCornerShape(8.xfdp))
                                    .clip(RoundedCornerShape(8.xfdp))
                                    .border(
                                        1.xfdp,
                                        colorResource(id = R.color.textColor_graye),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .clipToBounds(),
                            ) {
                                CustomTextField(
                                    value = code,
                                    onValueChange = { code = it },
                                    modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
                                    textStyle = TextStyle.Default.copy(
                                        color = colorResource(id = R.color.textColor_black2),
                                        fontSize = 14.xfsp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    ),
                                    placeholder = {
                                        Text(
                                            text = "请输入验证码",
                                            fontSize = 14.xfsp,
                                            fontWeight = FontWeight.Normal,
                                        )
                                    },
                                    singleLine = true,
                                    keyboardOptions = KeyboardOptions.Default.copy(
                                        imeAction = ImeAction.Next
                                    ),
                                    trailingIcon = {
                                        Text(
                                            text = titleCode,
                                            color = if (titleCode == "获取验证码" || titleCode == "重新获取") colorResource(
                                                id = R.color.color_red_ff1a
                                            ) else colorResource(id = R.color.textColor_graye9),
                                            fontSize = 14.xfsp,
                                            fontWeight = FontWeight.Normal,
                                            modifier = androidx.compose.ui.Modifier.clickable {
                                                // Taps made while a request is pending or a
                                                // countdown is running are ignored here without any
                                                // message.
                                                if (isCode) {
                                                    // Only this path checks the number's format; the
                                                    // sign-in button checks only that the phone is
                                                    // non-empty.
                                                    if (RegexUtils.isMobileSimple(phone)) {
                                                        // Cleared before the network call starts, so a
                                                        // second tap made before the result arrives cannot
                                                        // send a duplicate request.
                                                        isCode = false
                                                        scope.launch {
                                                            viewModel.isLoading = true
                                                            // The phone number is sent as typed. The second
                                                            // argument is the fixed value 1 on this page.
                                                            viewModel.codeIn(phone, 1)
                                                        }
                                                    } else {
                                                        // An invalid number leaves isCode unchanged, so the
                                                        // user can correct it and tap again right away.
                                                        scope.launch {
                                                            snackBarState.showSnackbar(
                                                                message = "请检测手机号输入是否正确",
                                                                duration = SnackbarDuration.Short
                                                            )
                                                        }
                                                    }

                                                }
                                            }
                                                .padding(10.xfdp, 0.xfdp, 0.xfdp, 0.xfdp)
                                        )
                                    },
                                    colors = TextFieldDefaults.colors(
                                        focusedContainerColor = colorResource(R.color.transparent),
                                        unfocusedContainerColor = colorResource(R.color.transparent),
                                        focusedIndicatorColor = colorResource(R.color.transparent),
                                        unfocusedIndicatorColor = colorResource(R.color.transparent)
                                    ),
                                )
                            }
                        } else {
                            // Password mode of the phone tab. The code field is removed from
                            // composition here, but its typed value stays in the code state.
                            Box(
                                contentAlignment = Alignment.CenterStart,
                                modifier = Modifier
                                    .padding(top = 17.xfdp)
                                    .fillMaxWidth()
                                    .height(53.xfdp)
                                    .background(Color(0xffffffff), RoundedCornerShape(8.xfdp))
                                    .clip(RoundedCornerShape(8.xfdp))
                                    .border(
                                        1.xfdp,
                                        colorResource(id = R.color.textColor_graye),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .clipToBounds(),
                            ) {
                                // The leading icon toggles masking, and the trailing text opens
                                // the forgot-password page.
                                CustomTextField(
                                    value = password,
                                    onValueChange = { password = it },
                                    modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
                                    textStyle = TextStyle.Default.copy(
                                        color = colorResource(id = R.color.textColor_black2),
                                        fontSize = 14.xfsp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    ),
                                    placeholder = {
                                        Text(
                                            text = "请输入登录密码",
                                            fontSize = 14.xfsp,
                                            fontWeight = FontWeight.Normal,
                                        )
                                    },
                                    singleLine = true,
                                    leadingIcon = {
                                        val image = if (passwordVisible)
                                            R.mipmap.ic_login_password
                                        else R.mipmap.ic_login_password_off
                                        Image(
                                            painter = painterResource(id = image),
                                            contentDescription = null,
                                            contentScale = ContentScale.FillBounds,
                                            modifier = Modifier
                                                .padding(35.xfdp, 0.xfdp, 0.xfdp, 0.xfdp)
                                                .size(15.xfdp)
                                                .aspectRatio(1f)
                                                .clickable {
                                                    // The flag drives both the icon choice above and the
                                                    // visualTransformation at the end of this field.
                                                    // When false, the text is masked and the "off" icon
                                                    // is shown.
                                                    passwordVisible = !passwordVisible
                                                }
                                                .padding(20.xfdp, 0.xfdp, 10.xfdp, 0.xfdp)
                                        )
                                    },
                                    keyboardOptions = KeyboardOptions.Default.copy(
                                        imeAction = ImeAction.Next
                                    ),
                                    colors = TextFieldDefaults.colors(
                                        focusedContainerColor = colorResource(R.color.transparent),
                                        unfocusedContainerColor = colorResource(R.color.transparent),
                                        focusedIndicatorColor = colorResource(R.color.transparent),
                                        unfocusedIndicatorColor = colorResource(R.color.transparent)
                                    ),
                                    trailingIcon = {
                                        Text(
                                            text = "忘记密码",
                                            color = colorResource(id = R.color.color_red_ff1a),
                                            fontSize = 14.xfsp,
                                            fontWeight = FontWeight.Normal,
                                            modifier = androidx.compose.ui.Modifier
                                                .clickable {
                                                    // Navigates by route through the view model, passing
                                                    // true as the second argument.
                                                    viewModel.navigateTo(DestMine.ForgotPasswordPage.route, true)
                                                }
                                                .padding(10.xfdp, 0.xfdp, 0.xfdp, 0.xfdp)
                                        )
                                    },
                                    visualTransformation = if (!passwordVisible) PasswordVisualTransformation() else VisualTransformation.None
                                )
                            }
                        }
                        // Shared sign-in button for both modes of the phone tab.
                        // debouncedClickable limits how fast repeated taps are handled.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .padding(top = 56.xfdp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .height(40.xfdp)
                                .background(
                                    colorResource(id = R.color.textColor_graye6),
                                    RoundedCornerShape(8.xfdp)
                                )
                                .clip(RoundedCornerShape(8.xfdp))
                                .clipToBounds()
                                .debouncedClickable {
                                    // The checks run in order: the phone first, then the field for
                                    // the current mode, and only the first failing check produces
                                    // a snackbar. For example, an empty phone with a filled code
                                    // shows only "请先输入手机号".
                                    if (phone.isEmpty()) {
                                        scope.launch {
                                            snackBarState.showSnackbar(
                                                message = "请先输入手机号", duration = SnackbarDuration.Short
                                            )
                                        }
                                    } else {
                                        if (isVisible) {
                                            if (code.isEmpty()) {
                                                scope.launch {
                                                    snackBarState.showSnackbar(
                                                        message = "请输入验证码", duration = SnackbarDuration.Short
                                                    )
                                                }
                                            } else {
                                                scope.launch {
                                                    viewModel.isLoading = true
                                                    // Code-mode sign-in passes 2 as the third argument
                                                    // and false as the last. The result comes back
                                                    // through signInLiveData and is handled by the first
                                                    // effect.
                                                    viewModel.signIn(phone, code, 2, Utils.getApp(), false)
                                                }
                                            }
                                        } else {
                                            if (password.isEmpty()) {
                                                scope.launch {
                                                    snackBarState.showSnackbar(
                                                        message = "请输入密码", duration = SnackbarDuration.Short
                                                    )
                                                }
                                            } else {
                                                scope.launch {
                                                    viewModel.isLoading = true
                                                    // Password-mode sign-in passes 1 as the third
                                                    // argument. Apart from that, the call matches the
                                                    // code-mode call.
                                                    viewModel.signIn(phone, password, 1, Utils.getApp(), false)
                                                }
                                            }
                                        }
                                    }
                                }
                        ) {
                            Text(
                                text = stringResource(id = R.string.signIn_doSignIn),
                                color = Color.White,
                                fontSize = 16.xfsp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 26.xfdp)
                        ) {
                            // Mode switch. Its ripple is removed by passing a null indication and
                            // its own remembered interaction source.
                            Text(
                                text = typeLogin,
                                color = colorResource(id = R.color.textColor_gray9),
                                fontSize = 14.xfsp,
                                modifier = Modifier.clickable(
                                    onClick = debouncedClick(500) {
                                        // Both values flip together, so the label always names the
                                        // mode not currently shown. For example, from code mode
                                        // (isVisible true, label "密码登录"), one tap gives password
                                        // mode and the label "手机快捷登录".
                                        isVisible = !isVisible
                                        typeLogin = if (typeLogin == "密码登录") "手机快捷登录" else "密码登录"
                                    },
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                )
                            )
                            // The whole row is one click target, so tapping either text opens the
                            // register page.
                            Row(
                                modifier = Modifier.clickable(
                                    onClick = debouncedClick(500) {
                                        viewModel.navigateTo(DestMine.RegisterPage.route, true)
                                    },
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                )
                            ) {
                                Text(
                                    text = "没有账号？",
                                    color = colorResource(id = R.color.textColor_gray9),
                                    fontSize = 14.xfsp
                                )
                                Text(
                                    text = "立即注册",
                                    color = colorResource(id = R.color.textColor_graye6),
                                    fontSize = 14.xfsp
                                )
                            }
                        }
                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(150.xfdp))
                        // Only the phone tab shows this row. On this page, a WeChat sign-in result
                        // is handled only by the wxSignInData effect above.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .width(134.xfdp)
                                .height(34.xfdp)
                                .background(
                                    colorResource(id = R.color.textColor_graye5),
                                    RoundedCornerShape(16.xfdp)
                                )
                                .debouncedClickable(onClick = WechatAuthClick)
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_login_weixin),
                                contentDescription = null,
                                modifier = Modifier.size(19.xfdp)
                            )
                            androidx.compose.foundation.layout.Spacer(
                                modifier = androidx.compose.ui.Modifier.width(
                                    9.xfdp
                                )
                            )
                            Text(
                                text = "微信登录",
                                color = colorResource(id = R.color.textColor_gray06),
                                fontSize = 14.xfsp
                            )
                        }
                    } else {
                        // Enterprise form. It uses its own username and mbrPassword states, so
                        // values typed in the phone form are not reused here.
                        Box(
                            contentAlignment = Alignment.CenterStart,
                            modifier = Modifier
                                .padding(top = 22.xfdp)
                                .fillMaxWidth()
                                .height(53.xfdp)
                                .background(Color(0xffffffff), RoundedCornerShape(8.xfdp))
                                .clip(RoundedCornerShape(8.xfdp))
                                .border(
                                    1.xfdp,
                                    colorResource(id = R.color.textColor_graye),
                                    RoundedCornerShape(8.dp)
                                )
                                .clipToBounds()
                        ) {
                            // Account field. It has no keyboard type hint, so the default keyboard
                            // is used.
                            CustomTextField(
                                value = username,
                                onValueChange = { username = it },
                                modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
                                textStyle = TextStyle.Default.copy(
                                    color = colorResource(id = R.color.textColor_black2),
                                    fontSize = 14.xfsp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                ),
                                placeholder = {
                                    Text(
                                        text = "请输入账号",
                                        fontSize = 14.xfsp,
                                        fontWeight = FontWeight.Normal,
                                    )
                                },
                                singleLine = true,
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    imeAction = ImeAction.Next
                                ),
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = colorResource(R.color.transparent),
                                    unfocusedContainerColor = colorResource(R.color.transparent),
                                    focusedIndicatorColor = colorResource(R.color.transparent),
                                    unfocusedIndicatorColor = colorResource(R.color.transparent)
                                )
                            )
                        }
                        Box(
                            contentAlignment = Alignment.CenterStart,
                            modifier = Modifier
                                .padding(top = 17.xfdp)
                                .fillMaxWidth()
                                .height(53.xfdp)
                                .background(Color(0xffffffff), RoundedCornerShape(8.xfdp))
                                .clip(RoundedCornerShape(8.xfdp))
                                .border(
                                    1.xfdp,
                                    colorResource(id = R.color.textColor_graye),
                                    RoundedCornerShape(8.dp)
                                )
                                .clipToBounds(),
                        ) {
                            // Mirrors the phone tab's password field but uses vipPasswordVisible
                            // for masking and a shared forgot-password element.
                            CustomTextField(
                                value = mbrPassword,
                                onValueChange = { mbrPassword = it },
                                modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
                                textStyle = TextStyle.Default.copy(
                                    color = colorResource(id = R.color.textColor_black2),
                                    fontSize = 14.xfsp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                ),
                                placeholder = {
                                    Text(
                                        text = "请输入登录密码",
                                        fontSize = 14.xfsp,
                                        fontWeight = FontWeight.Normal,
                                    )
                                },
                                singleLine = true,
                                leadingIcon = {
                                    val image = if (vipPasswordVisible)
                                        R.mipmap.ic_login_password
                                    else R.mipmap.ic_login_password_off
                                    Image(
                                        painter = painterResource(id = image),
                                        contentDescription = null,
                                        contentScale = ContentScale.FillBounds,
                                        modifier = Modifier
                                            .padding(35.xfdp, 0.xfdp, 0.xfdp, 0.xfdp)
                                            .size(15.xfdp)
                                            .aspectRatio(1f)
                                            .clickable {
                                                // Toggles only this tab's masking. The phone tab's
                                                // passwordVisible is left unchanged.
                                                vipPasswordVisible = !vipPasswordVisible
                                            }
                                            .padding(20.xfdp, 0.xfdp, 10.xfdp, 0.xfdp)
                                    )
                                },
                                trailingIcon = { ForgotPasswordText(viewModel)() },
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    imeAction = ImeAction.Next
                                ),
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = colorResource(R.color.transparent),
                                    unfocusedContainerColor = colorResource(R.color.transparent),
                                    focusedIndicatorColor = colorResource(R.color.transparent),
                                    unfocusedIndicatorColor = colorResource(R.color.transparent)
                                ),
                                visualTransformation = if (!vipPasswordVisible) PasswordVisualTransformation() else VisualTransformation.None
                            )
                        }
                        // Enterprise sign-in button. It has the same debounced click and styling
                        // as the phone tab's button.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .padding(top = 56.xfdp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .height(40.xfdp)
                                .background(
                                    colorResource(id = R.color.textColor_graye6),
                                    RoundedCornerShape(8.xfdp)
                                )
                                .clip(RoundedCornerShape(8.xfdp))
                                .clipToBounds()
                                .debouncedClickable {
                                    // The account is checked before the password, and only the
                                    // first empty field produces a message.
                                    if (username.isEmpty()) {
                                        scope.launch {
                                            snackBarState.showSnackbar(
                                                message = "请输入账号", duration = SnackbarDuration.Short
                                            )
                                        }
                                    } else if (mbrPassword.isEmpty()) {
                                        scope.launch {
                                            snackBarState.showSnackbar(
                                                message = "请输入密码", duration = SnackbarDuration.Short
                                            )
                                        }
                                    } else {
                                        // This uses the same sign-in call and result effect as the
                                        // phone tab's password mode, as an enterprise member.
                                        // Success and failure are therefore handled identically.
                                        scope.launch {
                                            viewModel.isLoading = true
                                            // The only call on this page that passes true as the
                                            // last argument, which marks an enterprise-member
                                            // sign-in.
                                            viewModel.signIn(username, mbrPassword, 1, Utils.getApp(), true)
                                        }
                                    }
                                }
                        ) {
                            Text(
                                text = stringResource(id = R.string.signIn_doSignIn),
                                color = Color.White,
                                fontSize = 16.xfsp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                        // End-aligned hint row. It holds static text only, with no click handler
                        // and no link to registration.
                        Row(
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 26.xfdp)
                        ) {
                            Text(
                                text = "需先注册为普通会员后进行认证",
                                color = colorResource(id = R.color.textColor_gray9),
                                fontSize = 14.xfsp
                            )
                        }
                    }

                }

            }


        }
    }
}
