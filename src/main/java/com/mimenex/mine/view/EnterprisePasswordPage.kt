/*
 * Shows an enterprise forgot-password screen where the user types an application email and submits
 * it. The submit button checks the loading flag, connectivity and a non-blank email, then sets
 * loading and calls LoginViewModel.mailIn. The result comes back through passwordInLiveData, and a
 * keyed LaunchedEffect clears loading and shows a snackbar. On success it also navigates back
 * through MineViewModel, which must have its NavActions set before any navigateUp call.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClick
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.LoginViewModel
import com.mimenex.mine.viewmodel.MineViewModel
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.launch

/**
 * 企业 - 忘记密码
 * @param navController NavHostController
 */
@Composable
fun EnterprisePasswordPage(navController: NavHostController) {
    // MineViewModel handles navigation and toast state here, while LoginViewModel sends the email
    // request and holds its result, so the page needs both.
    val viewModel = hiltViewModel<MineViewModel>()
    val viewModelLogin = hiltViewModel<LoginViewModel>()
    // Keyed on navController, so NavActions is built again only when a different controller is
    // passed in, not on every recomposition.
    val nav = remember(navController) {
        NavActions(navController)
    }
    // This runs on every recomposition, so navigateUp from the close icon or the success path
    // always has actions to use.
    viewModel.setupNavActions(nav)
    val snackBarState = remember {
        SnackbarHostState()
    }
    // observeAsState yields null until the LiveData has a value, which the effect below treats as
    // no result yet.
    val passwordInLiveData by viewModelLogin.passwordInLiveData.observeAsState()
    val coroutineScope = rememberCoroutineScope()
    val email = remember {
        mutableStateOf("")
    }
    val isLoading = remember {
        mutableStateOf(false)
    }
    // The effect restarts each time a new result object is emitted. It clears loading first, so
    // the spinner stops on both success and failure.
    LaunchedEffect(passwordInLiveData) {
        isLoading.value = false
        if (passwordInLiveData!=null){
            viewModel.changeStateToast(visibility = false)
            // Only an explicit false counts as failure. If success is null, the else branch runs,
            // shows the success message and navigates back.
            if (passwordInLiveData?.success==false){
                // showSnackbar suspends until the snackbar is dismissed, so in the success branch
                // navigateUp runs only after the message has gone.
                snackBarState.showSnackbar(passwordInLiveData?.error?.errorMessage ?: "修改失败")
            } else {
                snackBarState.showSnackbar("修改成功")
                viewModel.navigateUp()
            }
        }
    }
    // The MutableState itself is passed in, so the overlay follows isLoading when the click
    // handler or the effect flips it.
    CustomLoading(isLoading)
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        snackbarHost = {
            SnackbarHost(snackBarState)
        }
    ) {
        // Applying the Scaffold content padding keeps the form clear of the snackbar host area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.xfdp, end = 20.xfdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 标题行
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.xfdp, bottom = 10.xfdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The close icon has no ripple because indication is null, and debouncing at
                    // 500 drops repeated taps so navigateUp isn't fired twice.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_login_close),
                        contentDescription = null,
                        modifier = Modifier
                            .width(15.xfdp)
                            .height(15.xfdp)
                            .clickable(
                                onClick = debouncedClick(500) {
                                    viewModel.navigateUp()
                                },
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ),
                        contentScale = ContentScale.FillBounds
                    )
                    // The title column fills only the width left after the 15-unit icon, so the
                    // title is centred in that remaining space rather than across the whole row.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "忘记密码",
                            color = colorResource(id = R.color.textColor_black3),
                            fontSize = 17.xfsp
                        )
                    }
                }
                // Together with the label's own top padding of 25, this leaves a 51-unit gap
                // between the title row and the label.
                Spacer(modifier = Modifier.height(26.xfdp))
                Text(
                    text = "申请邮箱",
                    modifier = Modifier.fillMaxWidth().padding(top = 25.xfdp),
                    color = colorResource(id = R.color.textColor_black3),
                    fontSize = 15.xfsp
                )
                // The field box is drawn at a fixed 53 units high with a rounded 1-unit border,
                // and the text field is vertically centred in it by CenterStart.
                Box(
                    modifier = Modifier
                        .padding(top = 12.xfdp)
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(Color(0xFFFFFFFF), shape = RoundedCornerShape(8.xfdp))
                        .clip(shape = RoundedCornerShape(8.xfdp))
                        .border(
                            width = 1.xfdp,
                            color = colorResource(id = R.color.textColor_graye),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The typed text goes straight into email with no trimming or format check.
                    // Validation happens only at submit time and is limited to a blank test.
                    CustomTextField(
                        value = email.value,
                        onValueChange = {
                            email.value = it
                        },
                        modifier = Modifier
                            .padding(start = 15.xfdp, end = 15.xfdp),
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textColor_black2),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            imeAction = ImeAction.Next
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = colorResource(R.color.transparent),
                            unfocusedIndicatorColor = colorResource(R.color.transparent),
                            unfocusedContainerColor = colorResource(R.color.transparent),
                            focusedContainerColor = colorResource(R.color.transparent)
                        ),
                        singleLine = true,
                        placeholder = {
                            Text(
                                text = "",
                                color = colorResource(id = R.color.text_input_hint_color),
                                fontSize = 16.xfsp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    )
                }

                // This box is the submit button. Its whole area is the debounced click target, and
                // it has no enabled state, so all gating happens inside the handler.
                Box(modifier = Modifier
                    .padding(top = 56.xfdp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .height(40.xfdp)
                    .background(
                        color = colorResource(id = R.color.textColor_graye6),
                        shape = RoundedCornerShape(8.xfdp)
                    )
                    .clip(shape = RoundedCornerShape(8.xfdp))
                    .clipToBounds()
                    .debouncedClickable{
                        // Taps are ignored while a request is in flight. The flag is cleared only
                        // by the result effect, so a request that never emits would leave the
                        // button inert.
                        if (isLoading.value)return@debouncedClickable
                        // Connectivity is checked before the email, so with no network the user
                        // sees the network message even if the field is empty.
                        if (!NetworkUtils.isConnected()){
                            // showSnackbar is a suspend function and the click callback is not, so
                            // the message is launched in the composition-scoped coroutine scope.
                            coroutineScope.launch {
                                snackBarState.showSnackbar("网络异常，请检查网络！")
                            }
                        } else if(email.value.isNotBlank()) {
                            // Loading is set before the request starts, so a second tap arriving
                            // before the result is caught by the guard above.
                            isLoading.value = true
                            // No result is read here. The response arrives later through
                            // passwordInLiveData and is handled by the LaunchedEffect.
                            viewModelLogin.mailIn(email.value)
                        } else {
                            // This path covers a connected device with a blank email and only
                            // shows the prompt, leaving isLoading false.
                            coroutineScope.launch {
                                snackBarState.showSnackbar("请输入申请邮箱")
                            }
                        }
                    }, contentAlignment = Alignment.Center) {
                    // The label is white on the grey background, and its colour does not change
                    // with the loading state.
                    Text(
                        text = "提交",
                        color = Color.White,
                        fontSize = 16.xfsp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}
