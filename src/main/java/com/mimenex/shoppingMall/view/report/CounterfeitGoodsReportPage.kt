/*
 * Shows a scrollable timeline of counterfeit-goods reports with a fixed report button drawn over
 * the bottom of the screen. CounterfeitGoodsReportPage gets two Hilt view models:
 * ShoppingMallViewModel handles navigation, the toolbar back action and the report button, while
 * CounterfeitGoodsReportViewMode holds the report list, the page counter and the selected
 * reportId. Scrolling to the bottom raises the page counter and asks that view model for the next
 * page. Each report goes through reportList, which draws a timeline marker column beside a card
 * with the date, goods name, reason and a three-column media grid. imagelist draws one fixed-size
 * media tile, either a video player or an async image, with an optional "+n" badge.
 */
package com.mimenex.shoppingMall.view.report

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.view.ItemEmpty
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

/**
 *@功能描述 假货举报
 */
@Composable
fun CounterfeitGoodsReportPage(navController: NavHostController) {
    // viewModel only gets the nav actions and feeds the toolbar back and report button handlers;
    // viewMode supplies the list data, the fakeReportPage counter and the reportId that drives the
    // details sheet.
    val viewModel: ShoppingMallViewModel = hiltViewModel()
    val viewMode: CounterfeitGoodsReportViewMode = hiltViewModel()

    val snackBarHostState = remember { SnackbarHostState() }
    val state = rememberScrollState()

    // NavActions is remembered with navController as key, so a new instance is built only when the
    // controller changes, not on every recomposition.
    viewModel.setupNavActions(remember(navController) {
        NavActions(
            navController = navController
        )
    })

    // The MutableState object is kept (not delegated with by) so the same flag can be handed to
    // both the item click handler and reportDetails, letting one write it and the other read it.
    var bottomSheetShow = remember {
        mutableStateOf(false)
    }

    //没有被销毁的界面，需手动通知
    DisposableLifecycleCallbacks(onResume = {
        viewMode.onResume()
    })

    //滑到底部时加载下一页
    LaunchedEffect(state.value, state.maxValue) {
        // The effect restarts whenever the scroll offset or its maximum changes, and loads when
        // the offset has reached the maximum. For example, when content fits on screen maxValue is
        // 0 and value is 0, so 0 >= 0 holds and the next page is requested as soon as the effect
        // first runs; after a load makes the content taller, maxValue grows and another load waits
        // until the user scrolls to the new bottom.
        if (state.value >= state.maxValue) {
            // 在这里执行您需要在滚动到底部时执行的操作
            viewMode.fakeReportPage.intValue++
            viewMode.getmbrPageList(viewMode.fakeReportPage.intValue)
        }
    }

    // navigationBarsPadding keeps the whole scaffold, including the bottom button, above the
    // system navigation bar.
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding(), topBar = {
            XFToolbar(
                titleText = "举报列表",
                backVisible = true,
                bottomSplitVisible = true,
                onBackClick = { toolbarBackAction(viewModel) },
                rootBgColor = Color(0xffffffff)
            )
        }, snackbarHost = { SnackbarHost(hostState = snackBarHostState) }, content = { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(color = Color(0xfff8f8f8))
                , contentAlignment = Alignment.BottomStart,
            ) {
                // The bottom padding of 80 keeps the scrolling content clear of the bottom strip
                // where the report button Box is drawn on top. BottomStart alignment of the parent
                // Box places that button there.
                Column(
                    modifier = Modifier
                        .padding(bottom = getXfdp(80))
                        .fillMaxSize()
                        .verticalScroll(state = state),
                    verticalArrangement = Arrangement.Top, // 上
                    horizontalAlignment = Alignment.Start, // 左
                ) {

                    if (viewMode.fakeReportList.isNotEmpty()) {
                        // Each row is wrapped in key(fmode) so composition state follows the item
                        // rather than its position. The index is passed so the first row can omit
                        // its upper connector, and a separate click handler is built for each item
                        // from the shared sheet flag and view model.
                        viewMode.fakeReportList.forEachIndexed { index, fmode ->
                            key(fmode) {
                                reportList(fmode, index = index, counterfeitItemClickAction(
                                    bottomShow = bottomSheetShow,viewMode = viewMode, item = fmode
                                )
                                )
                            }
                        }
                    } else {
                        // Shown only when the list is empty. The report details sheet below is
                        // still composed whenever reportId is non-null, whether or not the list is
                        // empty.
                        ItemEmpty()
                    }
                    //查看举报 bottomsheet 显示
                    viewMode.reportId?.let { reportId ->
                        reportDetails(
                            isShow = bottomSheetShow,
                            reportId = reportId,
                            reportViewMode = viewMode
                        )
                    }
                }
                // The background and clip use the same 3-radius rounded shape, so the red fill and
                // the touch ripple share the corners. Clicks go through debouncedClickable to the
                // handler returned by reportOpenAction.
                Box(
                    modifier = Modifier
                        .padding(
                            start = getXfdp(27),
                            top = getXfdp(20),
                            end = getXfdp(27),
                            bottom = getXfdp(30)
                        )
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .height(getXfdp(40))
                        .background(
                            color = Color(0xffe2202b),
                            shape = RoundedCornerShape(getXfdp(3))
                        )
                        .clip(RoundedCornerShape(getXfdp(3)))
                        .clipToBounds()
                        .debouncedClickable(
                            onClick = reportOpenAction(viewModel = viewModel)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "我要举报",
                        color = Color.White,
                        fontSize = getXfsp(15),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    )

}


/**
 * The click lambda receives the row's index, not the item itself.
 */
@Composable
fun reportList(fmode: FakeReportItemMode, index: Int, click: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = getXfdp(15), end = getXfdp(15))
            .debouncedClickable {
                click(index)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Left timeline column: an upper connector, a dot, then a long line below it.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The first row gets an empty Box of the same 1 x 29 size instead of the line, so
                // its dot sits at the same height as in later rows but nothing is drawn above it.
                if (index != 0) {
                    Image(
                        painterResource(R.mipmap.report_straight_line),
                        null,
                        modifier = Modifier
                            .width(getXfdp(1))
                            .height(getXfdp(29)),
                        contentScale = ContentScale.None,
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .width(getXfdp(1))
                            .height(getXfdp(29))
                    )
                }

                Image(
                    painterResource(R.mipmap.report_round),
                    null,
                    modifier = Modifier
                        .width(getXfdp(7))
                        .height(getXfdp(7)),
                    contentScale = ContentScale.FillBounds,
                )
            }

            // This line has a fixed height of 210 and does not follow the height of the card
            // beside it.
            Image(
                painterResource(R.mipmap.report_straight_line),
                null,
                modifier = Modifier
                    .width(getXfdp(1))
                    .height(getXfdp(210)),
                contentScale = ContentScale.None,
            )
        }
        Column(
            modifier = Modifier.padding(start = getXfdp(18)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(top = getXfdp(21), end = getXfdp(12)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // createDateStr must contain at least one "/", or the [1] index on the next Text
                // throws. For "12/05" the first part is shown as "12/" in large dark text and the
                // second as "05" in small grey text. Any text after a second slash is dropped.
                Text(
                    text = "${fmode.createDateStr.split("/")[0]}/",
                    color = Color(0xff333333),
                    fontSize = getXfsp(18)
                )
                Text(
                    text = fmode.createDateStr.split("/")[1],
                    color = Color(0xff999999),
                    fontSize = getXfsp(12)
                )
            }

            Column(
                modifier = Modifier
                    .padding(top = getXfdp(12))
                    .background(
                        color = Color(0xffffffff),
                        shape = RoundedCornerShape(getXfdp(8)),
                    )
                    .clip(RoundedCornerShape(getXfdp(8)))
                    .fillMaxWidth()
                    .padding(
                        start = getXfdp(11), end = getXfdp(11),
                        top = getXfdp(16), bottom = getXfdp(16)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = fmode.goodsName,
                    modifier = Modifier.padding(start = getXfdp(3)),
                    color = Color(0xff333333),
                    fontSize = getXfsp(15)
                )

                // The reason box has a fixed height of 25, and the reason is cut to one line with
                // an ellipsis.
                Column(
                    modifier = Modifier
                        .padding(vertical = getXfdp(12))
                        .fillMaxWidth()
                        .height(getXfdp(25))
                        .background(
                            color = Color(0xfff8f9fd),
                            shape = RoundedCornerShape(getXfdp(4)),
                        )
                        .clip(RoundedCornerShape(getXfdp(4)))
                        .padding(start = getXfdp(7), end = getXfdp(7)), verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = fmode.reportReason, color = Color(0xff666666), fontSize = getXfsp(12),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                // 列表最多显示三张图片，预览用全部图片
                var imagelist = fmode.picAttachUrl1.split(",").take(3).toMutableList()
                // The grid list keeps at most the first three URLs, while the preview list keeps
                // them all. For "a,b,c,d" this gives [a,b,c] and [a,b,c,d]. An empty picAttachUrl1
                // still splits into one empty-string entry.
                var imagelistPreview = fmode.picAttachUrl1.split(",").toMutableList()

                // A null video URL is treated as empty. A non-empty video URL is appended after
                // the pictures in both lists, so four pictures plus a video give a grid of
                // a,b,c,video and a preview of five entries.
                if ( (fmode.videoAttachUrl1 ?: "") != "" ){
                    imagelist.add( (fmode.videoAttachUrl1 ?: "") )
                    imagelistPreview.add( (fmode.videoAttachUrl1 ?: "") )
                }

                // The grid has three fixed columns and is capped at height 300 inside the
                // scrolling Column. With at most four entries it lays them out in two rows.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = getXfdp(300)),
                    verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                    horizontalArrangement = Arrangement.spacedBy(getXfdp(10))
                ) {
                    // Each cell gets its own URL, the full preview list and its position in the
                    // grid list.
                    itemsIndexed(imagelist) { itemIndex, url ->
                        ReportImageCell(url, imagelistPreview, itemIndex)
                    }
                }
            }
        }
    }
}


/**
 * Draws one bordered tile of fixed size 93 x 69; imagenum drives the badge and type selects video
 * or image rendering.
 */
@Composable
fun imagelist(url: String, imagenum: Int, index: Int, type: Int) {
    Box(
        modifier = Modifier
            .width(getXfdp(93))
            .height(getXfdp(69))
            .background(
                color = Color(0xffffffff),
                shape = RoundedCornerShape(getXfdp(3)),
            )
            .border(
                width = getXfdp(1),
                color = Color(0xffeeeeee),
                shape = RoundedCornerShape(3.dp)
            )
            .clip(RoundedCornerShape(getXfdp(3)))
            .clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {

        // type 1 plays url as a network stream. It does not autoplay, does not follow the
        // lifecycle itself (handleLifecycle false), plays at half volume with no repeat, and shows
        // only the time readout among the optional controls, auto-hiding after 5,000 ms.
        if (type == 1) {
            VideoPlayer(
                mediaItems = listOf(
                    VideoPlayerMediaItem.NetworkMediaItem(
                        url = url,
                    )
                ),

                modifier = Modifier.fillMaxWidth(),
                handleLifecycle = false,
                autoPlay = false,
                usePlayerController = true,

                controllerConfig = VideoPlayerControllerConfig(
                    showSpeedAndPitchOverlay = false,
                    showSubtitleButton = false,
                    showCurrentTimeAndTotalTime = true,
                    showBufferingProgress = false,
                    showForwardIncrementButton = false,
                    showBackwardIncrementButton = false,
                    showBackTrackButton = false,
                    showNextTrackButton = false,
                    showRepeatModeButton = false,
                    showFullScreenButton = false,
                    controllerShowTimeMilliSeconds = 5_000,
                    controllerAutoShow = true,
                ),
                volume = 0.5f,
                repeatMode = RepeatMode.NONE,
                onCurrentTimeChanged = {
                },
                playerInstance = { // called after player instance initialized.
                },
            )

        } else {
            // Any other type loads url as an image, stretched with FillBounds to fill the tile.
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.clip(RoundedCornerShape(getXfdp(3)))
            )
        }

        // The badge appears only on the third tile (index 2) and only when imagenum is non-zero.
        // For imagenum 4 it reads "+4". Its start and top padding shift it from the centre of the
        // tile toward the lower-right area.
        if (imagenum != 0 && index == 2) {

            Box(
                modifier = Modifier
                    .padding(start = getXfdp(45), top = getXfdp(35))
                    .width(getXfdp(29))
                    .height(getXfdp(16))
                    .background(
                        color = Color(0x80000000),
                        shape = RoundedCornerShape(getXfdp(8)),
                    )
                    .clip(RoundedCornerShape(getXfdp(8))),
                contentAlignment = Alignment.Center,
            ) {

                Text(
                    text = "+$imagenum",
                    color = Color.White,
                    fontSize = getXfsp(12),
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
