/*
 * Shows a scrollable list of feedback entries held by FeedbackModel, with a fixed button at the
 * bottom that opens the page for adding new feedback. FeedbackListPag owns the scroll state and
 * asks the model for the next page once the user reaches the end. It renders each entry through
 * feedbackItem, which draws the question text, a three-column grid of image thumbnails from
 * imagelist, the date and, when present, a one-line reply. Tapping an entry or the button
 * navigates through MineViewModel; the model's onResume is called each time the screen resumes.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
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
import com.mimenex.mine.R
import com.mimenex.mine.model.FeedBackItemMode
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.view.order.ItemsEmpty
import com.mimenex.mine.viewmodel.FeedbackModel
import com.mimenex.mine.viewmodel.MineViewModel

/**
 * Screen entry point: both view models come from hiltViewModel, so they are scoped to the current
 * ViewModelStore owner rather than created fresh on each recomposition.
 */
@Composable
fun FeedbackListPag(navController: NavHostController) {
    // Remembered so the same host state survives recomposition; it is only handed to the
    // Scaffold's SnackbarHost here.
    val snackBarState = remember {
        SnackbarHostState()
    }
    val mineViewModel: MineViewModel = hiltViewModel()
    val feedbackModel: FeedbackModel = hiltViewModel()
    // Keyed on navController, so a new NavActions is built only when the controller changes, and
    // each recomposition passes the same instance to setupNavActions.
    val actions = remember(navController) { NavActions(navController) }
    mineViewModel.setupNavActions(actions)
    // Shared by the scrolling Column and the paging effect below; both must use this one state for
    // the bottom check to match what is on screen.
    val scroll = rememberScrollState()
    // Hooks the model's onResume to the lifecycle resume callback, so it also runs when returning
    // from the detail or add page.
    DisposableLifecycleCallbacks(
        onResume = {
            feedbackModel.onResume()
        },
    )
    // Restarts whenever the scroll offset or the scrollable range changes, so loading more items
    // (which grows maxValue) re-runs the check. Example: value 1200 and maxValue 1200 means the
    // bottom is reached, so the page goes from 1 to 2 and getfeedbackList(2) is requested.
    LaunchedEffect(key1 = scroll.value, key2 = scroll.maxValue) {
        // With no entries yet, nothing is paged, so an empty list never advances feedbackPage.
        if (feedbackModel.feedbackList.size == 0) {
        } else {
            if (scroll.value >= scroll.maxValue) { //表示到底部
                // The page counter is incremented before the request, so the request always asks
                // for the new page number.
                feedbackModel.feedbackPage.value++
                feedbackModel.getfeedbackList(feedbackModel.feedbackPage.value)
            }
        }
    }
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        snackbarHost = {
            SnackbarHost(hostState = snackBarState)
        },
    ) { it ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .background(Color(0xFFF8F8F8)),
            contentAlignment = Alignment.BottomStart,
        ) {
            // Every entry is composed at once inside this scrolling Column, not lazily, so the
            // whole list's height feeds scroll.maxValue.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scroll),
            ) {
                // The lambda passed to MineBarTitle is the back action; it calls navigateUp on the
                // view model.
                MineBarTitle("反馈列表", 0xFFFFFF, { mineViewModel.navigateUp() })
                if (feedbackModel.feedbackList.isNotEmpty()) {
                    feedbackModel.feedbackList.forEachIndexed { index, feedBackItemMode ->
                        key(feedBackItemMode) {
                            // The click callback's index argument is ignored; the route is built
                            // from the captured entry instead. Example: feedbackId 42 gives
                            // FeedbackItemPage.route + "?feedbackId=42".
                            feedbackItem(feedBackItemMode, index) { id ->
                                mineViewModel.navigateTo(DestMine.FeedbackItemPage.route + "?feedbackId=${feedBackItemMode.feedbackId}")
                            }
                        }
                    }
                } else {
                    // Shown whenever feedbackList is empty.
                    ItemsEmpty()
                }

            }
            // Placed by the Box's BottomStart alignment over the bottom of the list; the whole
            // full-width row, not just the image, is the tap target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = getXfdp(34))
                    .debouncedClickable {
                        mineViewModel.navigateTo(DestMine.FeedbackAddPage.route)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ask_a_question_ic),
                    contentDescription = null,
                    modifier = Modifier
                        .width(getXfdp(148))
                        .height(getXfdp(33)),
                    contentScale = ContentScale.FillBounds,
                )
            }

        }
    }
}

/**
 * Draws one feedback card. The caller receives the entry's list index through click.
 */
@Composable
fun feedbackItem(fmode: FeedBackItemMode, index: Int, click: (Int) -> Unit) {
    // Modifier order matters. The first padding acts as the outer margin, the white rounded
    // background and clip then form the card, and the second padding insets the content. The click
    // handler comes after that inset, so it covers the inset content area.
    Box(
        modifier = Modifier
            .padding(
                start = getXfdp(15),
                top = getXfdp(10),
                end = getXfdp(15),
                bottom = getXfdp(10),
            )
            .fillMaxWidth()
            .background(
                Color(0xFFFFFFFF),
                RoundedCornerShape(
                    getXfdp(8),
                ),
            )
            .clip(RoundedCornerShape(getXfdp(8)))
            .padding(
                start = getXfdp(12),
                top = getXfdp(16),
                end = getXfdp(12),
                bottom = getXfdp(16),
            )
            .debouncedClickable {
                // The index passed here is the position given by the caller, not an id from the
                // entry.
                click.invoke(index)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ask_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = getXfdp(2))
                        .width(getXfdp(20))
                        .height(getXfdp(19)),
                    contentScale = ContentScale.FillBounds,
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = getXfdp(6)),
                ) {
                    Text(
                        text = fmode.adviceContent,
                        color = Color(0xFF333333),
                        fontSize = getXfsp(16),
                    )
                    // Empty entries from splitting are dropped, so an item with no images gets no
                    // grid cells. For "a.jpg,b.jpg" there are two
                    // cells, and spaces around commas stay in the URL.
                    val list = fmode.img_url1.split(",").filter { it.isNotEmpty() }
                    // A lazy grid inside the parent's verticalScroll needs a bounded height, which
                    // heightIn(max = 300) provides. With three fixed columns, seven images fill
                    // three rows.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .padding(top = getXfdp(14))
                            .fillMaxWidth()
                            .heightIn(max = getXfdp(300)),
                        verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                        horizontalArrangement = Arrangement.spacedBy(getXfdp(10)),
                    ) {
                        // Each URL string is its own key, so the grid tracks cells by URL rather
                        // than by position.
                        itemsIndexed(list) { index, item ->
                            key(item) {
                                imagelist(item)
                            }
                        }
                    }
                    Text(
                        text = fmode.createDate,
                        modifier = Modifier
                            .padding(
                                top = getXfdp(16),
                            ),
                        color = Color(0xFF999999),
                        fontSize = getXfsp(12),
                    )
                }
            }
            //用户是否回复消息
            if (fmode.replyUserId != 0) {
                // The reply row appears only when replyUserId is non-zero; zero means no reply
                // block is drawn.
                Row(
                    modifier = Modifier.padding(top = getXfdp(20)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.answer_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = getXfdp(2))
                            .width(getXfdp(20))
                            .height(getXfdp(19)),
                        contentScale = ContentScale.FillBounds,
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = getXfdp(6)),
                    ) {
                        // Unlike the question text, the reply is cut to one line with an ellipsis,
                        // which keeps the card height bounded.
                        Text(
                            text = fmode.replyContent,
                            color = Color(0xFF333333),
                            fontSize = getXfsp(16),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = fmode.replyDate,
                            modifier = Modifier.padding(
                                top = getXfdp(16),
                            ),
                            color = Color(0xFF999999),
                            fontSize = getXfsp(12),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one 91 by 68 thumbnail with a thin grey rounded border. AsyncImage loads the URL, and
 * FillBounds stretches the picture to the box without keeping its aspect ratio.
 */
@Composable
fun imagelist(url: String) {
    // Clipping to the rounded shape keeps the stretched image inside the border's corners.
    Box(
        modifier = Modifier
            .width(getXfdp(91))
            .height(getXfdp(68))
            .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(3)))
            .border(
                getXfdp(1),
                Color(0xFFEEEEEE),
                RoundedCornerShape(3.dp),
            )
            .clip(RoundedCornerShape(getXfdp(3)))
            .clipToBounds()
            .debouncedClickable { },
        contentAlignment = Alignment.Center,
    ) {
        //Image图片展示
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(getXfdp(3))),
            contentScale = ContentScale.FillBounds,
        )
    }
}
