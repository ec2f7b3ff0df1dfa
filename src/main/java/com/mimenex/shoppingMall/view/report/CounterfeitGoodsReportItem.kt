/*
 * Shows one counterfeit-goods report in a popup: a goods-name header, the reason text, a
 * horizontal pager over the attached pictures and an optional video, and a footer with the
 * creation date and a page counter. reportDetails asks the view model to load the report by id
 * while isShow is true and hosts CounterfeitGoodsReportItem in AnyPopDialog. Dismissing the dialog
 * sets isShow back to false. CounterfeitGoodsReportItem reads fakeReportItem from the view model
 * and builds the media list that imageList pages through. imageList writes the current page into
 * reportViewMode.imagePage, and the footer counter reads it back, so the two composables share
 * that state.
 */
package com.mimenex.shoppingMall.view.report

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.widget.dialog.AnyPopDialog
import com.mimenex.shoppingMall.R
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * Lays out one report from reportViewMode.fakeReportItem, so it recomposes whenever the view model
 * replaces that value.
 */
@Composable
fun CounterfeitGoodsReportItem(reportViewMode: CounterfeitGoodsReportViewMode) {
    val mState = rememberScrollState()
    // Scrolls vertically with a white background, taking 70% of the height it is offered.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(mState)
            .fillMaxHeight(0.7f)
            .background(Color(0xffffffff)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Grey header whose top corners are rounded by 8dp and whose bottom corners stay square,
        // so it sits flush against the reason text below it.
        Box(
            //商品
            modifier = Modifier
                .fillMaxWidth()
                .height(getXfdp(50))
                .background(
                    Color(0xfff6f6f6),
                    shape = RoundedCornerShape(
                        8.dp,
                        8.dp,
                        0.dp,
                        0.dp
                    )
                )
                .clip(shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = reportViewMode.fakeReportItem.value.goodsName,
                color = Color(0xff666666),
                fontSize = getXfsp(12)
            )
        }
        // Report reason, inset 25 on both sides with more space below than above.
        Text(
            //说明
            text = reportViewMode.fakeReportItem.value.reportReason,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = getXfdp(25),
                    top = getXfdp(15),
                    end = getXfdp(25),
                    bottom = getXfdp(23)
                ),
            color = Color(0xff333333),
            fontSize = getXfsp(12)
        )
        // Splits the picture URLs on commas, so "a.jpg,b.jpg" gives two pages. An empty
        // picAttachUrl1 splits into a single empty entry, so the pager still has one page, and
        // that page shows the placeholder banner.
        val listimageNum = reportViewMode.fakeReportItem.value.picAttachUrl1.split(",")
            .toMutableList()//图片
        // The elvis operator binds tighter than !=, so a null or empty video URL adds nothing.
        // Otherwise the video becomes the last page: two pictures plus a video gives a counter of
        // "/3".
        if (reportViewMode.fakeReportItem.value.videoAttachUrl1 ?: "" != "")//视频
            listimageNum.add(reportViewMode.fakeReportItem.value.videoAttachUrl1 ?: "")
        // Also writes the visible page into reportViewMode.imagePage, which the counter below
        // reads.
        imageList(listimageNum = listimageNum, reportViewMode)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = getXfdp(25),
                    end = getXfdp(25)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = reportViewMode.fakeReportItem.value.createDateStr,
                color = Color(0xff999999),
                fontSize = getXfsp(12)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // imagePage is zero-based, so the first page shows "1".
                Text(
                    text = (reportViewMode.imagePage.value + 1).toString(),
                    color = Color(0xff333333),
                    fontSize = getXfsp(18)
                )
                // The total counts every entry, including the video and any empty placeholder
                // entries.
                Text(
                    text = "/" + listimageNum.size,
                    color = Color(0xff999999),
                    fontSize = getXfsp(14)
                )
            }
        }
    }

}


/**
 * Pages through listimageNum one entry at a time. A non-empty entry shows either a video player or
 * a remote image, and an empty entry shows a bundled banner.
 */
@Composable
fun imageList(
    listimageNum: List<String>,
    reportViewMode: CounterfeitGoodsReportViewMode
) {
    // pageCount is a lambda over the list size, and paging starts at the first entry.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { listimageNum.size })
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .height(getXfdp(244))
            .padding(
                start = getXfdp(25),
                end = getXfdp(25),
                bottom = getXfdp(23)
            )
    ) { index ->
        if (listimageNum[index] != "") {
            // Runs during page composition and stores pagerState.currentPage rather than index, so
            // every composed non-empty page writes the same value. Pages with an empty URL skip
            // this write.
            reportViewMode.imagePage.value = pagerState.currentPage
            Log.v(
                "zsjpage",
                "====" + pagerState + ".currentPage====" + reportViewMode + ".imagePage"
            )
            // Any entry containing "mp4" in any letter case is played as a video, and everything
            // else is loaded as an image.
            if (listimageNum[index].contains("MP4", ignoreCase = true)) {
                // The player does not start on its own and does not follow the lifecycle. Its
                // controller shows only the current and total time, it plays at half volume and it
                // does not repeat. The listener added in playerInstance overrides no callbacks.
                VideoPlayer(
                    mediaItems =
                    listOf(// Playlist
                        VideoPlayerMediaItem.NetworkMediaItem(
                            // Media item
                            url = listimageNum[index], // Video item source
                        )
                    ),
                    handleLifecycle = false,
                    autoPlay = false,
                    usePlayerController = true, // Show player controller
                    enablePip = false,
                    handleAudioFocus = true, // Enable handling audio focus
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
                    volume = 0.5f, // volume
                    repeatMode = RepeatMode.NONE, // repeat mode
                    onCurrentTimeChanged = { // current time of video on changed
                    },
                    playerInstance = { // access to player
                        this.addAnalyticsListener(object : AnalyticsListener {})
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // Loads the URL with Coil, filling the page with 3-unit rounded corners.
                AsyncImage(
                    model = listimageNum[index],
                    contentDescription = null,
                    modifier = Modifier //图片
                        .fillMaxSize()
                        .clip(
                            shape = RoundedCornerShape(
                                getXfdp(3)
                            )
                        )
                )
            }
        } else {
            // Placeholder for empty entries, cropped to fill the page with the same corner clip as
            // the images.
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape = RoundedCornerShape(getXfdp(3))),
                painter = painterResource(id = R.mipmap.store_banner),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Shows the report with id reportId in a popup while isShow is true. The caller opens it by
 * setting isShow to true, and dismissing the popup sets it back to false.
 */
@Composable
fun reportDetails(
    isShow: MutableState<Boolean>,
    reportId: String,
    reportViewMode: CounterfeitGoodsReportViewMode
) {
    Surface {
        if (isShow.value) {
            // Called straight from the composable body, so it runs each time this block composes
            // while the dialog is shown, not just once per opening.
            reportViewMode.getfakeReport(reportId)
            // The transparent background and the clip share a 16-unit radius, so the content is
            // cut to rounded corners. Dismissing the dialog only flips isShow to false, which
            // removes the dialog on the next composition.
            AnyPopDialog(
                modifier = Modifier
                    .background(
                        Color.Transparent,
                        RoundedCornerShape(getXfdp(16))
                    )
                    .clip(RoundedCornerShape(getXfdp(16)))
                    .clipToBounds(),
                onDismissRequest = {
                    isShow.value = false
                },
            ) {
                // Renders whatever fakeReportItem currently holds, so it updates once the load
                // started above replaces that value.
                CounterfeitGoodsReportItem(reportViewMode)
            }
        }
    }
}
