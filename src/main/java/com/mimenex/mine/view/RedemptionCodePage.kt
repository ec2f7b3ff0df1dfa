/*
 * Shows a redemption-code screen where the user types a code and submits it, then reports the
 * result in a snackbar. RedemptionCodePage pulls two Hilt view models. MineViewModel handles
 * navigation, through NavActions built from the passed controller. RedemptionCodeViewMode holds
 * the loading flag and the result LiveData. A tap on the confirm button sets the loading flag and
 * calls submitSingleGoodsOrder. Whatever that later posts to redemptionCodeData is observed as
 * Compose state, and a LaunchedEffect keyed on it turns each new value into a success or error
 * snackbar.
 */
package com.mimenex.mine.view

import com.mimenex.base.ex.xfsp
import com.mimenex.base.ex.xfdp
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.RedemptionCodeViewMode
import kotlinx.coroutines.launch

/**
 * Builds the whole page from one NavHostController. The input text lives only in local remembered
 * state, so it is lost if the page leaves composition. Submission state and results belong to
 * RedemptionCodeViewMode.
 */
@Composable
fun RedemptionCodePage(navController: NavHostController) {
    //获取上下文
    val context = LocalContext.current
    //获取ViewModel
    val mineViewModel: MineViewModel = hiltViewModel()
    //获取ViewModel
    val redemptionCodeViewMode: RedemptionCodeViewMode = hiltViewModel()


    //设置导航跳转
    val actions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition. The actions object is remembered per navController, so the
    // same instance is handed over each time unless the controller changes.
    mineViewModel.setupNavActions(actions)

    //输入框内容
    var inputCode: String by remember { mutableStateOf("") }


    //弹出栏
    val snackBarState = remember { SnackbarHostState() }

    // Jobs launched from this scope are cancelled when the page leaves composition, including a
    // snackbar that is still showing or waiting.
    val coroutineScope = rememberCoroutineScope()

    //监听获取兑换码结果
    val redemptionCodeData by redemptionCodeViewMode.redemptionCodeData.observeAsState()
    // The effect restarts whenever the observed value changes by equality. Restarting cancels the
    // previous effect's coroutine, so a snackbar still showing for an older result is cut off. A
    // new value that equals the previous one does not trigger a new snackbar.
    LaunchedEffect(redemptionCodeData) {
        // The LiveData starts with no value, so the first composition sees null and shows nothing.
        if (redemptionCodeData != null) {
            // Only an explicit false takes the error branch. If success is null, the comparison to
            // false fails and the else branch shows the success message.
            if (redemptionCodeData?.success == false) {
                // Uses the server's error message when both error and errorMessage are present.
                // Otherwise it falls back to the shared getInfoFailed string from the base
                // module's resources.
                snackBarState.showSnackbar(
                    redemptionCodeData?.error?.errorMessage
                        ?: context.getString(com.mimenex.base.R.string.getInfoFailed)
                )
            } else {
                //兑换成功
                snackBarState.showSnackbar("兑换成功")
            }
        }
    }

    //加载中
    CustomLoading(
        redemptionCodeViewMode.isCustomLoading,
        text = "兑换中..."
    )
    // imePadding on the Scaffold shrinks the page while the keyboard is open. Because
    // verticalScroll comes before padding(innerPadding), the toolbar inset becomes part of the
    // scrolled content, and the input and button can still be scrolled into view.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = "兑换码",
                backVisible = true,
                rootBgColor = Color(0xFFFFFFFF),
                onBackClick = { mineViewModel.navigateUp() }
            )
        },
        snackbarHost = { SnackbarHost(snackBarState) },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        innerPadding
                    )
                    .background(
                        color = Color(0xFFFFFFFF)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //兑换码图片
                Image(
                    painter = painterResource(id = R.mipmap.redeem_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 55.xfdp)
                        .size(146.xfdp),
                    contentScale = ContentScale.FillBounds
                )
                //输入框
                Box(
                    modifier = Modifier
                        .padding(start = 27.xfdp, top = 28.xfdp, end = 27.xfdp)
                        .fillMaxWidth()
                        .height(50.xfdp)
                        .background(
                            color = Color(0xFFF5F5F5),
                            shape = RoundedCornerShape(3.xfdp)
                        )
                        .clip(shape = RoundedCornerShape(3.xfdp))
                        .padding(start = 19.xfdp, end = 19.xfdp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The field is fully controlled: every keystroke goes through onValueChange
                    // into inputCode, which recomposes with the new value. All four indicator and
                    // container colours are transparent, so the grey rounded Box behind it is the
                    // only visible background.
                    CustomTextField(
                        modifier = Modifier.fillMaxSize(),
                        value = inputCode, //传入输入框内容
                        onValueChange = { changeCode ->
                            inputCode = changeCode
                        },
                        singleLine = true,
                        textStyle = TextStyle.Default.copy(
                            color = Color(0xFF333333),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                        ),
                        placeholder = {
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onSearch = {
                        }),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = colorResource(id = R.color.transparent),//remove the indicator
                            unfocusedIndicatorColor = colorResource(id = R.color.transparent),//remove the indicator
                            focusedContainerColor = colorResource(id = R.color.transparent),//remove the background
                            unfocusedContainerColor = colorResource(id = R.color.transparent),//remove the background
                        ),
                    )
                }

                //确认兑换按钮
                Box(
                    modifier = Modifier
                        .padding(start = 27.xfdp, top = 25.xfdp, end = 27.xfdp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .height(40.xfdp)
                        .background(
                            color = colorResource(id = R.color.textColor_graye6),
                            shape = RoundedCornerShape(3.xfdp)
                        )
                        .clip(shape = RoundedCornerShape(3.xfdp))
                        .clipToBounds()
                        .debouncedClickable {
                            // A coroutine is needed because showSnackbar is a suspend function and
                            // the click callback is not. debouncedClickable limits how often this
                            // block can start from rapid taps.
                            coroutineScope.launch {
                                // The check is for an exactly empty string only. For example, a
                                // code of two spaces passes and is submitted unchanged, without
                                // trimming.
                                if (inputCode != "") {
                                    //提交兑换码
                                    redemptionCodeViewMode.isCustomLoading.value = true
                                    // The loading flag is raised before the call, so the
                                    // CustomLoading overlay with its "兑换中..." text appears at
                                    // once. This page never lowers the flag itself; it only reads
                                    // the flag and the result that RedemptionCodeViewMode exposes.
                                    redemptionCodeViewMode.submitSingleGoodsOrder(inputCode)
                                } else {
                                    // showSnackbar suspends until the snackbar is dismissed.
                                    // Repeated empty submissions each wait their turn in
                                    // SnackbarHostState rather than overlapping.
                                    snackBarState.showSnackbar("兑换码不能为空~")
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The button label is centred by the Box's contentAlignment. The tappable area
                    // is the whole 40-unit-high rounded box, not just the text.
                    Text(
                        text = "确认兑换",
                        color = Color.White,
                        fontSize = 15.xfsp,
                        fontWeight = FontWeight.Normal,
                    )
                }

                //使用说明
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.xfdp, top = 24.xfdp, end = 27.xfdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //*
                    Text(
                        text = "*",
                        color = Color(0xFFE60012),
                        fontSize = 18.xfsp,
                        fontWeight = FontWeight.Normal,
                    )

                    //使用说明
                    Text(
                        text = "使用说明 ",
                        color = Color(0xFF333333),
                        fontSize = 18.xfsp,
                        fontWeight = FontWeight.Normal,
                    )
                }

                //使用说明一
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.xfdp, top = 15.xfdp, end = 27.xfdp),
                    text = "1、请输入您获取的兑换码，点击确认后可以兑换礼品和押金",
                    color = Color(0xFF999999),
                    fontSize = 12.xfsp,
                    fontWeight = FontWeight.Normal,
                )

                //使用说明二
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.xfdp, top = 5.xfdp, end = 27.xfdp),
                    text = "2、每个兑换码仅可用一次，使用后失效",
                    color = Color(0xFF999999),
                    fontSize = 12.xfsp,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
    )
}
