/*
 * Drives a two-step phone-number change screen. The first step shows the current number masked and
 * requests an SMS code for it through loginViewModel.codeIn. It then submits the typed code
 * through userInfoViewModel.checkVerifyCode. Each request's result comes back as LiveData observed
 * as Compose state. A LaunchedEffect keyed on each result hides the loading overlay, shows a
 * snackbar, restarts the 60-second countdown or flips isNewPhoneShow. That flip swaps the body for
 * NewPhonePage. The send button is gated by isCode, its label comes from titleCode, and isShow
 * drives CustomLoading; these states are shared by the click handler, the effects and the timer.
 */
package com.mimenex.mine.view

import android.os.CountDownTimer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.LoginViewModel
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel
import kotlinx.coroutines.launch

/**
 * Keeps the first three and last four characters of an 11-character string, e.g. "12345678901"
 * becomes "123****8901". Any other length, including an empty string, is returned unchanged. Only
 * the length is checked, not whether the characters are digits.
 */
fun maskPhoneNumber(phoneNumber: String): String {
    return if (phoneNumber.length == 11) {
        "${phoneNumber.substring(0, 3)}****${phoneNumber.substring(7, 11)}"
    } else {
        // 如果手机号码不是11位，则返回原手机号码
        phoneNumber
    }
}
@Composable
fun ChangePhonePage(
    navController: NavHostController,
) {
    // One snackbar host serves both steps, because it is also handed to NewPhonePage.
    val snackBarState = remember { SnackbarHostState() }
    // Holds the code the user typed. It is also passed to NewPhonePage as oldMobileCode, so it
    // must stay in this composable's state across the step switch.
    var code by remember { mutableStateOf("")}
    // Label of the send button, rewritten by the countdown every second and reset when it
    // finishes.
    var titleCode by remember { mutableStateOf("获取验证码") }//倒计时
    // Cleared on tap so repeated taps are ignored. It is set back to true on a send or check
    // failure, a network error, missing member info, or when the timer finishes.
    var isCode by remember { mutableStateOf(true) }//是否可获取验证码

    val scope = rememberCoroutineScope()// 创建协程作用域
    // Selects which step is rendered; the toolbar's back action clears it before it navigates up.
    var isNewPhoneShow by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegate, because CustomLoading takes the state
    // itself.
    val isShow = remember { mutableStateOf(false) }

    val userInfoViewModel = hiltViewModel<UserInfoViewModel>()
    val unifyViewModel = hiltViewModel<MineViewModel>()
    val loginViewModel = hiltViewModel<LoginViewModel>()
    // NavActions is remembered per navController, so recomposition passes the same instance unless
    // the controller changes.
    unifyViewModel.setupNavActions(remember(navController) { NavActions(navController) })

    // Each observed value is null until its LiveData first emits, and the effects below treat null
    // as "no result yet".
    val codeInLiveData by loginViewModel.codeInLiveData.observeAsState()//发送验证码
    val validationphoneData by userInfoViewModel.validationphoneData.observeAsState()//验证码校验
    val dataInit by userInfoViewModel.dataInit.observeAsState()

    // Runs 60000 ms with a tick every 1000 ms, and is remembered so every restart reuses one
    // instance. With 42300 ms left, integer division gives the label "(42)秒后重试".
    val timer = remember { object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            titleCode = "(${millisUntilFinished / 1000})秒后重试"
        }

        /**
         * Only here, or on a failure or early return in the click handler, does the send button
         * become usable again after a successful send.
         */
        override fun onFinish() {
            isCode = true
            titleCode = "重新获取"
        }
    } }
    // Cancels the countdown when the page leaves composition, so its callbacks stop writing state
    // the page no longer shows.
    DisposableEffect(Unit) {
        onDispose { timer.cancel() }
    }
    // Runs again each time dataInit changes. Member info is fetched only on an explicit false;
    // null does nothing.
    LaunchedEffect(dataInit) {
        if(dataInit==false){
            userInfoViewModel.getMbrInfo()
        }
    }
    // While the new-number step is showing, a new send result is ignored here entirely, including
    // the loading reset.
    LaunchedEffect(codeInLiveData) {
        if (!isNewPhoneShow) {//修改手机号的验证
            isShow.value = false
            if (codeInLiveData != null) {
                unifyViewModel.changeStateToast(false)
                // Only an explicit false counts as failure; a result whose success is null takes
                // the success branch.
                if (codeInLiveData?.success == false) {
                    isCode = true
                    snackBarState.showSnackbar(codeInLiveData?.error?.errorMessage ?: "验证码发送失败")
                } else {
                    // Cancelling before starting makes a running countdown restart from 60 seconds
                    // instead of being left in progress.
                    timer.cancel()
                    timer.start()
                    snackBarState.showSnackbar("验证码发送成功")
                }
            }
        }
    }
    // Unlike the send effect, this hides the loading overlay on every run, including the first run
    // with a null value.
    LaunchedEffect(validationphoneData) {//验证码校验

    isShow.value = false
        if (validationphoneData != null) {
            unifyViewModel.changeStateToast(false)
            if (validationphoneData?.success == false) {//校验失败
                // Re-enables the send button so a fresh code can be requested after a failed
                // check.
                isCode = true
                snackBarState.showSnackbar( validationphoneData?.error?.errorMessage ?: "验证失败")
            } else {//验证成功->新手机号界面

                // Switches the body to NewPhonePage; code keeps its value so the verified code
                // travels with it.
                isNewPhoneShow = true

            }
        }
    }
    // Shown while isShow is true: it is set on the send tap and cleared by the result effects.
    CustomLoading(isShow)
    Scaffold(
        modifier = Modifier
            .imePadding(),
        topBar = {
            XFToolbar(
                titleText = if (isNewPhoneShow) "新手机号" else "修改手机号",
                backVisible = true,
                rootBgColor = Color(0xFFFFFFFF),
                onBackClick = {
                    if (isNewPhoneShow) isNewPhoneShow = false
                    else unifyViewModel.navigateUp()
                },
            )
        },
        snackbarHost = { SnackbarHost(snackBarState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .background(Color(0xFFF2F2F2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (!isNewPhoneShow) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.xfdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "请输入短信进行验证，完成认证。",
                        modifier = Modifier.fillMaxWidth().padding(top = 25.xfdp),
                        color = colorResource(R.color.textColor_black3),
                        fontSize = 18.xfsp,
                    )
                    // Before member info loads, the mobile falls back to an empty string, which
                    // maskPhoneNumber returns as is, so no number appears in the sentence.
                    Text(
                        text = "请输入${maskPhoneNumber(userInfoViewModel.mbrinfomode?.mbrMobile ?: "")}" + "收到的短信验证码",
                        modifier = Modifier.fillMaxWidth().padding(top = 28.xfdp),
                        color = colorResource(R.color.textColor_black3),
                        fontSize = 14.xfsp,
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.xfdp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Box(
                            modifier = Modifier//验证码
                                .weight(1f)
                                .padding(end = 12.xfdp)
                                .height(44.xfdp)
                                .background(Color(0xFFFFFFFF), RoundedCornerShape(4.xfdp))
                                .clip(RoundedCornerShape(4.xfdp))
                                .border(1.xfdp, colorResource(R.color.textColor_graye), RoundedCornerShape(4.dp))
                                .clipToBounds(),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // Accepts any text with no length or digit filter; the value is sent
                            // as typed when Next is tapped.
                            CustomTextField(
                                modifier = Modifier
                                    .padding(start = 15.xfdp, end= 15.xfdp),
                                value = code,
                                onValueChange = { code = it },
                                textStyle = TextStyle(
                                    color = colorResource(R.color.textColor_black2),
                                    fontSize = 14.xfsp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start,
                                ),
                                placeholder = { Text("请输入验证码") },
                                singleLine = true,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = colorResource(R.color.transparent),
                                    unfocusedContainerColor = colorResource(R.color.transparent),
                                    focusedIndicatorColor = colorResource(R.color.transparent),
                                    unfocusedIndicatorColor = colorResource(R.color.transparent),
                                ),
                            )
                        }
                        Box(
                            modifier = Modifier//获取验证码
                                .width(124.xfdp)
                                .height(44.xfdp)
                                .background(
                                    color = Color(0xFFE60012),
                                    shape = RoundedCornerShape(4.xfdp),
                                )
                                .clip(RoundedCornerShape(4.xfdp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // A clickable with a null indication, so taps on the label show no
                            // ripple.
                            Text(
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ){
                                        if (isCode) {
                                            // Cleared before any checks, so a second tap while the
                                            // request is pending does nothing.
                                            isCode = false
                                            if (!NetworkUtils.isConnected()) {
                                                // showSnackbar suspends, so it is launched in the
                                                // composition scope from the non-suspending click
                                                // handler.
                                                scope.launch {
                                                    isCode = true
                                                    snackBarState.showSnackbar("网络异常，请检查网络！")
                                                }
                                                return@clickable
                                            }else {
                                                // Without loaded member info there is no number to
                                                // send to, so the tap is abandoned silently and the
                                                // button re-enabled.
                                                if (userInfoViewModel.mbrinfomode == null) {
                                                    isCode = true
                                                    return@clickable
                                                }
                                                // The overlay stays up until codeInLiveData emits
                                                // and the send effect clears it.
                                                isShow.value = true
                                                userInfoViewModel.mbrinfomode?.let {
                                                    // The code is requested for the current number held
                                                    // in member info, not for any number the user typed.
                                                    loginViewModel.codeIn(
                                                        it.mbrMobile,
                                                        1
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    .background(Color.Transparent),
                                text = titleCode,
                                color = Color(0xFFFFFFFF),
                                fontSize = 14.xfsp,
                            )
                        }
                    }
                    Box(
                        modifier = Modifier//下一步
                            .padding(top = 31.xfdp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .height(40.xfdp)
                            .background(colorResource(R.color.textColor_graye6), RoundedCornerShape(3.xfdp))
                            .clip(RoundedCornerShape(3.xfdp))
                            .clipToBounds()
                            .debouncedClickable {
                                // Submits the current number and the typed code, empty included.
                                // No loading is shown here, and the outcome arrives through
                                // validationphoneData. Nothing happens if member info is missing.
                                userInfoViewModel.mbrinfomode?.let {
                                    userInfoViewModel.checkVerifyCode(it.mbrMobile, code)
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "下一步",
                            color = Color.White,
                            fontSize = 16.xfsp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            } else {
                // The second step renders only when member info exists; otherwise the column stays
                // empty.
                userInfoViewModel.mbrinfomode?.let {
                    // Receives the old number, the code just verified for it and the shared
                    // snackbar host, so its messages appear in this Scaffold.
                    NewPhonePage(
                        unifyViewModel = unifyViewModel,
                        userInfoViewModel = userInfoViewModel,
                        oldMobile = it.mbrMobile,
                        oldMobileCode = code,
                        isnewphoneshow = isNewPhoneShow,
                        newsnackBarState = snackBarState,
                    )
                }
            }
        }
    }
}
