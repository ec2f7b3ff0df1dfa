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
import java.io.InputStream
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
    // Passed to choosePhoto, while compressImage uses mode.context instead.
    val context = LocalContext.current
    // 问题描述输入框
    var feedbackText by remember { mutableStateOf("") }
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
        // Rebuilt only when navController changes.
        NavActions(navController)
    }
    // 页面路由信息
    model.setupNavActions(actions)
    // 拍照选择弹窗动作
    var isPhotoDialog = remember { mutableStateOf(false) }
    // Keyed on the result value, so this runs once per new result. Null means no submission has
    // returned yet, and nothing is shown.
    LaunchedEffect(complaintData.value) {
        if (complaintData.value != null) {
            // Only an explicit false counts as failure. A null success flag falls through to the
            // success branch.
            if (complaintData.value?.success == false) {
                // 添加失败
                snackBarState.showSnackbar(message = complaintData.value?.error?.errorMessage ?: "添加失败")
            } else {
                // Only the success branch clears the loading overlay that the submit button turned
                // on.
                mode.isLoading.value = false
                snackBarState.showSnackbar(message = "提交成功")
                // showSnackbar suspends until the snackbar is dismissed, so the page pops only
                // after the message has gone.
                model.navigateUp()
            }
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // Shown while mode.isLoading is true, with the title set by the submit button.
    CustomLoading(mode.isLoading, text = mode.titleLoading.value)
    // Starts at 0, so the first complaint type is selected and submitted unless the user picks
    // another.
    var tabIndex by remember { mutableIntStateOf(0) }
    Scaffold(
        modifier = Modifier.imePadding(),
        snackbarHost = { SnackbarHost(hostState = snackBarState) },
        topBar = {
            XFToolbar(
                title = "我要投诉",
                isShowBack = true,
                backgroundColor = Color.White,
                navigationAction = { model.navigateUp() },
            )
        },
    ) {
        // Padding is applied inside the scroll, and the grey background is applied after it, so
        // the Scaffold bar insets stay uncoloured.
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
                // Keyed by the item rather than its position, so each chip's composition follows
                // its type if the list changes.
                mode.complaintTabList.forEachIndexed { i, complaintTabMode ->
                    key(complaintTabMode) {
                        ComplaintTypeName(
                            complaintTabMode,
                            i,
                            tabIndex,
                        ) {
                            tabIndex = it
                        }
                    }
                }
            }
            // 请补充详细问题或意见
            TitleName(name = "请补充详细问题或意见 ")

            // The counter row's top padding of 120 inside this 148-high box leaves 28 for the
            // counter. The text field's bottom padding of 30 keeps typed text clear of it.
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
                // The counter below shows the current length against 200.
                BasicTextField(
                    value = feedbackText,
                    onValueChange = { feedbackText = it },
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
                            // The hint is drawn only while the text is empty and sits under the
                            // inner field, so the cursor still shows.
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
            TitleName(name = "请提供相关的截图或图片", describe = "（最多5张）")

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
                    // 循环处理
                    val values = mode.photoList.values.toTypedArray()
                    items(values[0]?.value?.size?.plus(1) ?: 0) {
                        // The grid has one more cell than there are photos, and the extra last
                        // index is the add tile. For example, 2 photos give 3 cells: 0 and 1 are
                        // photos and 2 adds. Only the first map entry feeds the grid, and if it is
                        // null no cell is shown at all.
                        if (values[0]?.value?.size == it) {
                            PhotoItemView(
                                model = R.mipmap.feedbackadd,
                                modifier = Modifier.size(getXfdp(75))
                            ) { isPhotoDialog.value = true }
                        } else {
                            // This model is the photo path and shadows the MineViewModel of the
                            // same name inside this branch.
                            val model = values[0]?.value?.get(it)
                            PhotoItemView(
                                model = model,
                                modifier = Modifier.size(getXfdp(75))
                            ) {
                                // The path is read again when clicked. If nothing is found there,
                                // an empty string is passed to deletePhoto.
                                mode.deletePhoto(values[0]?.value?.get(it) ?: "")
                            }
                        }
                    }
                },
            )
            //拍照选择弹窗
            ModalBottomTakePhotoSelectAlbum(
                isPhotoDialog,
                onTakePhotoDismiss = {
                    //点击相机
                    mode.startTakePhotoActivity(looper = false) { isSuccess, fileUri ->
                        if (isSuccess)
                            // A camera result goes through setImageUri, while an album pick goes
                            // through setPhotoList with a path.
                            mode.setImageUri(fileUri)
                    }
                }, onAlbumSelected = {
                    //选择相册
                    mode.choosePhoto(context) { isSuccess, fileUri ->
                        fileUri?.let { uri ->
                            if (isSuccess) {
                                // An album result whose uri has no path is dropped.
                                uri.path?.let { path ->
                                    mode.setPhotoList(path)
                                }
                            }
                        }
                    }
                }
            )
            //底部提交按钮
            BottomButton(
                name = "提交",
                getXfdp(15),
                getXfdp(35),
                getXfdp(15),
                click = {
                    mode.isLoading.value = true
                    mode.titleLoading.value = "申请投诉工单中"
                    var photoList = arrayListOf<InputStream?>()
                    // 照片或者截图上传
                    mode.photoList.forEach { (t, u) ->
                        photoList = when (t) {
                            "maintain" -> {
                                // Only the "maintain" entry is compressed and sent. Other keys
                                // leave the list unchanged, and null paths are skipped.
                                u.value.forEach { path ->
                                    if (path != null) {
                                        photoList.add(mode.compressImage(mode.context, path))
                                    }
                                }
                                // Both branches return the same list instance, so the reassignment
                                // keeps the items added so far.
                                photoList
                            }
                            else -> {
                                photoList
                            }
                        }
                    }
                    coroutineScope.launch {
                        // Runs in the page's composition scope, so it is cancelled if the page
                        // leaves composition. The complaint kind comes from the currently selected
                        // tab.
                        mode.addWorkOrderComplaint(
                            complaintContent = feedbackText,
                            fileImage = photoList,
                            orderId = orderId,
                            orderSkuId = orderSkuId,
                            complaintKind = mode.complaintTabList[tabIndex].value,
                        )
                    }
                },
            )
        }
    }
}

/**
 * One complaint-type chip. It reports its own index on click, and its border turns red when that
 * index equals the selected one.
 */
@Composable
fun ComplaintTypeName(
    type: OrderTabMode,
    index: Int,
    selectedTextIndex: Int,
    itemClick: (Int) -> Unit,
) {
    // The clickable is placed before size-independent decoration, so the whole 108 by 31 box
    // reacts to taps, debounced against repeated clicks.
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
        Text(
            text = type.title,
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
        )
    }
}
