/*
 * Renders the battery settings screen in Compose and sends the user's actions to
 * BatterySettingViewModel, which exposes batteryInfo and messageState. BatterySettingPage passes
 * the navigation parameter to the model once and shows the model's messageState as HUD messages.
 * It also owns the dialog flag and the typed code. UnBindingAlertDialog keeps no state of its own
 * apart from the shared show flag it closes, and passes the code field and send action down to
 * VerificationCodeInput. VerificationCodeInput keeps its own countdown and shows either the send
 * button or a seconds label, depending on whether the send callback reported success.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import com.mimenex.home.model.response.BatteryInfo
import com.mimenex.home.view.scanner.HudMessageState
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BatterySettingPage(
    navController: NavHostController,
    prepareParams: BatteryInfo,
) {
    val view = LocalView.current

    val model: BatterySettingViewModel = hiltViewModel()
    // NavActions is rebuilt only when navController changes, so setupNavActions, which runs on
    // every recomposition, keeps receiving the same instance.
    val navActions = remember(navController) { NavActions(navController) }
    model.setupNavActions(navActions)
    // Holds the snackbar returned for the Loading state so that a later non-message state can
    // dismiss it; Error, Success and Warning messages are not kept here.
    val state = remember { mutableStateOf<CustomSnackbar?>(null) }

    // Keyed on Unit, so the parameters go to the model once per entry into composition; a
    // different prepareParams arriving on recomposition is not forwarded.
    LaunchedEffect(Unit) {
        model.setPrepareParams(prepareParams)
    }

    // Setting Free on pause changes the key of the effect below, which then falls into the else
    // branch and dismisses a loading message still on screen.
    DisposableLifecycleCallbacks(
        onPause = {
            model.messageState = HudMessageState.Free
        }
    )
    // Restarts whenever messageState changes, so each new state is handled once rather than on
    // every recomposition.
    LaunchedEffect(model.messageState) {
        when (val value = model.messageState) {
            HudMessageState.Loading -> {
                state.value = HudHelper.showInProcessMessage(view, "请求中...")
            }
            is HudMessageState.Error -> {
                HudHelper.showErrorMessage(view,value.message)
            }
            is HudMessageState.Success -> {
                HudHelper.showSuccessMessage(view,value.message)
            }
            is HudMessageState.Warning -> {
                HudHelper.showWarningMessage(view,value.message)
            }
            else -> {
                // Free and any other state end up here; only a loading snackbar that is still
                // shown gets dismissed, and a null reference (no loading shown yet) is skipped.
                state.value?.let {
                    if(it.isShown){
                        it.dismiss()
                    }
                }
            }
        }
    }

    // This scope is tied to the page's composition and is passed to the model's switch and unbind
    // calls; coroutines launched in it are cancelled when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val isShowUnBindingConfirmDialog = remember { mutableStateOf(false) }
    // The typed code lives here rather than in the dialog, so it survives the dialog closing and
    // reopening; the unbind call receives this state object itself.
    val verificationCode = remember { mutableStateOf("") }

    // The watermark text combines the current user code and a timestamp in yyyy-MM-dd HH:mm:ss
    // format, taken when this body composes, and is drawn in five rows of one column, rotated 15
    // degrees.
    Scaffold(
        modifier = Modifier
            .waterMark(
                enable = true,
                config = WaterMarkConfig(
                    text = StringUtils.getString(
                        R.string.common_water_mark_default,
                        AccountKeeper.getCurrentUserCode(),
                        TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
                    ),
                    textSize = 14.xfdp.toPx(),
                    textColor = colorResource(R.color.waterMarkColor),
                    rowCount = 5,
                    columnCount = 1,
                    alignment = Alignment.Center,
                    rotateAngle = 15f
                )
            ),
        topBar = {
            Box(
                modifier = Modifier.height(68.xfdp),
            ) {
                // Back navigation goes through the model's navBackClick rather than popping
                // navController directly here.
                XFToolbar(
                    "电池设置",
                    showBack = true,
                    backgroundColor = Color(0xFFF4F5F7),
                    onBackClick = { model.navBackClick() }
                )
            }
        },
    ) { innerPadding ->
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F5F7))
            .padding(innerPadding)) {
            Row(
                modifier = Modifier.padding(top = 20.xfdp).fillMaxWidth()
                    .background(Color.White).padding(horizontal = 20.xfdp, vertical = 10.xfdp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "置顶电池", fontSize = 14.xfsp)
                // The switch reads as on when isFirst is 0. Any other value, or no batteryInfo yet
                // (null compared with 0 is false), shows it off, and it stays disabled until
                // batteryInfo is present.
                Switch(
                    checked = model.batteryInfo?.isFirst == 0,
                    onCheckedChange = { checked -> model.switchChanged(coroutineScope, checked) },
                    enabled = model.batteryInfo != null,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color(0xFF0CAE74),
                        checkedTrackColor = Color(0xffffffff),
                        checkedBorderColor = Color(0xFF0CAE74),
                        uncheckedThumbColor = Color(0xFFCCCCCC),
                        uncheckedTrackColor = Color.White,
                        uncheckedBorderColor = Color(0xFFCCCCCC),
                    ),
                )
            }

            // The click modifier sits between the background and the vertical padding, so the
            // whole padded white band opens the dialog, not just the text.
            Box(modifier = Modifier
                .padding(top = 20.xfdp).fillMaxWidth().background(Color.White)
                .debouncedClickable {
                    isShowUnBindingConfirmDialog.value = true
                }
                .padding(vertical = 20.xfdp), contentAlignment = Alignment.Center) {
                Text(text = "解绑电池", color = Color(0xFF0CAE74), fontSize = 15.xfsp)
            }
            // The dialog is composed here but draws nothing until the flag is true; its confirm
            // callback ignores the string argument and hands the model the verificationCode state.
            UnBindingAlertDialog(
                isShow = isShowUnBindingConfirmDialog,
                title = "解绑电池",
                tel = AccountKeeper.getCurrentMobile(),
                value = verificationCode.value,
                onSendCodeClick = { model.sendCode() },
                onValueChange = {
                    verificationCode.value = it
                },
                unBindingClick = { value ->
                    model.unBinding(coroutineScope, verificationCode)
                },
            )
        }
    }
}

/**
 * The caller owns this dialog's visibility through isShow; cancel, confirm and an outside dismiss
 * each write false back to it.
 */
@Composable
fun UnBindingAlertDialog(
    isShow: MutableState<Boolean>,
    title: String = "解绑电池",
    tel: String,
    themeColor: Color = Color(0xFF0CAE74),
    value: String,
    onSendCodeClick: (suspend () -> Boolean)? = null,
    onValueChange: (String) -> Unit,
    unBindingClick: (String) -> Unit,
) {
    if (isShow.value) {
        Dialog(
            onDismissRequest = {
                isShow.value = false
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            ),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 47.xfdp)
                    .fillMaxWidth()
                    .heightIn(max = 300.xfdp)
                    .background(Color.White, RoundedCornerShape(10.xfdp))
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = 30.xfdp)
                        .align(Alignment.CenterHorizontally),
                    fontSize = 18.xfsp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = "绑定电话为$tel",
                    modifier = Modifier.padding(top = 6.xfdp).align(Alignment.CenterHorizontally),
                    fontSize = 12.xfsp
                )
                Text(
                    text = "解绑后数据无法恢复，请谨慎操作", modifier = Modifier.padding(
                    top = 16.xfdp, bottom = 26.xfdp
                ).align(Alignment.CenterHorizontally), color = Color(0xFF333333), fontSize = 14.xfsp
                )
                // This input is composed only while the dialog is shown, so its countdown and
                // button state are created fresh each time the dialog opens.
                VerificationCodeInput(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.xfdp),
                    textColor = themeColor,
                    placeholder = {
                        Text(text = "请输入验证码", fontSize = 14.xfsp)
                    },
                    onSendCodeClick = onSendCodeClick
                )

                HorizontalDivider(
                    modifier = Modifier.padding(top = 42.xfdp),
                    thickness = 1.xfdp,
                    color = Color(0XFFCCCCCC)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.xfdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel only closes the dialog; the typed code stays in the caller's state
                    // and reappears on the next opening.
                    TextButton(
                        onClick = {
                            isShow.value = false
                        },
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        shape = RoundedCornerShape(0.xfdp),
                    ) {
                        Text(text = "取消")
                    }
                    VerticalDivider(
                        thickness = 1.xfdp,
                        color = Color(0XFFCCCCCC),
                    )
                    // Calls unBindingClick and then closes; the dialog closes whatever the
                    // callback does, since it returns Unit and nothing waits on it.
                    TextButton(
                        onClick = {
                            unBindingClick.invoke(value)
                            isShow.value = false
                        },
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        shape = RoundedCornerShape(0.xfdp),
                    ) {
                        Text(text = "确定", color = themeColor)
                    }
                }
            }
        }
    }
}

/**
 * A single-line code field with a trailing send button that becomes a seconds countdown after a
 * successful send.
 */
@Composable
fun VerificationCodeInput(
    value: String, // 正确传入外部状态的值
    onValueChange: (String) -> Unit, // 处理内部输入变化
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textColor: Color = Color(0xFF0CAE74),
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    placeholder: (@Composable () -> Unit)? = null, // 默认null状态，不显示
    onSendCodeClick: (suspend () -> Boolean)? = null
) {
    // Starts at 60, and the effect below begins ticking as soon as this composable enters
    // composition, even while the send button is shown; only the flag decides which text appears.
    val countDown = remember { mutableIntStateOf(60) }
    val isShowGetVerificationCodeButton = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // Each tick changes the key, which restarts this effect, so one delay and one decrement per
    // run gives one step per second until zero. The work runs in the effect's own scope, so a key
    // change cancels a pending delay.
    LaunchedEffect(countDown.intValue) {
        // 每秒递减一次，倒计时结束后重新显示获取验证码按钮
        run {
            // Example: after a successful send when the count is at 0, it goes 60, 59, and so on
            // down to 0, one second apart, and only the run that sees 0 restores the button.
            if (countDown.intValue > 0) {
                delay(1000L)
                countDown.intValue -= 1
            } else {
                // Leaving the count at 0 keeps the key unchanged, so the effect stays idle until a
                // successful send resets it.
                isShowGetVerificationCodeButton.value = true
            }
        }
    }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = { innerTextField ->
            // 自定义占位符和按钮的显示
            Row(
                modifier = modifier
                    .padding(horizontal = 25.xfdp)
                    .fillMaxHeight()
                    .background(Color(0XFFF7F7F7), RoundedCornerShape(4.xfdp))
                    .padding(start = 8.xfdp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // isBlank treats input made only of whitespace as empty, so the placeholder
                    // shows then too; it is drawn in the same Box, underneath the text field.
                    if (value.isBlank() && placeholder != null) {
                        placeholder() // 占位符显示
                    }
                    // 处理输入区域
                    innerTextField()
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    VerticalDivider(thickness = 1.xfdp, color = Color(0XFFCCCCCC),modifier = Modifier.padding(vertical = 8.xfdp))
                    if (isShowGetVerificationCodeButton.value) {
                        // 按钮显示
                        Text(
                            text = "获取验证码",
                            modifier = Modifier.padding(start = 16.xfdp, end = 8.xfdp)
                                .debouncedClickable {
                                    // Launched in the remembered scope because onSendCodeClick is
                                    // a suspend function; a null callback compares as not true, so
                                    // nothing changes.
                                    coroutineScope.launch {
                                        if (onSendCodeClick?.invoke() == true) {
                                            // Only a true result hides the button and resets the
                                            // count to 60, while a false result leaves the button
                                            // for another try; if the count is already 60, the key
                                            // does not change and the pending tick continues.
                                            isShowGetVerificationCodeButton.value = false
                                            countDown.intValue = 60
                                        }
                                    }
                                },
                            color = textColor,
                            fontSize = 14.xfsp
                        )
                    }else{
                        // Shows the remaining seconds, for example "59 s", one step lower each
                        // time the effect restarts.
                        Text(
                            text = "${countDown.intValue} s",
                            modifier = Modifier.padding(start = 16.xfdp, end = 8.xfdp),
                            color = textColor,
                            fontSize = 14.xfsp
                        )
                    }

                }
            }
        }
    )
}
