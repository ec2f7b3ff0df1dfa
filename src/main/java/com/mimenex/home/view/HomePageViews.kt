/*
 * Shows a rounded home-page banner carousel whose taps either open a scrollable long-image dialog
 * or navigate elsewhere. HomeImageBanner passes the banner list from HomeUiState into HomeBanner.
 * It turns each tapped BannerItem into dialog state or a route for HomeViewModel.navigateTo.
 * HomeBanner owns the pager, an optional timed auto-advance and the page-dot indicator.
 * LongImageDialog is composed only while HomeImageBanner's dialog flag is true, and dismissing it
 * clears that flag.
 */
package com.mimenex.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.blankj.utilcode.util.LogUtils
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.route.MallRouteConfigurator
import com.mimenex.home.model.response.BannerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The type checks run in order, so an item with several type flags takes only the first matching
 * branch, and an item matching none is only logged.
 */
@Composable
internal fun HomeImageBanner(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
) {
    var showLongImageDialog by remember { mutableStateOf(false) }
    // Kept apart from the flag so the dialog knows which item's image to show; it is only read
    // while the flag is true.
    var clickedItem by remember { mutableStateOf<BannerItem?>(null) }
    if (showLongImageDialog) {
        LongImageDialog(
            clickedItem?.elementImgUrlExternal ?: "",
        ) { showLongImageDialog = false }
    }

    HomeBanner(
        items = uiState.bannerItems,
        autoScroll = true,
        onItemClick = { link ->
            LogUtils.e(link)
            if (link.isLongImageType) {
                // Set before the flag so the dialog composed on the next recomposition reads this
                // item's image.
                clickedItem = link
                showLongImageDialog = true
            } else if (link.isDiscountType) {
                viewModel.navigateTo(
                    MallRouteConfigurator.buildNavigateToPromotionDetailPage(link.dataId)
                )
            } else if (link.isGoodsType) {
                viewModel.navigateTo(
                    MallRouteConfigurator.buildNavigateToPartDetailPage(link.goodsId, link.goodsType)
                )
            } else if (link.isInteractiveActivityType) {
                viewModel.navigateTo(
                    MallRouteConfigurator.buildNavigateToInteractivePage(link.elementLink)
                )
            } else if (link.isCategoryType) {
                // This branch ignores the item's own fields and always opens the same part page.
                viewModel.navigateTo(
                    MallRouteConfigurator.buildNavigateToPartPage()
                )
            }
        }
    )
}

/**
 * autoTime is in milliseconds and only matters when autoScroll is true.
 */
@Composable
fun HomeBanner(
    items: List<BannerItem>,
    autoScroll: Boolean = false,
    autoTime: Long = 5000,
    onItemClick: (BannerItem) -> Unit,
) {
    // The page count is read through the lambda, so it follows the current size of items.
    val pagerState = rememberPagerState { items.size }


    // Only changes to this value matter, because it serves as the restart key for the auto-scroll
    // effect.
    val currentTime = remember { mutableLongStateOf(10L) }
    if (autoScroll) {
        // Keyed on autoTime and pagerState, so the block, and with it the effect, is rebuilt only
        // when one of them changes.
        val autoScrollBlock = remember<suspend CoroutineScope.() -> Unit>(autoTime, pagerState) {
            {
                delay(autoTime)
                pagerState.apply {
                    // Wraps from the last page back to the first: with 3 items, page 2 animates to
                    // page 0, and any other page n goes to n + 1.
                    if (currentPage == pageCount - 1) {
                        animateScrollToPage(0)
                    } else {
                        animateScrollToPage(currentPage + 1)
                    }
                }
                // The new timestamp changes the effect key below, which ends this run and starts a
                // fresh delay, so the block repeats as a timer without an explicit loop.
                currentTime.longValue = System.currentTimeMillis()
            }
        }

// 这里使用当前时间作为 key。
// 当 currentTime 属性改变时，LaunchedEffect 内的代码将重新执行。
// 每次滑动 currentTime 属性将会改变。LaunchedEffect 内的代码将重新执行。
        LaunchedEffect(currentTime.longValue, autoScrollBlock)
    }

    // Clipping to the rounded shape keeps the cropped images and the dots inside the white card.
    ConstraintLayout(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(120.xfdp)
            .background(Color.White, RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
    ) {
        val (pager, indicator) = createRefs()

        HorizontalPager(
            pagerState,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(pager) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
        ) { index ->
            val item: BannerItem = items[index]

            // Crop fills each page with its image, cutting off edges when the image's aspect ratio
            // differs from the card's.
            Image(
                painter = rememberAsyncImagePainter(item.elementImgUrlExternal),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .debouncedClickable(onClick = {
                        onItemClick(item)
                    }),
                contentScale = ContentScale.Crop,
            )
        }
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(bottom = 8.xfdp)
                .constrainAs(indicator) {
                    // Pinned to the pager's bottom edge and centered horizontally; the bottom
                    // padding lifts the dots off that edge.
                    bottom.linkTo(pager.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center,
        ) {
            // One dot per page, with the current page's dot dark gray and the rest white; reading
            // currentPage makes the highlight move whenever the page changes.
            repeat(pagerState.pageCount) {
                Box(
                    modifier = Modifier
                        .padding(2.xfdp)
                        .then(
                            if (pagerState.currentPage == it) {
                                Modifier
                                    .clip(CircleShape)
                                    .background(Color.DarkGray)
                                    .size(8.xfdp)
                            } else {
                                Modifier
                                    .clip(CircleShape)
                                    .background(Color.White)
                                    .size(8.xfdp)
                            }
                        )
                )
            }
        }
    }
}

// 显示 HTTP 图片的长图的 Composable
@Composable
fun LongImageDialog(imageUrl: String, onDismissRequest: () -> Unit) {
    // Turning off the platform default width lets the dialog span the whole window width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Vertical scrolling lets an image taller than the screen be scrolled, while fillMaxWidth
        // with Fit scales it to the screen width and keeps its aspect ratio.
        Box(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
