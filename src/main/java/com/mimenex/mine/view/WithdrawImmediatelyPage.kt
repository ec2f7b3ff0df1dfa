/*
 * Shows a withdrawal screen that starts from a balance passed in as text, lets the user type an
 * amount or copy the whole balance, checks the amount and then asks WithdrawImmediatelyViewModel
 * to save the withdrawal. The typed amount lives in local state. The balance lives on the view
 * model, which is seeded once from money and lowered after each successful result. The confirm
 * click sets the loading flag and starts the request, and the effect watching saveWithdrawLiveData
 * clears that flag and shows the outcome. MineViewModel is used here only for navigating back.
 */
package com.mimenex.mine.view

import com.mimenex.base.ex.xfsp
import com.mimenex.base.ex.xfdp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.WithdrawImmediatelyViewModel
import kotlinx.coroutines.launch

@Composable
fun WithdrawImmediatelyPage(navController: NavHostController, money: String){
    val mContext = LocalContext.current
    // Keeps the raw text exactly as typed, with no filtering on change, so every numeric rule is
    // applied only at the confirm click.
    val treatMoney = remember { mutableStateOf("")}// 提现金额
    val snackBarState = remember { SnackbarHostState() }

    val mViewModel = hiltViewModel<MineViewModel>()
    val viewModel = hiltViewModel<WithdrawImmediatelyViewModel>()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on navController, so NavActions is rebuilt only when the controller changes, while
    // setupNavActions receives that same instance on every recomposition.
    val actions: NavActions = remember(navController) { NavActions(navController) }
    mViewModel.setupNavActions(actions)

    val dataInit = viewModel.dataInit.observeAsState()
    val isLoading = remember { mutableStateOf(false) }
    val saveWithdrawLiveData = viewModel.saveWithdrawLiveData.observeAsState()
    // The overlay follows isLoading, which is set to true just before the request and set back to
    // false only when a non-null result arrives.
    CustomLoading(isLoading, text = "提现中...")

    // The effect reruns whenever dataInit changes. The false branch sets it to true and copies
    // money into balance, so the rerun it causes skips the copy and the balance is seeded once per
    // view model. While dataInit is null nothing is copied, and the confirm check then falls back
    // to money.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false){
            viewModel.dataInit.value = true
            viewModel.balance = money
        }
    }

    // Any non-null result clears loading. Only success == false counts as a failure, showing the
    // server message or the string resource when that message is null. true or a null success goes
    // down the success branch.
    LaunchedEffect(saveWithdrawLiveData.value) {
        if (saveWithdrawLiveData.value != null){
            isLoading.value = false
            if (saveWithdrawLiveData.value?.success == false){
                val text = saveWithdrawLiveData.value?.error?.errorMessage ?: mContext.getString(com.mimenex.base.R.string.getInfoFailed)
                snackBarState.showSnackbar(text)
            } else {
                // showSnackbar suspends until the snackbar is dismissed, so the balance below
                // changes only after the message goes away.
                snackBarState.showSnackbar("提现成功")
                // The result is a Double turned back into text, e.g. balance "100" minus entry
                // "50" gives "50.0", and balance "120.5" minus "50" gives "70.5".
                viewModel.balance = (viewModel.balance?.toDoubleOrNull()!! - treatMoney.value.toDoubleOrNull()!!).toString()
            }
        }
    }


    // The full-size background image is drawn first, and the Scaffold above it has a transparent
    // container so the image shows through behind all content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.mipmap.withdraw_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // WindowInsets(left = 0.xfdp) leaves every side at zero, so the Scaffold padding carries
        // only the top bar height, and the navigation bar is handled by the Box above.
        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "提现",
                    titleColor = Color(0xFF333333),
                    backVisible = true,
                    backColor = Color(0xFF333333),
                    rootBgColor = Color.Transparent,
                    onBackClick = { mViewModel.navigateUp() },
                    )
            },
            snackbarHost = { SnackbarHost(snackBarState) },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = 0.xfdp),
        ) {
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .padding(start = 15.xfdp, end = 15.xfdp)
            ) {

                Text(
                    text = "可提现金额（元）",
                    color = Color(0xFF333333),
                    fontSize = 12.xfsp,
                    modifier = Modifier.padding(start = 5.xfdp)
                )

                // Shows the balance text as stored, including the "50.0" form produced after a
                // withdrawal. A null balance shows as an empty line.
                Text(
                    text = viewModel.balance ?: "",
                    color = Color(0xFF333333),
                    fontSize = 21.xfsp,
                    modifier = Modifier.padding(start = 5.xfdp, top = 8.xfdp, bottom = 13.xfdp)
                )

                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFFFFFF), RoundedCornerShape(8.xfdp))
                    .clip(RoundedCornerShape(8.xfdp))
                    .padding(start = 12.xfdp, end = 12.xfdp)
                ) {

                    Text(
                        text = "提现金额",
                        color = Color(0xFF333333),
                        fontSize = 12.xfsp,
                        modifier = Modifier.padding(top = 16.xfdp, bottom = 26.xfdp)
                    )

                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.xfdp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "￥",
                            color = Color(0xFF333333),
                            fontSize = 24.xfsp,
                        )

                        // KeyboardType.Number only asks the keyboard for digits. Whatever text
                        // arrives is stored unchanged, so entries such as "12.5" or non-numeric
                        // text reach the confirm check.
                        NoUnderlineTextField(
                            value = treatMoney.value,
                            onValueChange = {treatMoney.value = it},
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(start = 5.xfdp, end = 5.xfdp),
                            singleLine = true,
                            textStyle = TextStyle(fontSize = 14.xfsp, textAlign = TextAlign.Start),
                            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                            placeholder = { Text(text = "请输入提现金额", fontSize = 14.xfsp) }
                        )

                        // When balance is null the copied text is "null", which the confirm check
                        // treats as non-numeric and answers with the empty message.
                        Text(
                            text = "全部提现",
                            color = Color(0xFFE2202B),
                            fontSize = 12.xfsp,
                            modifier = Modifier.debouncedClickable {
                                // Copies the shown balance as text, so it matches the limit check.
                                treatMoney.value = viewModel.balance.toString()
                            }
                        )
                    }

                    HorizontalDivider(
                        thickness = 1.xfdp,
                        color = Color(0xFFEEEEEE),
                    )

                    // The destination is a fixed icon and label with no click handler, so there is
                    // no other payout target to choose.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 17.xfdp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "提现至",
                            color = Color(0xFF333333),
                            fontSize = 12.xfsp
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(R.mipmap.wx_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(14.xfdp)
                                    .height(13.xfdp),
                                contentScale = ContentScale.FillBounds,
                            )
                            Text(
                                text = "微信零钱",
                                color = Color(0xFF333333),
                                fontSize = 12.xfsp,
                                modifier = Modifier.padding(start = 6.xfdp)
                            )
                        }
                    }

                    // Checks run in this order. A blank or non-numeric entry gets the empty
                    // message, e.g. "abc". Below 50 gets the minimum message, e.g. "30". Above the
                    // current balance (or money while no balance is set) gets the limit message.
                    // Only input that passes all three sends the request.
                    BottomButton(name = "确认", top = 34.xfdp, bottom = 32.xfdp){
                        // A coroutine is launched because showSnackbar suspends and the click
                        // lambda does not. getSaveWithdraw is called from here without waiting for
                        // its result, which arrives through saveWithdrawLiveData.
                        coroutineScope.launch {
                            if (treatMoney.value.toDoubleOrNull() == null){
                                snackBarState.showSnackbar("提现金额不能为空")
                            } else if (treatMoney.value.toDoubleOrNull()!! < 50){
                                snackBarState.showSnackbar("提现单笔金额最低50元")
                            } else if (treatMoney.value.toDoubleOrNull()!! > (viewModel.balance?.toDoubleOrNull() ?: money.toDoubleOrNull()!!)){
                                snackBarState.showSnackbar("提现金额不能大于可提现金额")
                            } else {
                                // Loading is set before the request so the overlay is already
                                // showing when the call starts.
                                isLoading.value = true
                                viewModel.getSaveWithdraw(treatMoney.value)
                            }

                        }
                    }

                }

                // The red asterisk and the heading share a row aligned to the top, so the two
                // texts line up by their top edges.
                Row(modifier = Modifier.padding(top = 15.xfdp), verticalAlignment = Alignment.Top) {
                    Text(
                        text = "*",
                        color = Color(0xFFE2202B),
                        fontSize = 12.xfsp
                    )
                    Text(
                        text = "提现说明",
                        color = Color(0xFF333333),
                        fontSize = 12.xfsp
                    )
                }

                // This note repeats the 50 minimum that the confirm check enforces, so a change to
                // that threshold needs this text changed to match.
                Text(
                    text = "提现单笔金额最低50元。",
                    color = Color(0xFF999999),
                    fontSize = 12.xfsp,
                    modifier = Modifier.padding(top = 12.xfdp)
                )

            }
        }
    }
}
