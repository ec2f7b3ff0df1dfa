/*
 * Shows the user registration form and drives it through two Hilt view models: LoginViewModel
 * requests the verification code, the registration and the agreement texts, and MineViewModel
 * performs navigation. Every input and flag lives in remembered MutableState, so it survives
 * recomposition but is lost once the page leaves composition. Requests start from click handlers.
 * Their results come back through LiveData observed as State, and a LaunchedEffect keyed on each
 * value reacts to new results by clearing the loading overlay, showing a snackbar and, on success,
 * starting the code countdown or navigating away. The agreement texts load once dataInit reports
 * false, and both agreement dialogs and the checkbox write the one consent flag that registration
 * requires.
 */
package com.mimenex.mine.view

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClick
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.dialog.PrivacyAgreementDialog
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.model.PrivacyAgremmentMode
import com.mimenex.mine.viewmodel.LoginViewModel
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

@Composable
fun RegisterPage(navController: NavHostController) {
    // Captured here because registerIn takes a Context and the click lambda cannot read a
    // composition local itself.
    val context = LocalContext.current
    // hiltViewModel returns the instance scoped to the current navigation back stack entry, so
    // recompositions reuse the same MineViewModel and LoginViewModel rather than creating new
    // ones.
    val mineViewModel = hiltViewModel<MineViewModel>()
    val loginViewModel = hiltViewModel<LoginViewModel>()

    // Keyed on navController, so a new NavActions is built only when the controller instance
    // changes.
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, handing the view model the remembered NavActions. The
    // navigateTo calls in the toolbar, the login link and the register success effect depend on it
    // having run first.
    mineViewModel.setupNavActions(navActions)

    //用户名
    val userphone = remember { mutableStateOf("") }
    //验证码
    val code = remember { mutableStateOf("") }
    //密码
    val pssword = remember { mutableStateOf("") }
    //推荐人uid
    val recommendPhone = remember { mutableStateOf("") }
    //推荐人企业
    val recommendEnterise = remember { mutableStateOf("") }
    //重复密码
    val repssword = remember { mutableStateOf("") }
    //获取验证码按钮文字
    val titleCode = remember { mutableStateOf("获取验证码") }
    //是否可以获取验证码
    val isCode = remember { mutableStateOf(true) }

    // Despite its name, this holds agreement consent. The checkbox sets it, and so does confirming
    // or cancelling either agreement dialog. The register click refuses to send while it is false.
    val isRememberPassword = remember { mutableStateOf(false) }

    // One host serves both the click-time validation messages and the response effects, so their
    // snackbars queue on the same host.
    val snackBarState = remember { SnackbarHostState() }
    // Scope tied to this composition, used to launch showSnackbar from click handlers, because
    // showSnackbar suspends and onClick lambdas are not coroutines.
    val coroutineScope = rememberCoroutineScope()

    //是否可见密码才可见
    val isPasswordVisible = remember { mutableStateOf(false) }
    //是否可见确认密码才可见
    val isAgainPasswordVisible = remember { mutableStateOf(false) }
    //隐私协议弹框
    val showPrivacyAgreementDialog = remember { mutableStateOf(false) }
    //服务协议弹框
    val showServiceAgreementDialog = remember { mutableStateOf(false) }

    // Without an initial argument, observeAsState starts from the LiveData's current value, which
    // is null if it has none. It then updates on each new value, re-keying the matching
    // LaunchedEffect below; a value equal to the previous key does not restart its effect.
    val privacyAgremmentData = loginViewModel.privacyAgremmentData.observeAsState()
    val codeInLiveData = loginViewModel.codeInLiveData.observeAsState()
    val registerInLiveData = loginViewModel.registerInLiveData.observeAsState()

    // Starts as a default-constructed model so the privacy dialog has something to parse before
    // the response arrives. The privacy effect replaces it with the response data.
    val privacyAgremment = remember {
        mutableStateOf(PrivacyAgremmentMode())
    }

    // Remembered across recompositions and cancelled when the page leaves. It runs for 60000 ms and ticks every
    // 1000 ms, so the label counts down once a second; for example, 45300 ms left shows
    // "(45)秒后重试".
    val timer = remember { object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            titleCode.value = "(${millisUntilFinished / 1000})秒后重试"
        }

        /**
         * Sets isCode back to true, which re-enables the trailing code text disabled at click
         * time. It also swaps the countdown label for the retry label, so a second request is
         * possible only after the full 60 s.
         */
        override fun onFinish() {
            isCode.value = true
            titleCode.value = "重新获取"
        }
    } }
    // Keyed on Unit, so it registers once when the page enters composition. Cancelling on dispose
    // stops onTick and onFinish from writing to this page's state after it has left.
    DisposableEffect(Unit) {
        onDispose { timer.cancel() }
    }

    //是否显示进度条的状态
    val isLoading = remember { mutableStateOf(false) }

    // The effect below reads this flag to decide whether the agreement texts still need loading.
    val dataInit = loginViewModel.dataInit.observeAsState()


    // Only an exact false triggers the two loads. Null, before any value exists, and true both
    // skip. The effect re-runs whenever the observed value changes.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false) {
            loginViewModel.getPrivacyAgremment()
            // Nothing here observes the service agreement's result. The service dialog reads
            // loginViewModel.aboutUsMode directly at the moment it composes.
            loginViewModel.agreement("SERVICE_AGREEMENT")
        }
    }

    // A null value is ignored. Any value whose success is not false counts as success and its data
    // replaces privacyAgremment. A false success shows the server message, or the fallback text if
    // there is none. showSnackbar suspends until the snackbar is dismissed, and a new key cancels
    // it.
    LaunchedEffect(privacyAgremmentData.value) {
        if (privacyAgremmentData.value != null) {
            mineViewModel.changeStateToast(false)
            if (privacyAgremmentData.value?.success == false) {
                snackBarState.showSnackbar(
                    privacyAgremmentData.value?.error?.errorMessage ?: "失败"
                )
            } else {
                // Copying the data into remembered state lets the privacy dialog read
                // agreementContent without touching the LiveData again.
                privacyAgremment.value = privacyAgremmentData.value!!.data!!
            }
        }
    }

    // Clears the loading overlay on every key change, including the first composition when the
    // value may be null. On failure, isCode becomes true so the user can ask again. On success,
    // isCode stays false from the click until the timer's onFinish, so the code text remains
    // disabled for the whole countdown.
    LaunchedEffect(codeInLiveData.value) {
        isLoading.value = false;
        if (codeInLiveData.value != null) {
            mineViewModel.changeStateToast(false)
            if (codeInLiveData.value?.success == false) {
                isCode.value = true
                snackBarState.showSnackbar(
                    codeInLiveData.value?.error?.errorMessage ?: "验证码发送失败"
                )
            } else { //发送验证码
                // Cancelling before start ensures only one countdown drives titleCode, even if a
                // second success arrives while a countdown is still running.
                timer.cancel()
                timer.start() //开始倒计时
                snackBarState.showSnackbar("验证码发送成功")
            }
        }
    }
    // Loading is cleared only for null or a failure. On success the overlay stays up while the
    // page navigates away. A failure also sets isCode to true, which makes the code text clickable
    // again even if its countdown is still running.
    LaunchedEffect(registerInLiveData.value) {
        if (registerInLiveData.value == null || registerInLiveData.value?.success == false) isLoading.value = false;
        if (registerInLiveData.value != null) {
            mineViewModel.changeStateToast(false)
            if (registerInLiveData.value?.success == false) {
                isCode.value = true
                snackBarState.showSnackbar(
                    registerInLiveData.value?.error?.errorMessage ?: "注册失败"
                )
            } else {
                snackBarState.showSnackbar("注册成功")
                // Passes the same true flag as the toolbar's back action, here with the "tab_page"
                // route.
                mineViewModel.navigateTo("tab_page", true)
            }
        }
    }

    //加载动画
    CustomLoading(isLoading)

    //隐私协议弹框
    if (showPrivacyAgreementDialog.value) {
        // Jsoup parses agreementContent as HTML, and text() returns only its text with whitespace
        // normalised, so tags never reach the dialog. The parse repeats on each recomposition
        // while the dialog is shown.
        val content = Jsoup.parse(privacyAgremment.value.agreementContent).text()
        // Confirming a dialog ticks the agreement box and dismissing it unticks it. In this code,
        // only onDismissRequest clears the show flag.
        PrivacyAgreementDialog(
            title = "隐私协议",
            content = content,
            onDismissRequest = {
                showPrivacyAgreementDialog.value = false
            },
            confirmClick = {
                isRememberPassword.value = true
            },
            cancellationClick = {
                isRememberPassword.value = false
            }
        )
    }
    //服务协议弹框
    if (showServiceAgreementDialog.value) {
        // A null aboutUsMode or richText parses as an empty string, so the dialog then opens with
        // empty content.
        val content = Jsoup.parse(loginViewModel.aboutUsMode?.richText ?: "").text()
        // Uses the same callbacks as the privacy dialog. Confirming either dialog sets the single
        // consent flag, which satisfies the register check for both agreements.
        PrivacyAgreementDialog(
            title = "服务协议",
            content = content,
            onDismissRequest = {
                showServiceAgreementDialog.value = false
            },
            confirmClick = {
                isRememberPassword.value = true
            },
            cancellationClick = {
                isRememberPassword.value = false
            }
        )
    }

    //公共输入框样式
    val textFieldStyle = TextStyle(
        color = colorResource(id = R.color.textColor_black2),
        fontSize = 14.xfsp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )

    //公共容器颜色样式
    val containerColor = colorResource(id = R.color.transparent)
    // Both containers and both indicator lines are transparent, so the only visible outline is the
    // rounded border drawn by each surrounding Box.
    val textFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = containerColor,
        unfocusedContainerColor = containerColor,
        focusedIndicatorColor = containerColor,
        unfocusedIndicatorColor = containerColor
    )

    //数字软键盘
    val keyboardOptionsPhone = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Next
    )

    //输入法样式
    val keyboardOptionsText = KeyboardOptions(imeAction = ImeAction.Next)

    /*Scaffold 页面结构布局参数*/
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = "用户注册",
                backVisible = true,
                rootBgColor = Color(0xFFFFFFFF),
                onBackClick = {
                    // Closes registration while opening the login page, so Back cannot return to
                    // registration.
                    mineViewModel.navigateTo(DestMine.LoginNewPage.route, true)
                }
            )
        },
        snackbarHost = { SnackbarHost(snackBarState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.White)
                .padding(innerPadding)
        ) {
            // The inner column adds 20 horizontal xfdp and centres the logo. Each field Box
            // stretches to full width inside that padding.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 20.xfdp,
                        end = 20.xfdp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(26.xfdp))

                // 添加 Logo
                Image(
                    painter = painterResource(id = R.mipmap.ic_login_mimenex),
                    contentDescription = null,
                    modifier = Modifier
                        .width(163.xfdp)
                        .height(46.xfdp),
                    contentScale = ContentScale.FillBounds
                )

                // 用户逻辑处理
                Box(
                    modifier = Modifier
                        .padding(
                            top = 37.xfdp,
                        )
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(
                            Color(0xFFFFFFFF),
                            shape = RoundedCornerShape(8.xfdp)
                        )
                        .clip(RoundedCornerShape(8.xfdp))
                        .border(
                            width = 1.xfdp,
                            color = colorResource(id = R.color.textColor_graye),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The phone keyboard is only a keyboard hint. Input is not filtered, and both
                    // click handlers later accept only values exactly 11 characters long, whatever
                    // those characters are.
                    CustomTextField(
                        value = userphone.value,
                        onValueChange = { userphone.value = it },
                        modifier = Modifier
                            .padding(
                                start = 15.xfdp,
                                end = 15.xfdp
                            ),
                        textStyle = textFieldStyle,
                        label = { Text("手机号或uid") },
                        placeholder = { Text("请输入手机号或uid") },
                        singleLine = true,
                        keyboardOptions = keyboardOptionsPhone,
                        colors = textFieldColors,
                    )
                }

                //验证码
                Box(
                    modifier = Modifier
                        .padding(
                            top = 16.xfdp,
                        )
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(
                            Color(0xFFFFFFFF),
                            shape = RoundedCornerShape(8.xfdp)
                        )
                        .clip(RoundedCornerShape(8.xfdp))
                        .border(
                            width = 1.xfdp,
                            color = colorResource(id = R.color.textColor_graye),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The trailing text acts as the request button. Its label comes from
                    // titleCode, which the timer rewrites, and its enabled state comes from
                    // isCode.
                    CustomTextField(
                        value = code.value,
                        onValueChange = { code.value = it },
                        modifier = Modifier
                            .padding(
                                start = 15.xfdp,
                                end = 15.xfdp
                            ),
                        textStyle = textFieldStyle,
                        label = { Text("验证码") },
                        trailingIcon = {
                            Text(
                                text = titleCode.value,
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.textColor_graye5),
                                fontSize = 14.xfsp,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier
                                    .clickable(
                                        enabled = isCode.value,
                                        onClick = {
                                            if (userphone.value == "") {
                                                // Validation runs in order, empty first and then
                                                // length. For example, "1380013800" passes the empty
                                                // check but has 10 characters, so it fails the
                                                // length check. A valid value disables the text and
                                                // shows the overlay before calling codeIn, so repeat
                                                // taps are ignored until the code effect handles the
                                                // response.
                                                coroutineScope.launch {
                                                    snackBarState.showSnackbar("手机号不能为空")
                                                }
                                                // Exits only the click lambda, leaving isCode and
                                                // isLoading untouched, so the text stays clickable
                                                // after a rejected tap.
                                                return@clickable
                                            }
                                            if (userphone.value.length != 11) {
                                                coroutineScope.launch {
                                                    snackBarState.showSnackbar("手机号格式不正确")
                                                }
                                                return@clickable
                                            }
                                            //处理发送验证码的逻辑
                                            isCode.value = false
                                            isLoading.value = true
                                            loginViewModel.codeIn(userphone.value, 0)
                                        }
                                    )
                            )
                        },
                        singleLine = true,
                        keyboardOptions = keyboardOptionsText,
                        colors = textFieldColors,
                    )
                }

                //上一级用户id
                Box(
                    modifier = Modifier
                        .padding(
                            top = 16.xfdp,
                        )
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(
                            Color(0xFFFFFFFF),
                            shape = RoundedCornerShape(8.xfdp)
                        )
                        .clip(RoundedCornerShape(8.xfdp))
                        .border(
                            width = 1.xfdp,
                            color = colorResource(id = R.color.textColor_graye),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Required by the register handler, which checks only that it is non-empty,
                    // not its format.
                    CustomTextField(
                        value = recommendPhone.value,
                        onValueChange = { recommendPhone.value = it },
                        modifier = Modifier
                            .padding(
                                start = 15.xfdp,
                                end = 15.xfdp
                            ),
                        textStyle = textFieldStyle,
                        label = { Text("上一级用户UID") },
                        singleLine = true,
                        keyboardOptions = keyboardOptionsPhone,
                        colors = textFieldColors,
                    )
                }

                //推荐人企业
                Box(
                    modifier = Modifier
                        .padding(
                            top = 16.xfdp,
                        )
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(
                            Color(0xFFFFFFFF),
                            shape = RoundedCornerShape(8.xfdp)
                        )
                        .clip(RoundedCornerShape(8.xfdp))
                        .border(
                            width = 1.xfdp,
                            color = colorResource(id = R.color.textColor_graye),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Also checked only for emptiness before registerIn receives it as
                    // inviterAgreementNo.
                    CustomTextField(
                        value = recommendEnterise.value,
                        onValueChange = { recommendEnterise.value = it },
                        modifier = Modifier
                            .padding(
                                start = 15.xfdp,
                                end = 15.xfdp
                            ),
                        textStyle = textFieldStyle,
                        label = { Text("上一级经销商IMEI码") },
                        singleLine = true,
                        keyboardOptions = keyboardOptionsText,
                        colors = textFieldColors,
                    )
                }

                //注册按钮
                Box(
                    modifier = Modifier
                        .padding(
                            top = 56.xfdp,
                        )
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .height(40.xfdp)
                        .background(
                            colorResource(id = R.color.textColor_graye6),
                            shape = RoundedCornerShape(8.xfdp)
                        )
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds()
                        .debouncedClickable(onClick = {
                            //立即注册
                            if (userphone.value == "") {
                                // The checks run in a fixed order, and the first failure shows its
                                // message and stops. For example, a valid 11-character phone with
                                // an empty code shows the code message even if the later fields
                                // are also empty. Consent is checked last, so it is reported only
                                // once every field is filled.
                                coroutineScope.launch {
                                    snackBarState.showSnackbar("手机号不能为空")
                                }
                                return@debouncedClickable
                            }
                            if (userphone.value.length != 11) {
                                coroutineScope.launch {
                                    snackBarState.showSnackbar("手机号格式不正确")
                                }
                                return@debouncedClickable
                            }
                            if (code.value == "") {
                                coroutineScope.launch {
                                    snackBarState.showSnackbar("验证码格式不正确")
                                }
                                return@debouncedClickable
                            }
                            if (recommendPhone.value == "") {
                                coroutineScope.launch {
                                    snackBarState.showSnackbar("请输入上一级用户UID")
                                }
                                return@debouncedClickable
                            }
                            if (recommendEnterise.value == "") {
                                coroutineScope.launch {
                                    snackBarState.showSnackbar("请输入上一级经销商IMEI码")
                                }
                                return@debouncedClickable
                            }
                            if (isRememberPassword.value == false) {
                                coroutineScope.launch {
                                    snackBarState.showSnackbar("请同意隐私协议")
                                }
                                return@debouncedClickable
                            }
                            //立即注册
                            isLoading.value = true
                            loginViewModel.registerIn(
                                phone = userphone.value,
                                verifyCode = code.value,
                                inviterMobile = recommendPhone.value,
                                inviterAgreementNo = recommendEnterise.value,
                                context = context
                            )
                        }),
                    contentAlignment = Alignment.Center
                )
                {
                    // Label of the register button. The enclosing Box's debounced click handler
                    // does the work.
                    Text(
                        text = "立即注册",
                        color = Color.White,
                        fontSize = 16.xfsp,
                        fontWeight = FontWeight.Normal
                    )
                }

                //用户登录页面跳转
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 25.xfdp)
                        .clickable(
                            onClick = debouncedClick(500) {
                                // Closes registration the same way before opening the password login
                                // page.
                                mineViewModel.navigateTo("login_page", true)
                            },
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "已有账号？",
                        color = colorResource(id = R.color.textColor_gray9),
                        fontSize = 14.xfsp,
                    )
                    Text(
                        text = "立即登录",
                        color = colorResource(id = R.color.textColor_graye6),
                        fontSize = 14.xfsp,
                    )
                }

                // The checkbox and the two agreement links share this row. The links only open
                // dialogs, while consent comes from the checkbox or the dialog buttons.
                Row(
                    modifier = Modifier
                        .padding(top = 30.xfdp)
                        .fillMaxWidth()
                        .height(40.xfdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Writes the same flag that the dialog buttons set and clear, so it reflects
                    // whichever of them acted last.
                    Checkbox(
                        checked = isRememberPassword.value,
                        onCheckedChange = { checked ->
                            isRememberPassword.value = checked
                        },
                        modifier = Modifier.size(10.xfdp),
                        colors = CheckboxDefaults.colors().copy(
                            checkedCheckmarkColor = Color.White,
                            uncheckedCheckmarkColor = Color(0xFF999999),
                            checkedBoxColor = Color(0xFFE60012),
                            uncheckedBoxColor = Color.White,
                            checkedBorderColor = Color(0xFFE60012),
                            uncheckedBorderColor = Color(0xFF999999)
                        )
                    )
                    Spacer(modifier = Modifier.width(5.xfdp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "我已阅读并同意",
                            modifier = Modifier.padding(start = 5.xfdp),
                            color = Color(0xFF999999),
                            fontSize = 14.xfsp,
                        )
                        Box(
                            modifier = Modifier.padding(start = 5.xfdp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The null indication and the remembered interaction source remove the
                            // press ripple. The debounced wrapper receives 500 as its interval.
                            Text(
                                text = "《隐私协议》",
                                modifier = Modifier.clickable(
                                    onClick = debouncedClick(500) {
                                        // Showing the flag makes the privacy dialog compose on the
                                        // next recomposition, using whatever privacyAgremment
                                        // holds at that moment.
                                        showPrivacyAgreementDialog.value = true
                                    },
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() }
                                ),
                                color = Color(0xFFE60012),
                                fontSize = 14.xfsp,
                            )
                        }

                        Text(
                            text = "和",
                            modifier = Modifier.padding(start = 5.xfdp),
                            color = Color(0xFF999999),
                            fontSize = 14.xfsp,
                        )
                        // Built like the privacy link, but it opens the service dialog, whose text
                        // comes from aboutUsMode.
                        Text(
                            text = "《服务协议》",
                            modifier = Modifier
                                .padding(start = 5.xfdp)
                                .clickable(
                                    onClick = debouncedClick(500) {
                                        showServiceAgreementDialog.value = true
                                    },
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() }
                                ),
                            color = Color(0xFFE60012),
                            fontSize = 14.xfsp,
                        )
                    }
                    Spacer(modifier = Modifier.width(25.xfdp))
                }
            }
        }
    }
}
