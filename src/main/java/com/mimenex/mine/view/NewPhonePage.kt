/*
 * Shows a form for binding a new phone number: the user requests an SMS code, then submits the new
 * number and code. Tapping the code button sets canSendCode to false and calls
 * LoginViewModel.codeIn. The LaunchedEffect on codeIn either re-enables the button or starts a
 * 60-second CountDownTimer that rewrites the button label each second until it re-enables sending.
 * Submitting calls updateMbrMobile, and the LaunchedEffect on updatePhoneData shows the outcome in
 * a snackbar; on success it pops back with the new number under the key "newphone". The timer is
 * cancelled when the composable leaves composition.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.LoginViewModel
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel
import kotlinx.coroutines.launch
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect

/**
 * oldMobile and oldMobileCode are only passed through to updateMbrMobile. isnewphoneshow gates
 * handling of code-request results. All user feedback goes through newsnackBarState.
 */
@Composable
fun NewPhonePage(
    unifyViewModel: MineViewModel,
    userInfoViewModel: UserInfoViewModel,
    oldMobile: String,
    oldMobileCode: String, //验证码
    isnewphoneshow: Boolean,
    newsnackBarState: SnackbarHostState) {

    // Holds the text of the verification-code field, which is sent unchanged on submit.
    var code by remember {
        mutableStateOf("")
    }

    // The code button's label; the timer overwrites it on every tick and again when it finishes.
    var codeButtonText by remember { mutableStateOf("获取验证码") }

    // Guards against duplicate code requests. It becomes false on tap and returns to true when the
    // device is offline, the phone is blank, the request fails or the countdown finishes. While it
    // is false, taps on the code button do nothing.
    var canSendCode by remember {
        mutableStateOf(true)
    }
    val coroutineScope = rememberCoroutineScope()

    var phone by remember {
        mutableStateOf("")
    }

   // hiltViewModel resolves the LoginViewModel for the current ViewModelStoreOwner, so the
   // instance survives recomposition.
   val viewModel:LoginViewModel = hiltViewModel()

    // Starts as null until the LiveData emits; each new emission restarts the LaunchedEffect keyed
    // on it.
    val codeIn by viewModel.codeInLiveData.observeAsState()

    val updatePhoneData by  userInfoViewModel.updatePhoneData.observeAsState()


    var isShow by remember {
        mutableStateOf(false)
    }

    // remember keeps a single timer across recompositions, so start() and cancel() act on the same
    // object. Each tick truncates milliseconds to seconds, so 59_800 shows 59.
    val newtimer = remember {
        object : CountDownTimer(60_000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            codeButtonText = "(${millisUntilFinished / 1000})秒后重试"
        }

        override fun onFinish() {
            canSendCode = true
            codeButtonText = "重新获取"
        }
    }
    }

    // Keyed on Unit, this effect is set up once, and its onDispose stops the timer so no tick
    // writes state after the page is gone.
    DisposableEffect(Unit) {
        onDispose { newtimer.cancel() }
    }



    // Runs on first composition with null, where let does nothing, and again whenever a new result
    // object is observed.
    LaunchedEffect(updatePhoneData){
        isShow = false
        updatePhoneData?.let {
            unifyViewModel.changeStateToast(false)
            if (!it.success) {
                // Falls back to a fixed message when either the error or its message is null.
                newsnackBarState.showSnackbar(it.error?.errorMessage ?: "修改失败")
            } else {
                newsnackBarState.showSnackbar("修改成功")
                // phone is read when the result arrives, so an edit made after tapping submit is
                // the number handed back.
                unifyViewModel.popBackStackWithResult("newphone", phone)
            }
        }
    }

    // A result is handled only while the page is shown and a request is outstanding. A value
    // already held when the page composes, with canSendCode still true, is therefore ignored.
    LaunchedEffect(codeIn) {
        if(isnewphoneshow&&!canSendCode){
            isShow = false
            codeIn?.let {
                unifyViewModel.changeStateToast(false)
                if (!it.success) {
                    // Failure re-enables the button at once, with no countdown.
                    canSendCode = true
                    newsnackBarState.showSnackbar(it.error?.errorMessage ?: "验证码发送失败")
                } else {
                    // On success canSendCode stays false until the timer's onFinish sets it back.
                    newtimer.start()
                    newsnackBarState.showSnackbar("验证码发送成功")
                }
            }
        }
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF2F2F2))
        .padding(
            horizontal = 15.xfdp
        ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        Text("绑定新号码", modifier = Modifier
            .fillMaxWidth()
            .padding(top = 25.xfdp),
            color = colorResource(id = R.color.textColor_black3),
            fontSize = 18.xfsp)
        Box(modifier = Modifier
            .padding(top = 14.xfdp)
            .fillMaxWidth()
            .height(44.xfdp)
            .background(Color.White, RoundedCornerShape(4.xfdp))
            .clip(RoundedCornerShape(4.xfdp))
            .border(
                1.xfdp, colorResource(id = R.color.textColor_graye),
                shape = RoundedCornerShape(4.dp)
            )
            .clipToBounds(), contentAlignment = Alignment.CenterStart) {
            // Uses a phone keyboard, but no format or length is enforced; the only check is for a
            // blank value when a code is requested.
            CustomTextField(value = phone, onValueChange = {
                phone = it
            }, modifier = Modifier.padding(
                start = 15.xfdp, end = 15.xfdp
            ), textStyle = TextStyle.Default.copy(
                color = colorResource(id = R.color.textColor_black2),
                fontSize = 14.xfsp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            ), placeholder = {}, singleLine = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = colorResource(id = R.color.transparent),
                    unfocusedIndicatorColor = colorResource(id = R.color.transparent),
                    focusedContainerColor = colorResource(id = R.color.transparent),
                    unfocusedContainerColor = colorResource(id = R.color.transparent)
                ))
        }
        Text("短信验证码", modifier = Modifier
            .fillMaxWidth()
            .padding(top = 26.xfdp),
            color = colorResource(id = R.color.textColor_black3),
            fontSize = 18.xfsp)
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.xfdp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(modifier = Modifier
                .weight(1f)
                .padding(end = 12.xfdp)
                .height(44.xfdp)
                .background(Color.White, RoundedCornerShape(4.xfdp))
                .clip(RoundedCornerShape(4.xfdp))
                .border(
                    1.xfdp, colorResource(id = R.color.textColor_graye),
                    shape = RoundedCornerShape(4.dp)
                )
                .clipToBounds(), contentAlignment = Alignment.CenterStart) {
                // Uses the default keyboard type, unlike the phone field above.
                CustomTextField(value = code, onValueChange = {
                    code = it
                }, modifier = Modifier.padding(
                    start = 15.xfdp, end = 15.xfdp
                ), textStyle = TextStyle.Default.copy(
                    color = colorResource(id = R.color.textColor_black2),
                    fontSize = 14.xfsp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                ), placeholder = {}, singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Next
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = colorResource(id = R.color.transparent),
                        unfocusedIndicatorColor = colorResource(id = R.color.transparent),
                        focusedContainerColor = colorResource(id = R.color.transparent),
                        unfocusedContainerColor = colorResource(id = R.color.transparent)
                    ))
            }
            Box(
                modifier = Modifier
                    .width(124.xfdp)
                    .height(44.xfdp)
                    .background(
                        Color(0xFFE60012),
                        RoundedCornerShape(4.xfdp)
                    )
                    .clip(RoundedCornerShape(4.xfdp)), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = codeButtonText,
                    modifier = Modifier
                        .clickable(
                            // disable the ripple effect
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // The flag is cleared before any check, so a rapid second tap is
                            // ignored even while the network test runs.
                            if (canSendCode)  {
                                canSendCode = false
                                // When offline, the flag is reset inside the coroutine before
                                // showSnackbar suspends, and return@clickable skips the request.
                                val isConnect = NetworkUtils.isConnected()
                                if(!isConnect){
                                    coroutineScope.launch {
                                        canSendCode = true
                                        newsnackBarState.showSnackbar("网络异常，请检查网络！")
                                    }
                                    return@clickable
                                }
                                // A whitespace-only value counts as blank; any other value is sent
                                // as typed, including surrounding spaces.
                                if (phone.isNotBlank()) {
                                    isShow = true
                                    // The second argument is a fixed value passed through to
                                    // codeIn.
                                    viewModel.codeIn(phone, 2)
                                } else {
                                    coroutineScope.launch {
                                        canSendCode = true
                                        newsnackBarState.showSnackbar("请输入手机号")
                                    }
                                }
                            }
                        }
                        .background(Color.Transparent), color = Color.White, fontSize = 14.xfsp
                )
            }
        }
        // The submit button sends whatever the fields hold at click time; the result arrives
        // through updatePhoneData.
        Box(modifier = Modifier
            .padding(top = 31.xfdp)
            .fillMaxWidth()
            .wrapContentHeight()
            .height(40.xfdp)
            .background(
                colorResource(id = R.color.textColor_graye6),
                RoundedCornerShape(3.xfdp)
            )
            .clip(RoundedCornerShape(3.xfdp))
            .clipToBounds()
            .debouncedClickable {
                // The argument order is old mobile, old code, new phone, new code.
                userInfoViewModel.updateMbrMobile(
                    oldMobile, oldMobileCode,
                    phone, code
                )
            }, contentAlignment = Alignment.Center){
            Text("提交", color = Color.White, fontSize = 16.xfsp, fontWeight = FontWeight.Normal)
        }
    }
}
