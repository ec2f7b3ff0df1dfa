/*
 * Renders the complaint form for one order line: a horizontally scrolling row of complaint types,
 * a text box capped at 200 characters, a three-column photo grid and a submit button. The
 * description and the selected type live in remembered state holders, and the holders themselves
 * are given to ComplaintSubmitAction. Photos live in MyOrderViewMode's photoimageUrlList, which
 * the take-photo sheet fills through addPhotoData. Results come back through observed LiveData:
 * complaintData shows a success or failure snackbar and, on success, navigates back through
 * MineViewModel, while operationalInformation carries one-off messages. The loading overlay
 * follows mode.isLoading, which the result handler switches off.
 */
package com.mimenex.mine.view.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.takephoto.ModalBottomTakePhotoSelectAlbum
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.view.BottomButton
import com.mimenex.mine.view.PhotoItemView
import com.mimenex.mine.view.TitleName
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.launch

/**
 * 我要投诉
 */

@Composable
fun ComplaintOrderPage(
    navController: NavHostController,
    orderId: String,
    orderSkuId: String,
) {
    // Passed with each picked photo to addPhotoData.
    val context = LocalContext.current
    // 问题描述输入框
    val feedbackTextState = remember { mutableStateOf("") }
    // The holder is kept apart from the delegated var because the holder itself goes to the submit
    // action, while the UI reads and writes through feedbackText.
    var feedbackText by feedbackTextState
    // 弹窗内容
    val snackBarState = remember { SnackbarHostState() }
    // 获取viewModels
    val model: MineViewModel = hiltViewModel<MineViewModel>()
    // 获取viewModels
    val mode: MyOrderViewMode = hiltViewModel<MyOrderViewMode>()
    // 监听订单数据类
    val complaintData = mode.complaintData.observeAsState()
    //获取页面路由信息
    val actions = remember(navController) {
        // Keyed on navController, so a new NavActions is built only when the controller instance
        // changes.
        NavActions(navController)
    }
    // 页面路由信息
    model.setupNavActions(actions)
    // 拍照选择弹窗动作
    var isPhotoDialog = remember { mutableStateOf(false) }
    // Keyed on the observed value, so this effect restarts each time complaintData emits a new
    // result; while nothing has arrived the value is null and the effect does nothing.
    LaunchedEffect(complaintData.value) {
        if (complaintData.value != null) {
            // Only an explicit false is treated as failure; any other result takes the success
            // branch.
            if (complaintData.value?.success == false) {
                // 添加失败
                mode.isLoading.value = false
                // Falls back to a generic failure text when the result carries no error message.
                snackBarState.showSnackbar(message = complaintData.value?.error?.errorMessage ?: "添加失败")
            } else {
                // Both branches clear the loading overlay that the submit button turned on.
                mode.isLoading.value = false
                // showSnackbar suspends until the message is dismissed or times out, so navigation
                // below happens only after the success text has been shown.
                snackBarState.showSnackbar(message = "提交成功")
                // Uses the NavActions that setupNavActions registered on MineViewModel; that call
                // runs on every composition, so it is in place before this effect fires.
                model.navigateUp()
            }
        }
    }
    // A failed photo upload leaves its message here; it is cleared once shown.
    val information = mode.operationalInformation.observeAsState()
    LaunchedEffect(information.value) {
        val text = information.value
        // An empty string is the cleared state, so the reset below re-runs this effect and it does
        // nothing.
        if (!text.isNullOrEmpty()) {
            snackBarState.showSnackbar(text)
            // This runs only after showSnackbar returns, so the message is cleared once it has
            // been shown; clearing it also lets the same text arriving later change the value and
            // fire again.
            mode._operationalInformation.value = ""
        }
    }
    // This scope is tied to this composable and is handed to the submit action; work launched in
    // it is cancelled when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The overlay is drawn ahead of the Scaffold and is driven by the view model's loading flag
    // and title.
    CustomLoading(mode.isLoading, text = mode.titleLoading.value)
    // This is an index into mode.complaintTabList; it starts at 0, so the first type is
    // preselected.
    val tabIndexState = remember { mutableIntStateOf(0) }
    var tabIndex by tabIndexState
    // imePadding keeps the form above the soft keyboard while the description is typed.
    Scaffold(
        modifier = Modifier.imePadding(),
        snackbarHost = { SnackbarHost(hostState = snackBarState) },
        topBar = {
            XFToolbar(
                titleText = "我要投诉",
                backVisible = true,
                rootBgColor = Color.White,
                onBackClick = { model.navigateUp() },
            )
        },
    ) {
        // Scrolling is applied before the scaffold padding, so that padding sits inside the
        // scrolled content and the grey background only fills the padded area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(it)
                .background(Color(0xFFF8F8F8)),
        ) {
            Spacer(modifier = Modifier.height(getXfdp(20)))
            TitleName(name = "请选择投诉类型")
            //投诉类型选择
            Row(
                modifier = Modifier
                    .padding(
                        start = getXfdp(15),
                        top = getXfdp(16),
                        end = getXfdp(15),
                        bottom = getXfdp(26),
                    )
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Keying each item by its tab object ties its composition to that tab rather than
                // to its position.
                mode.complaintTabList.forEachIndexed { i, complaintTabMode ->
                    key(complaintTabMode) {
                        ComplaintTypeName(
                            complaintTabMode,
                            i,
                            tabIndex,
                        ) {
                            // The tapped index is stored here and every ComplaintTypeName
                            // recomputes its border from it; tapping the third type sets 2, and
                            // only that box turns red.
                            tabIndex = it
                        }
                    }
                }
            }
            // 请补充详细问题或意见
            TitleName(name = "请补充详细问题或意见 ")

            // The box has a fixed height of 148; the counter row below is pushed down by a top
            // padding of 120, so it sits in the strip the text field leaves with its bottom
            // padding of 30.
            Box(
                modifier = Modifier
                    .padding(
                        start = getXfdp(15),
                        top = getXfdp(15),
                        end = getXfdp(15),
                        bottom = getXfdp(27),
                    )
                    .fillMaxWidth()
                    .height(getXfdp(148))
                    .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(3)))
                    .clip(RoundedCornerShape(getXfdp(5)))
                    .border(
                        getXfdp(1),
                        Color(0xFFEEEEEE),
                        shape = RoundedCornerShape(3.dp)
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // onValueChange keeps only the first 200 characters, so pasting 250 leaves 200,
                // and the counter never exceeds 200/200.
                BasicTextField(
                    value = feedbackText,
                    onValueChange = { feedbackText = it.take(200) },
                    modifier = Modifier
                        .padding(
                            start = getXfdp(13),
                            top = getXfdp(16),
                            end = getXfdp(13),
                            bottom = getXfdp(30),
                        )
                        .fillMaxSize(),
                    textStyle = TextStyle(
                        color = Color(0xFF333333),
                        fontSize = getXfsp(14),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    ),
                    decorationBox = { innerTextField ->
                        if (feedbackText.isEmpty()) {
                            // The placeholder is drawn only while the text is empty, and
                            // innerTextField is still drawn after it so the cursor shows.
                            Text(
                                text = "请尽量细节描述，我们会及时响应~",
                                color = Color(0xFFD1D1D1),
                                fontSize = getXfsp(14),
                                fontWeight = FontWeight.Normal,
                            )
                        }
                        innerTextField()
                    }
                )
                // 字数统计
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = getXfdp(120), end = getXfdp(13)),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // text
                    Text(
                        text = "${feedbackText.length}/",
                        color = if (feedbackText.isEmpty()) Color(0xFF999999) else Color(0xFF333333),
                        fontSize = getXfsp(14),
                    )
                    // text标签
                    Text(
                        text = "200",
                        color = Color(0xFF999999),
                        fontSize = getXfsp(14),
                    )
                }
            }
            // 请提供相关的截图或图片
            TitleName(name = "请提供相关的截图或图片", supplement = "（最多5张）")

            //照片或截图上传
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(
                        start = getXfdp(15),
                        top = getXfdp(16),
                        end = getXfdp(15),
                        bottom = getXfdp(26),
                    )
                    .fillMaxWidth()
                    .heightIn(max = getXfdp(260)),
                verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                horizontalArrangement = Arrangement.spacedBy(getXfdp(10)),
                content = {
                    // One cell per uploaded photo plus a last add tile; a photo tap removes it.
                    items(mode.photoimageUrlList.size + 1) {
                        // The grid holds size + 1 cells, and the last index equals the size. With
                        // 2 photos, indices 0 and 1 show photos and index 2 shows the add tile.
                        if (mode.photoimageUrlList.size == it) {
                            // Tapping the add tile only opens the photo sheet; the picked image
                            // arrives through the sheet's callbacks.
                            PhotoItemView(
                                model = R.mipmap.feedbackadd,
                                modifier = Modifier.size(getXfdp(75))
                            ) { isPhotoDialog.value = true }
                        } else {
                            PhotoItemView(
                                model = mode.photoimageUrlList[it].url,
                                modifier = Modifier.size(getXfdp(75))
                            ) {
                                // This removes the photo at the tapped position, and later photos
                                // shift back one cell.
                                mode.photoimageUrlList.removeAt(it)
                            }
                        }
                    }
                },
            )
            //拍照选择弹窗
            // Album and camera results are both uploaded and appended to the photo list.
            ModalBottomTakePhotoSelectAlbum(
                isPhotoDialog,
                { mode.addPhotoData(it, context) },
                { mode.addPhotoData(it, context) },
            )
            //底部提交按钮
            BottomButton(
                name = "提交",
                getXfdp(15),
                getXfdp(35),
                getXfdp(15),
                click = ComplaintSubmitAction(
                    coroutineScope, mode, orderId, orderSkuId, snackBarState,
                    feedbackTextState, tabIndexState
                ),
            )
        }
    }
}

/**
 * Draws one fixed-size complaint type box. Its border is red when its own index equals
 * selectedTextIndex and grey otherwise. A click reports its own index through a debounced click
 * rather than changing any state itself.
 */
@Composable
fun ComplaintTypeName(
    type: OrderTabMode,
    index: Int,
    selectedTextIndex: Int,
    itemClick: (Int) -> Unit,
) {
    // The click modifier comes before background and clip, so the whole 108 by 31 box is tappable.
    Box(
        modifier = Modifier
            .width(getXfdp(108))
            .height(getXfdp(31))
            .debouncedClickable { itemClick(index) }
            .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(3)))
            .clip(RoundedCornerShape(getXfdp(5)))
            .border(
                getXfdp(1),
                if (selectedTextIndex == index) Color(0xFFE2202B) else Color(0xFFEEEEEE),
                shape = RoundedCornerShape(3.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The title colour stays the same whether or not the box is selected; only the border
        // shows the selection.
        Text(
            text = type.title,
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
        )
    }
}
