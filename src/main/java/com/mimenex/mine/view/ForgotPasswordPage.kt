/*
 * Renders a reset-password form where the user enters a phone number, requests a verification
 * code, types a new password twice and submits. Taps call into mineViewModel (a LoginViewModel)
 * and raise isLoading, and the results come back through two of its LiveData streams. Each stream
 * is observed as state and drives a LaunchedEffect that clears isLoading and reports the outcome
 * through the shared SnackbarHostState. A successful code request starts a 60-second
 * CountDownTimer that rewrites the code button's label and, with the isCode flag, blocks new
 * requests until it finishes. A successful password update navigates to "tab_page" through
 * viewModel (a MineViewModel).
 */
package com.mimenex.mine.view

import android.os.CountDownTimer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.runtime.mutableLongStateOf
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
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
import com.mimenex.app.iat.model.CodeInfo
import com.mimenex.app.iat.model.UserInfoMode
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.utils.CustomUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.LoginViewModel
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.launch

@Composable
fun ForgotPasswordPage(navController: NavHostController) {

    // viewModel is used here only for navigation (setupNavActions, navigateTo, popBackStack) and
    // changeStateToast, while mineViewModel issues both requests and exposes their results; the
    // two names do not match their types, so check which one a call needs before moving it.
    val viewModel: MineViewModel = hiltViewModel()
    val mineViewModel: LoginViewModel = hiltViewModel()

    // Keyed on navController, so the same NavActions instance is reused across recompositions and
    // only rebuilt if a different controller is passed in.
    val actions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, not once, so viewModel is handed the remembered actions
    // again each time the page redraws.
    viewModel.setupNavActions(actions)

    // observeAsState yields null until the LiveData has a value, which is why both effects below
    // unwrap the value with ?.let before reading it.
    val mineInfoLiveData by mineViewModel.codeInLiveData.observeAsState()
    val mineInfoInIntLiveData by mineViewModel.passwordLoginInLiveData.observeAsState()

    var userphone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // Label of the clickable text at the end of the code field; the timer below overwrites it
    // every tick and again when it finishes.
    var titleCode by remember { mutableStateOf("获取验证码") }
    // Gate for code requests: true means a request may be sent. It drops to false when a request
    // goes out and rises again only on a failed result or when the countdown ends.
    var isCode by remember { mutableStateOf(true) }

    val snackBarState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    var passwordVisible by remember { mutableStateOf(false) }
    var confirmPasswordVisible by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // remember keeps one timer across recompositions, so start and cancel always act on the same
    // instance; it runs 60000 ms in total and ticks every 1000 ms.
    val timer = remember { object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the remaining time, e.g. 42,300 ms left gives 42, so the
            // label counts down in whole seconds.
            val titleNum = millisUntilFinished / 1000
            titleCode = "(" + titleNum + ")秒后重试"

        }

        /**
         * When the countdown ends the gate reopens and the label changes to a retry prompt, which
         * is the only way isCode returns to true after a successful request.
         */
        override fun onFinish() {
            isCode = true
            titleCode = "重新获取"
        }
    } }

    // Cancels the countdown when the page leaves composition, so onTick and onFinish no longer
    // write to this page's state after it is gone.
    DisposableEffect(timer) {
        onDispose { timer.cancel() }
    }

    // One loading flag is shared by the code request and the password submit, and both result
    // effects clear it; it also guards against a second submit while one is pending.
    val isLoading = remember { mutableStateOf(false) }

    // Reruns whenever a new wrapper is emitted, and also runs once on first composition with a
    // null value, which just clears isLoading. If another value arrives while a snackbar from this
    // block is still suspended, the old run is cancelled and the new one starts.
    LaunchedEffect(mineInfoLiveData) {
        isLoading.value = false
        mineInfoLiveData?.let { info: LiveDataWrapper<CodeInfo> ->

            viewModel.changeStateToast(false)
            // On failure the gate is reopened at once, so the user can ask for a new code without
            // waiting out a countdown that was never started.
            if (!info.success) {
                isCode = true
                // Uses the server's error message when there is one, otherwise a default failure
                // text; the ?: on the next call covers the same null case again.
                val errorMessage = if (info.error?.errorMessage == null) {
                    "验证码发送失败"
                } else {
                    info.error?.errorMessage
                }
                snackBarState.showSnackbar(errorMessage ?: "验证码发送失败")
            } else {
                // The timer starts before showSnackbar because that call suspends until the
                // snackbar is dismissed; in the other order the countdown would begin only after
                // the message went away. isCode stays false here and is reset by onFinish.
                timer.start()
                snackBarState.showSnackbar("验证码发送成功")
            }
        }
    }
    // Receives the MutableState object itself rather than its value, so it reads the same flag
    // that the click handlers and effects write.
    CustomLoading(isLoading)

    // Same pattern as the code-request effect, applied to the password-update result.
    LaunchedEffect(mineInfoInIntLiveData) {
        isLoading.value = false
        mineInfoInIntLiveData?.let { info: LiveDataWrapper<UserInfoMode> ->

            viewModel.changeStateToast(false)
            // On failure only a message is shown; isLoading was already cleared above, so the
            // submit button accepts another attempt.
            if (!info.success) {
                val errorMessage = if (info.error?.errorMessage == null) {
                    "修改失败"
                } else {
                    info.error?.errorMessage
                }
                snackBarState.showSnackbar(errorMessage ?: "修改失败")
            } else {
                // Navigation to "tab_page" happens only after this snackbar is dismissed, since
                // showSnackbar suspends; if a new value arrives first, this run is cancelled and
                // the navigation is skipped.
                snackBarState.showSnackbar("修改成功")
                viewModel.navigateTo("tab_page", true)
            }
        }
    }

    // imePadding pads the scaffold by the keyboard insets, and the scrollable column inside lets
    // the lower fields and the submit button be scrolled into view above the keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        snackbarHost = {
            SnackbarHost(snackBarState)

        }

    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .background(Color.White),
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.xfdp, 0.dp, 20.xfdp, 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Header row with the close icon on the left and the centred page title.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 10.xfdp, 0.dp, 10.xfdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Remembered inside the row, starting at 0, so the first tap on the close icon
                    // always passes the 500 ms check.
                    val lastClickTime = remember { mutableLongStateOf(0L) }
                    Image(
                        painter = painterResource(id = R.mipmap.ic_login_close),
                        contentDescription = null,
                        modifier = Modifier
                            .width(15.xfdp)
                            .height(15.xfdp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Ignore taps within 500 ms of the previous one
                                val now = System.currentTimeMillis()
                                // Example: a tap at t=1000 ms records 1000 and pops the back
                                // stack; a second tap at t=1300 gives a difference of 300 and is
                                // ignored, so one gesture cannot pop two screens.
                                if (now - lastClickTime.longValue >= 500) {
                                    lastClickTime.longValue = now
                                    viewModel.popBackStack()
                                }
                            },
                        contentScale = ContentScale.FillBounds
                    )

                    // fillMaxWidth inside the Row takes only the width left after the close icon,
                    // so the title is centred in that remaining space rather than across the whole
                    // screen.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "忘记密码",
                            color = colorResource(id = R.color.textColor_black3),
                            fontSize = 17.xfsp,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(26.xfdp))

                Text(
                    text = "手机号",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.textColor_black3),
                    fontSize = 15.xfsp
                )

                // Each input box draws a white rounded background, clips to the same shape and
                // adds a thin grey border; the same stack is repeated for all four fields.
                Box(
                    modifier = Modifier
                        .padding(0.dp, 12.xfdp, 0.dp, 0.dp)
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(Color(0xFFFFFFFF), RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp))
                        .border(
                            1.xfdp,
                            colorResource(id = R.color.textColor_graye),
                            RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The phone number is stored exactly as typed, with no filtering; its length
                    // is checked only when the form is submitted, not when a code is requested.
                    CustomTextField(
                        value = userphone,
                        onValueChange = { userphone = it },
                        modifier = Modifier
                            .padding(15.xfdp, 0.dp, 15.xfdp, 0.dp),
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textColor_black2),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        ),
                        placeholder = {
                            Text(text = "请输入手机号", fontSize = 14.xfsp)
                        },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Next
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = colorResource(id = R.color.transparent),
                            unfocusedIndicatorColor = colorResource(id = R.color.transparent),
                            focusedContainerColor = colorResource(id = R.color.transparent),
                            unfocusedContainerColor = colorResource(id = R.color.transparent),
                        )
                    )
                }


                Text(
                    text = "验证码",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 25.xfdp, 0.dp, 0.dp),
                    color = colorResource(id = R.color.textColor_black3),
                    fontSize = 15.xfsp
                )
                Box(
                    modifier = Modifier
                        .padding(0.dp, 12.xfdp, 0.dp, 0.dp)
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(Color(0xFFFFFFFF), RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp))
                        .border(
                            1.xfdp,
                            colorResource(id = R.color.textColor_graye),
                            RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The code is stored as typed and passed unchanged to updatePwdIn on submit;
                    // none of the submit checks below looks at it.
                    CustomTextField(
                        value = code,
                        onValueChange = { code = it },
                        modifier = Modifier
                            .padding(15.xfdp, 0.dp, 15.xfdp, 0.dp),
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textColor_black2),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        ),
                        placeholder = {
                            Text(text = "请输入验证码", fontSize = 14.xfsp)
                        },
                        trailingIcon = {
                            Text(
                                text = titleCode,
                                color = colorResource(id = R.color.textColor_black2),
                                fontSize = 14.xfsp,
                                modifier = Modifier.clickable {
                                    // A new code can only be requested once the countdown has finished
                                    if (!isCode) {
                                        // Ignores taps while a request is pending or the countdown
                                        // is running, because isCode was set to false when the
                                        // previous request went out.
                                        return@clickable
                                    }
                                    // Only emptiness is checked before requesting a code; the
                                    // 11-character rule is enforced only on submit.
                                    if (userphone.isEmpty()) {
                                        scope.launch {
                                            snackBarState.showSnackbar("请输入手机号")
                                        }
                                    } else {
                                        // isCode is cleared before the call so further taps return
                                        // early until the result effect or the timer reopens the
                                        // gate.
                                        isCode = false
                                        isLoading.value = true
                                        // The result arrives through codeInLiveData and is handled
                                        // by the first LaunchedEffect above.
                                        mineViewModel.codeIn(userphone, 1)
                                    }
                                }
                            )
                        },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = colorResource(id = R.color.transparent),
                            unfocusedIndicatorColor = colorResource(id = R.color.transparent),
                            focusedContainerColor = colorResource(id = R.color.transparent),
                            unfocusedContainerColor = colorResource(id = R.color.transparent),
                        )
                    )
                }

                Text(
                    text = "新密码",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 25.xfdp, 0.dp, 0.dp),
                    color = colorResource(id = R.color.textColor_black3),
                    fontSize = 15.xfsp
                )

                Box(
                    modifier = Modifier
                        .padding(0.dp, 12.xfdp, 0.dp, 0.dp)
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(Color(0xFFFFFFFF), RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp))
                        .border(
                            1.xfdp,
                            colorResource(id = R.color.textColor_graye),
                            RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // New-password field; the text at the start of the field toggles
                    // passwordVisible, and the label shows the action that the next tap will
                    // perform.
                    CustomTextField(
                        value = password,
                        onValueChange = { password = it },
                        modifier = Modifier
                            .padding(15.xfdp, 0.dp, 15.xfdp, 0.dp),
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textColor_black2),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        ),
                        placeholder = {
                            Text(text = "请输入新密码", fontSize = 14.xfsp)
                        },
                        leadingIcon = {
                            Text(
                                text = if (passwordVisible) "隐藏" else "显示",
                                fontSize = 14.xfsp,
                                modifier = Modifier.clickable { passwordVisible = !passwordVisible }
                            )
                        },
                        singleLine = true,
                        visualTransformation = if (!passwordVisible) {
                            // Masked while passwordVisible is false, which is the initial state,
                            // so the password starts hidden.
                            PasswordVisualTransformation()
                        } else {
                            VisualTransformation.None
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Next
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = colorResource(id = R.color.transparent),
                            unfocusedIndicatorColor = colorResource(id = R.color.transparent),
                            focusedContainerColor = colorResource(id = R.color.transparent),
                            unfocusedContainerColor = colorResource(id = R.color.transparent),
                        )
                    )
                }

                Text(
                    text = "确认新密码",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 25.xfdp, 0.dp, 0.dp),
                    color = colorResource(id = R.color.textColor_black3),
                    fontSize = 15.xfsp
                )

                Box(
                    modifier = Modifier
                        .padding(0.dp, 16.xfdp, 0.dp, 0.dp)
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(Color(0xFFFFFFFF), RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp))
                        .border(
                            1.xfdp,
                            colorResource(id = R.color.textColor_graye),
                            RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Confirmation field with its own visibility flag, so it can be shown or
                    // hidden independently of the first password field.
                    CustomTextField(
                        value = confirmPassword,
                        onValueChange = { confirmPassword = it },
                        modifier = Modifier
                            .padding(15.xfdp, 0.dp, 15.xfdp, 0.dp),
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textColor_black2),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        ),
                        placeholder = {
                            Text(text = "请再次输入新密码", fontSize = 14.xfsp)
                        },
                        leadingIcon = {
                            Text(
                                text = if (confirmPasswordVisible) "隐藏" else "显示",
                                fontSize = 14.xfsp,
                                modifier = Modifier.clickable { confirmPasswordVisible = !confirmPasswordVisible }
                            )
                        },
                        singleLine = true,
                        visualTransformation = if (!confirmPasswordVisible) {
                            PasswordVisualTransformation()
                        } else {
                            VisualTransformation.None
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Next
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = colorResource(id = R.color.transparent),
                            unfocusedIndicatorColor = colorResource(id = R.color.transparent),
                            focusedContainerColor = colorResource(id = R.color.transparent),
                            unfocusedContainerColor = colorResource(id = R.color.transparent),
                        )
                    )
                }

                // Static hint about the password rule; the submit handler checks the minimum
                // length itself and leaves the remaining rule checks to CustomUtils.isPass.
                Text(
                    text = "长度限制8-20位，不能是10位以下纯数字/字母/半角符号",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 12.xfdp, 0.dp, 0.dp),
                    color = colorResource(id = R.color.textColor_gray9),
                    fontSize = 12.xfsp
                )


                // Submit button; the checks in its handler run in order and the first one that
                // fails shows its message and stops, so no request is sent.
                Box(
                    modifier = Modifier
                        .padding(0.dp, 56.xfdp, 0.dp, 0.dp)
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

                            // Example: a 10-character phone entry with both password fields empty
                            // gets the phone-length message, because that check comes before the
                            // password checks.
                            if (userphone.isEmpty()) {
                                scope.launch {
                                    snackBarState.showSnackbar("请输入手机号")
                                }
                            } else if (userphone.length != 11) {
                                scope.launch {
                                    snackBarState.showSnackbar("手机号码长度错误")
                                }
                            } else if (password.isEmpty()) {
                                scope.launch {
                                    snackBarState.showSnackbar("请输入新密码")
                                }
                            } else if (confirmPassword.isEmpty()) {
                                scope.launch {
                                    snackBarState.showSnackbar("请输入确认密码")
                                }
                            } else if (confirmPassword != password) {
                                // The mismatch check runs before the length checks, so two
                                // different short passwords report the mismatch rather than the
                                // length rule.
                                scope.launch {
                                    snackBarState.showSnackbar("两次输入密码不一致")
                                }
                            } else if (password.length < 8) {
                                scope.launch {
                                    snackBarState.showSnackbar("密码长度至少8位，且必须含有字母、数字或字符中的两种")
                                }
                            } else if (!CustomUtils.isPass(password)) {
                                scope.launch {
                                    snackBarState.showSnackbar("密码长度至少8位，且必须含有字母、数字或字符中的两种")
                                }
                            } else {
                                // Drops the tap while a request is still pending; the flag is
                                // cleared in the password-result effect.
                                if(isLoading.value){
                                    return@debouncedClickable
                                }
                                isLoading.value = true
                                // Both the password and its confirmation are sent, along with the
                                // Compose context; the result comes back through
                                // passwordLoginInLiveData.
                                mineViewModel.updatePwdIn(userphone, code, password, confirmPassword, context)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Button label only; the click handling is on the enclosing Box.
                    Text(
                        text = "完成并登录",
                        color = Color.White,
                        fontSize = 16.xfsp,
                        fontWeight = FontWeight.Normal,
                    )
                }

            }
        }
    }
}
