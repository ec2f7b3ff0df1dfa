/*
 * Builds a Compose screen for sending feedback: the user picks a feedback type from a row of
 * chips, writes up to 200 characters, attaches images through a grid and a bottom sheet, enters a
 * phone number, then submits or opens the history list. Text, phone, selected chip index and the
 * sheet flag are held locally with remember, while the type list, photo list, loading state and
 * submit result come from FeedbackModel. The submit result is observed from LiveData and drives a
 * snackbar and, on success, back navigation through MineViewModel, which is given NavActions built
 * from the passed controller. TitleName, PhotoList and TypeName draw the section headings, image
 * tiles and type chips.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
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
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.takephoto.ModalBottomTakePhotoSelectAlbum
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.model.FeedBackTypeMode
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.FeedbackModel
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.R
import kotlinx.coroutines.launch

/**
 * @Description: 意见反馈
 */
@Composable
fun FeedbackAddPage(navController: NavHostController)
{
    // remember keeps the text only across recompositions, so it starts empty again whenever the
    // screen is recreated.
    val contentState = remember { mutableStateOf("") }
    val phoneState = remember { mutableStateOf("") }
    val snackBarState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val mineViewModel: MineViewModel = hiltViewModel()
    val viewModel: FeedbackModel = hiltViewModel()
    // Stays null until the view model posts a result, so nothing is shown when the page first
    // opens.
    val toastOfSuccess by viewModel.feedBackData.observeAsState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on navController, so NavActions is rebuilt only when a different controller is passed,
    // even though setupNavActions is called again on every recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    mineViewModel.setupNavActions(navActions)

    // Holds the index of the selected chip, not an id from the type, and starts at 0, so the first
    // type in feedBackTypeList is selected until the user taps another.
    val tabIndexState = remember { mutableIntStateOf(0) }
    val ismbrPhotoDialog = remember { mutableStateOf(false) }

    // Keyed on the observed result, so it restarts only when that value changes. showSnackbar
    // suspends until the message is dismissed or times out, so on success the page navigates back
    // only after "提交成功" has finished showing.
    LaunchedEffect(toastOfSuccess)
    {
        if(toastOfSuccess != null)
        {
            // Only an explicit false counts as failure; any other value takes the success branch.
            // If the error or its message is null, the fixed text "添加失败" is shown instead.
            if(toastOfSuccess?.success == false)
                snackBarState.showSnackbar(toastOfSuccess?.error?.errorMessage ?: "添加失败")
            else
            {
                snackBarState.showSnackbar("提交成功")
                mineViewModel.navigateUp()
            }
        }
    }

    // Placed beside the Scaffold rather than inside it, with its visibility and title taken
    // straight from the view model's loading fields.
    CustomLoading(viewModel.isCustomLoading, text = viewModel.customTitleLoading.value)
    // imePadding on the whole Scaffold shrinks it by the keyboard height, so the lower fields and
    // buttons can still scroll into view while typing.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = "意见反馈",
                backVisible = true,
                rootBgColor = Color(0xFFFFFFFF),
                onBackClick = {
                    mineViewModel.navigateUp()
                })
        },
        snackbarHost = { SnackbarHost(snackBarState) },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(innerPadding)
                    .background(Color(0xFFF8F8F8)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                Spacer(modifier = Modifier.height(20.xfdp))

                TitleName("您想反馈的问题类型")
                Row(
                    modifier = Modifier
                        .padding(
                            start = 15.xfdp,
                                top = 16.xfdp,
                                end = 15.xfdp,
                                bottom = 26.xfdp
                            )
                        .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top)
                {
                    // Each chip is given its position in the list, and the selected chip is found
                    // by comparing that position with tabIndexState.
                    viewModel.feedBackTypeList.forEachIndexed { index, it ->
                        key(it) {
                            // The callback receives the tapped chip's index, which becomes the new
                            // selection and recolours the borders on the next recomposition.
                            TypeName(it, index, tabIndexState.intValue) { id ->
                                tabIndexState.intValue = id
                            }
                        }
                    }
                }

                TitleName("请补充详细问题或意见 ")
                // Fixed at 148 high; the text field and the character counter below are both
                // children of this Box, so they overlap rather than stack.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 15.xfdp,
                            top = 15.xfdp,
                            end = 15.xfdp,
                            bottom = 27.xfdp
                        )
                        .fillMaxWidth()
                        .height(148.xfdp)
                        .background(
                            Color(0xFFFFFFFF),
                            RoundedCornerShape(3.xfdp)
                        )
                        .clip(RoundedCornerShape(5.xfdp))
                        .border(
                            width = 1.xfdp,
                            color = Color(0xFFEEEEEE),
                            RoundedCornerShape(3.dp)
                        )
                )
                {
                    // An edit that would pass 200 characters is dropped whole, not trimmed: with
                    // 195 characters present, pasting 10 more leaves the text unchanged at 195.
                    BasicTextField(
                        value = contentState.value,
                        onValueChange = {
                            if(it.length <= 200)
                                contentState.value = it
                        },
                        modifier = Modifier
                            .padding(
                                start = 13.xfdp,
                                top = 16.xfdp,
                                end = 13.xfdp,
                                bottom = 30.xfdp
                            )
                            .fillMaxSize(),
                        textStyle = TextStyle.Default.copy(
                            fontSize = 14.xfsp,
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start),
                        decorationBox = { innerTextField ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            )
                            {
                                // The placeholder and the real field share one Box, so the hint is
                                // drawn under the cursor only while the text is empty and
                                // disappears on the first character.
                                Box(modifier = Modifier.weight(1f))
                                {
                                    if(contentState.value.isEmpty())
                                        Text(stringResource(R.string.feedback_tip1), fontSize = 14.xfsp, color = colorResource(R.color.textColor_gray))
                                    innerTextField()
                                }
                            }
                        }
                    )

                    // Pushed down by a top padding of 120 inside the 148-high Box, so the counter
                    // sits near the bottom edge, in the space left by the text field's bottom
                    // padding of 30.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 120.xfdp, end = 13.xfdp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    )
                    {
                        // Shows the current length, for example "37/" followed by "200"; the count
                        // is grey at 0 and turns dark once any text is entered.
                        Text(text = "${contentState.value.length}/",
                            color = if(contentState.value.isEmpty()) Color(0xFF999999) else Color(0xFF333333), fontSize = 14.xfsp)
                        Text(text = "200",
                            color = Color(0xFF999999), fontSize = 14.xfsp)
                    }
                }

                TitleName("请提供相关的截图或图片", "（最多5张）")
                // The grid is a lazy vertical list inside a vertically scrolling Column, so it
                // needs the bounded height given by heightIn. Three 80-high tiles plus two 10-high
                // gaps add up to 260 in the same unit, which is room for three rows before the
                // grid scrolls on its own.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .padding(
                            start = 15.xfdp,
                            top = 16.xfdp,
                            end = 15.xfdp,
                            bottom = 26.xfdp
                        )
                        .fillMaxWidth()
                        .heightIn(max = 260.xfdp),
                    verticalArrangement = Arrangement.spacedBy(10.xfdp),
                    horizontalArrangement = Arrangement.spacedBy(10.xfdp)
                )
                {
                    // Items are created by count and read by index, so a tile's position in
                    // feedBackPhotoList is what gets passed to the click and remove handlers.
                    items(viewModel.feedBackPhotoList.size) {
                        // Tapping any tile, either a photo or the empty add tile, first passes its
                        // index to onPhotoItemClick and then opens the picker sheet by setting the
                        // shared flag.
                        PhotoList(viewModel.feedBackPhotoList[it], it, itemClick = {
                            viewModel.onPhotoItemClick(it)
                            ismbrPhotoDialog.value = true
                        }) {
                            // The trailing lambda is PhotoList's close callback, wired to the
                            // corner icon, and removes the entry at that index.
                            viewModel.removePhotoData(it)
                        }
                    }
                }
                // Both callbacks, album and camera, pass the chosen image, together with context,
                // to addPhotoData.
                ModalBottomTakePhotoSelectAlbum(ismbrPhotoDialog, {
                    viewModel.addPhotoData(it, context)
                }) {
                    viewModel.addPhotoData(it, context)
                }

                TitleName("请留下您的联系方式", "（仅工作人员可见）")
                // Holds the phone input; unlike the content field, no length limit is applied to
                // what is typed here.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 15.xfdp,
                            top = 15.xfdp,
                            end = 15.xfdp
                        )
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(
                            Color(0xFFFFFFFF),
                            RoundedCornerShape(5.xfdp)
                        )
                        .clip(RoundedCornerShape(5.xfdp))
                        .border(
                            width = 1.xfdp,
                            color = colorResource(R.color.textColor_graye),
                            RoundedCornerShape(8.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart
                )
                {
                    // Phone keyboard with a Next action; every change is stored without filtering,
                    // and transparent container and indicator colours leave only the surrounding
                    // Box's border visible.
                    CustomTextField(phoneState.value, onValueChange = {
                        phoneState.value = it
                    },
                        modifier = Modifier.padding(
                            start = 13.xfdp,
                            end = 13.xfdp
                        ),
                        placeholder = {
                            Text(stringResource(R.string.feedback_tip2), fontSize = 14.xfsp, color = colorResource(R.color.textColor_gray))
                        },
                        singleLine = true,
                        textStyle = TextStyle.Default.copy(
                            fontSize = 14.xfsp,
                            color = colorResource(R.color.textColor_black2),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start),
                        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = colorResource(R.color.transparent),
                            unfocusedContainerColor = colorResource(R.color.transparent),
                            focusedIndicatorColor = colorResource(R.color.transparent), // 设置获得焦点时下划线颜色为透明
                            unfocusedIndicatorColor = colorResource(R.color.transparent) // 设置失去焦点时下划线颜色为透明
                        ))
                }

                //提交
                Box(modifier = Modifier
                    .padding(
                        start = 15.xfdp,
                        end = 15.xfdp,
                        top = 56.xfdp
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .height(40.xfdp)
                    .background(
                        colorResource(R.color.textColor_graye6),
                        RoundedCornerShape(3.xfdp)
                    )
                    .clip(RoundedCornerShape(3.xfdp))
                    .clipToBounds()
                    .debouncedClickable {
                        // Submission sends the type at tabIndexState (first tab = type 1).
                        SubmitFeedbackClick(coroutineScope, viewModel, snackBarState, contentState, tabIndexState, phoneState)()
                    },
                    contentAlignment = Alignment.Center)
                {
                    // The Box above runs SubmitFeedbackClick through debouncedClickable, so rapid
                    // repeated taps are collapsed before a submission starts.
                    Text("提交", color = Color.White, fontSize = 15.xfsp, fontWeight = FontWeight.Normal)
                }

                //查看历史
                Box(modifier = Modifier
                    .padding(
                        start = 15.xfdp,
                        top = 13.xfdp,
                        end = 15.xfdp,
                        bottom = 20.xfdp
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .height(40.xfdp)
                    .background(
                        Color(0xFFFFFFFF),
                        RoundedCornerShape(3.xfdp)
                    )
                    .border(
                        width = 1.xfdp,
                        color = Color(0xFFEEEEEE),
                        RoundedCornerShape(3.dp)
                    )
                    .clip(RoundedCornerShape(3.xfdp))
                    .clipToBounds()
                    .debouncedClickable { mineViewModel.navigateTo(DestMine.FeedbackListPag.route) },
                    contentAlignment = Alignment.Center)
                {
                    // The Box above opens the feedback history route through mineViewModel, the
                    // same navigation path used by the toolbar's back button.
                    Text("查看历史反馈", color = Color(0xFF333333), fontSize = 15.xfsp, fontWeight = FontWeight.Normal)
                }
            }
        }
    )
}

/**
 * 标题行，supplement 为空时在标题前显示必填标记
 * @param name String
 * @param supplement String
 */
@Composable
fun TitleName(name: String, supplement: String = "")
{
    // Start padding of 19 lines the heading up just inside the 15-padded content blocks below it.
    Row(
        modifier = Modifier.padding(
            start = 19.xfdp,
            top = 0.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top)
    {
        // Only an exact empty string counts as no supplement: "您想反馈的问题类型" gets the red star, while
        // "（最多5张）" is shown in grey after the title without a star.
        if(supplement == "")
            Text(text = "*", color = Color(0xFFE2202B), fontSize = 15.xfsp)
        Text(text = name,
            color = Color(0xFF333333), fontSize = 15.xfsp)
        if(supplement != "")
            Text(text = supplement,
                color = Color(0xFF999999), fontSize = 15.xfsp)
    }
}

/**
 * url 为空时显示添加图片入口
 */
@Composable
fun PhotoList(url: String, index: Int, itemClick: (Int) -> Unit, close: (Int) -> Unit)
{
    // A non-empty url is loaded with Coil's AsyncImage as an 80-square tile with a close icon; any
    // other value falls through to the photo_ic add tile.
    if(url != "")
    {
        Box(
            modifier = Modifier.size(80.xfdp),
            contentAlignment = Alignment.TopEnd
        )
        {
            // FillBounds stretches the loaded image to the 80-square tile whatever its aspect
            // ratio, and tapping it reports the same index that the close icon removes.
            AsyncImage(model = url, modifier = Modifier
                .size(80.xfdp)
                .debouncedClickable { itemClick(index) }
                .clip(RoundedCornerShape(3.xfdp)),
                contentDescription = null,
                contentScale = ContentScale.FillBounds)

                // Drawn after the image in a Box aligned TopEnd, so the 20-size close icon sits
                // over the image's top-right corner and takes taps there.
                Image(
                    painter = painterResource(id = R.mipmap.icon_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.xfdp)
                        .debouncedClickable { close(index) }
                        .clip(RoundedCornerShape(3.xfdp)),
                    contentScale = ContentScale.FillBounds
                )
        }
    }else
    {
        Image(
            painter = painterResource(id = R.mipmap.photo_ic),
            contentDescription = null,
            modifier = Modifier
                .size(80.xfdp)
                .debouncedClickable { itemClick(index) }
                .clip(RoundedCornerShape(3.xfdp)),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Draws one fixed-size 108 by 31 feedback type chip showing the type's name; it holds no selection
 * state of its own and only compares its index with the selected index passed in, reporting taps
 * through itemClick.
 */
@Composable
fun TypeName(
    type: FeedBackTypeMode,
    index: Int,
    selectedTextIndex: Int,
    itemClick: (Int) -> Unit
)
{
    Box(
        modifier = Modifier
            .width(108.xfdp)
            .height(31.xfdp)
            .debouncedClickable { itemClick(index) }
            .background(
                Color(0xFFFFFFFF),
                RoundedCornerShape(3.xfdp)
            )
            .clip(RoundedCornerShape(5.xfdp))
            .border(
                width = 1.xfdp,
                color = Color(if (selectedTextIndex == index) 0xFFE2202B else 0xFFEEEEEE),
                RoundedCornerShape(3.dp)
            ),
        contentAlignment = Alignment.Center
    )
    {
        Text(
            text = type.name,
            color = Color(0xFF333333), fontSize = 14.xfsp
        )
    }
}
