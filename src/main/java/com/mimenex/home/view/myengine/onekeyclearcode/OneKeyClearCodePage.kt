/*
 * Renders the one-key fault-code clearing screen for one engine number, switching between a
 * fault-code list with a clear button and a clearing card with a progress bar. The page reads
 * three things from OneKeyClearCodeViewModel. First, dataInit triggers loading of the engine's
 * data. Second, messageState drives HUD pop-ups. Third, uiState supplies the list, the isClearing
 * flag, progress and the navigatePage target. Each is handled by its own LaunchedEffect, so
 * pop-ups, the delayed setEngineNo call and result navigation run apart from layout. Reaching a
 * navigatePage target cancels polling before the result route is opened with clearResult 0 or 1.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R
import com.mimenex.home.model.response.FaultCodeItem
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.scanner.HudMessageState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

@Composable
fun OneKeyClearCodePage(navController: NavHostController, engineNo: String) {
    // hiltViewModel() returns the ViewModel held by the current navigation back stack entry, so
    // the same instance survives recomposition.
    val viewModel: OneKeyClearCodeViewModel = hiltViewModel()
    // remember keyed on navController builds a new NavActions only when the controller changes,
    // although setupNavActions itself runs on every recomposition.
    viewModel.setupNavActions(remember(navController) { NavActions(navController) })
    // The current View is what the HudHelper calls below receive as their host.
    val context = LocalView.current
    val coroutineScope = rememberCoroutineScope()

    // 初始化
    val init by viewModel.dataInit.observeAsState()
    val uiState = viewModel.uiState
    // Holds the snackbar returned for the Loading state so a later non-message state can dismiss
    // it.
    var progressBar by remember { mutableStateOf<CustomSnackbar?>(null) }
    // Resetting to Free on dispose means the page does not keep a Loading or Error state after it
    // leaves the screen.
    DisposableLifecycleCallbacks(onDispose = { viewModel.messageState = HudMessageState.Free })

    // 弹窗显示
    LaunchedEffect(viewModel.messageState) {
        val messageState = viewModel.messageState
        if (messageState == HudMessageState.Loading) {
            progressBar = HudHelper.showInProcessMessage(context, "请求中...")
        } else if (messageState is HudMessageState.Error) {
            HudHelper.showErrorMessage(context, messageState.message)
        } else if (messageState is HudMessageState.Success) {
            HudHelper.showSuccessMessage(context, messageState.message)
        }else if (messageState is HudMessageState.Warning) {
            HudHelper.showWarningMessage(context, messageState.message)
        } else {
            // Free, or any state not matched above, closes the loading snackbar, but only if one
            // was kept and is still shown.
            if (progressBar != null && progressBar?.isShown == true) {
                progressBar?.dismiss()
            }
        }
    }

    // 初始化
    LaunchedEffect(init) {
        // init is null until the LiveData emits, and null skips loading just as true does; only an
        // explicit false starts it.
        if (init == false) {
            // 延迟数据加载
            delay(180)
            viewModel.setEngineNo(engineNo)
        }
    }

    // Reruns whenever a uiState unequal to the previous one is published, and acts only when
    // navigatePage is set.
    LaunchedEffect(uiState) {
        // 导航到对应页面
        if (uiState.navigatePage != null) {
            // 切换前停止轮询
            viewModel.cancelPolling()
            // Failure opens the result page with clearResult=0 and success with clearResult=1.
            // Only the success call passes the extra true argument to navigateTo.
            if (uiState.navigatePage == ClearCodeNavigatePage.ClearCodeFailure) {
                viewModel.navigateTo(
                    "${DestHome.OneKeyClearCodeResultPage.route}/${engineNo}?clearResult=0"
                )
            } else if (uiState.navigatePage == ClearCodeNavigatePage.ClearCodeSuccess) {
                viewModel.navigateTo(
                    "${DestHome.OneKeyClearCodeResultPage.route}/${engineNo}?clearResult=1",
                    true
                )
            }
        }
    }

    // UI
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F5F7)) // 背景色RGB值为 #F4F5F7
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Layers the header image, the transparent toolbar and the hint row on top of each other;
        // the image's height sets the Box height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_one_key_clear_code_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth // 确保图片填满宽度
            )

            XFToolbar(
                title = "一键清码",
                onBackClick = { navController.navigateUp() },
                backgroundColor = Color.Transparent
            )

            // The 60-unit top padding plus status bar padding places the hint row below the
            // overlaid toolbar.
            Row(
                modifier = Modifier
                    .padding(
                        start = 28.getXfdp(),  // 左侧缩进
                        top = 60.getXfdp(),    // 顶部缩进
                        end = 24.getXfdp()     // 右侧缩进
                    )
                    .fillMaxWidth() // 占满父容器宽度
                    .statusBarsPadding(), // 添加系统UI适配
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the hint bubble whatever width remains after the fixed 125-unit
                // repairer image.
                Box(
                    modifier = Modifier
                        .padding(top = 20.getXfdp())
                        .weight(1f)
                        .height(95.getXfdp()),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_fault_code_hint_background),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds // 确保完全填充
                    )

                    // While clearing, the bubble shows a short centred status in larger text
                    // instead of the engine-specific safety notice.
                    Text(
                        text = if(uiState.isClearing)"清除中..." else "发动机编号为${engineNo}的整车存在故障，请保持车辆停放安全区域，车辆静止，钥匙保持上电状态。",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 8.getXfdp(),
                                top = 5.getXfdp(),
                                end = 15.getXfdp()
                            ),
                        color = Color(0xFF333333),
                        fontSize = if (uiState.isClearing) 20.getXfsp() else 13.getXfsp(),
                        textAlign = if (uiState.isClearing) TextAlign.Center else TextAlign.Start
                    )
                }
                Image(
                    painter = painterResource(id = R.mipmap.ic_one_key_clear_code_repairer),
                    contentDescription = null,
                    modifier = Modifier
                        .size(125.getXfdp()),
                )
            }
        }
        // isClearing swaps the whole lower card, so the list and its clear button are not composed
        // during clearing.
        if (uiState.isClearing) {
            ClearCoding(engineNo, viewModel)
        } else {
            // 数据列表
            FaultCodeItems(
                modifier = Modifier.weight(1f),
                items = uiState.items,
                clearCodeClick = {
                    coroutineScope.launch {
                        clearCodeAndNavigate(viewModel, engineNo)
                    }
                }
            )
        }
    }
}

@Composable
fun FaultCodeItems(
    modifier: Modifier = Modifier,
    items: List<FaultCodeItem>,
    clearCodeClick: () -> Unit
) {
    // The negative offset draws the card 93 units up over the header image. Offset does not change
    // the measured layout, so the card keeps its original slot. Padding before the background acts
    // as an outer margin, and padding after it acts as inner spacing.
    Column(
        modifier = modifier
            .offset(y = (-93).getXfdp())
            .padding(horizontal = 15.getXfdp())
            .fillMaxWidth() // 占满父容器宽度
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.getXfdp())
            )
            .padding(
                start = 15.getXfdp(),  // 左侧缩进
                top = 15.getXfdp(),    // 顶部缩进
                end = 15.getXfdp(),     // 右侧缩进
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: weights 1 and 2 give the PCB column one third and the fault column two
        // thirds of the width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.getXfdp())
                .background(
                    color = Color(0xFFF2F2F2),
                    shape = RoundedCornerShape(4.getXfdp())
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "PCB",
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 14.getXfsp(),
                textAlign = TextAlign.Center
            )
            Text(
                text = "故障",
                modifier = Modifier
                    .weight(2f)
                    .padding(start = 16.getXfdp()),
                color = Color(0xFF333333),
                fontSize = 14.getXfsp()
            )

        }

        // weight(1f) lets the list take the height left between the header row and the button, and
        // it scrolls when the items exceed that height.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 10.getXfdp())

        ) {
            // Keys are list positions, not item identities, so per-row state stays with a position
            // when items are reordered. The row gets the whole list plus its index rather than the
            // item.
            itemsIndexed(items, key = { index, _ -> index }) { index, item ->
                FaultCodeItemContent(items, index)
            }
        }

        // ButtonDefaults.buttonColors gives this TextButton a solid red fill.
        TextButton(
            onClick = clearCodeClick,
            modifier = Modifier
                .padding(
                    all = 15.getXfdp()
                )
                .fillMaxWidth() // 设置宽度
                .height(40.getXfdp()), // 设置高度
            shape = RoundedCornerShape(20.getXfdp()), // 设置圆角，如果是胶囊样式，设为高度的一半
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFE50011), // 设置背景色
            ),
        ) {
            clearCodeButtonContent()
        }
    }

}

@Composable
fun ClearCoding(engineNo: String, viewModel: OneKeyClearCodeViewModel) {
    // Uses the same 93-unit upward offset and white rounded card as the list, so the two states
    // occupy the same place.
    Column(
        modifier = Modifier
            .offset(y = (-93).getXfdp())
            .padding(horizontal = 15.getXfdp())
            .fillMaxWidth() // 占满父容器宽度
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.getXfdp())
            )
            .padding(
                start = 28.getXfdp(),  // 左侧缩进
                top = 43.getXfdp(),    // 顶部缩进
                end = 19.getXfdp(),     // 右侧缩进
                bottom = 28.getXfdp()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.one_key_clear_code_call),
            color = Color(0xFF333333),
            fontSize = 14.getXfsp(),
            lineHeight = 24.getXfsp()
        )
        Text(
            text = stringResource(R.string.one_key_clearing_code_tip1, engineNo),
            color = Color(0xFF333333),
            fontSize = 14.getXfsp(),
            lineHeight = 24.getXfsp()
        )
        Text(
            text = stringResource(R.string.one_key_clearing_code_tip2),
            modifier = Modifier
                .padding(
                    top = 20.getXfdp(),
                ),
            color = Color(0xFF333333),
            fontSize = 14.getXfsp(),
            lineHeight = 24.getXfsp()
        )
        // The progress bar and its percentage text are placed at the bottom of this card.
        TimeProgressBar(viewModel)
    }
}

@Composable
fun FaultFlag(isCurrent: String) {
    // Compares against the exact text "当前故障". Any other value, including empty, gets the history
    // tag "历" in blue; a match gets "当" in green.
    val faultTag = if (isCurrent == "当前故障") "当" else "历"
    Text(
        text = faultTag,
        modifier = Modifier
            .border(
                width = 1.getXfdp(),
                color = if (isCurrent == "当前故障") Color(0xFF70B639) else Color(0xFF0085FF),
                shape = RoundedCornerShape(4.getXfdp())
            )
            .background(
                color = if (isCurrent == "当前故障") Color(0x3370B639) else Color(0x330085FF),
                shape = RoundedCornerShape(4.getXfdp())
            )
            .padding(horizontal = 4.getXfdp(), vertical = 2.getXfdp()),
        color = if (isCurrent == "当前故障") Color(0xFF70B639) else Color(0xFF0085FF),
        fontSize = 12.getXfsp()
    )
}

@Composable
fun TimeProgressBar(viewModel: OneKeyClearCodeViewModel) {
    // calculateProgress is treated as a 0–100 value. For example, 45.5 becomes 0.455 for the
    // indicator and is shown as "45.50".
    val percentage = viewModel.uiState.calculateProgress()
    // The lambda form of progress reads the value when the indicator draws.
    LinearProgressIndicator(
        progress = { percentage / 100 },
        modifier = Modifier
            .padding(top = 40.getXfdp())
            .fillMaxWidth()
            .height(10.getXfdp())
            .clip(RoundedCornerShape(9.getXfdp())),
        color = Color(0xFFFB453F),
        trackColor = Color(0xFFEEEEEE),
    )
    // Formatting uses the device locale, so a comma-decimal locale shows 45.5 as "45,50%".
    Text(
        text = "正在清除中..." + String.format(Locale.getDefault(), "%.2f", percentage) + "%",
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 10.getXfdp(),
            ),
        fontSize = 14.getXfsp(),
        textAlign = TextAlign.Center
    )
}
