/*
 * Builds the Compose cards of the scanner submission result screen: a features list, a two-column
 * navigation grid, a video card and a PDF entry card. The features, grid and video cards read
 * their data from ScannerFormsSubmittedViewModel.getUiState() while composing, so they show
 * whatever that state holds at that composition. The PDF card takes only a click callback. The
 * list, grid and video cards share one look: width 305, 8-radius corners, a 1-wide white border
 * and a translucent white fill. All sizes go through the xfdp and xfsp extensions. The video card
 * hands its URL to a private wrapper that fixes every player setting in one place.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.home.R
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

/**
 * 发动机特性卡片
 *
 * 展示发动机相关的特性信息列表
 *
 * @param viewModel 页面 ViewModel，用于获取特性项列表
 */
@Composable
fun ScannerSubmittedFeaturesCard(viewModel: ScannerFormsSubmittedViewModel) {
    // The features list is read once per composition and passed down. The Column stacks a header
    // image over the scrolling card, with 15 between them, and centres both.
    val activitiesItems = viewModel.getUiState().activitiesItems
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(15.xfdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image's height follows from its width through the aspect ratio: 100 / 4.0416665
        // gives about 24.7.
        Image(
            painter = painterResource(R.drawable.ic_scanner_submitted_features),
            contentDescription = "",
            modifier = Modifier
                .width(100.xfdp)
                .aspectRatio(4.0416665f),
        )
        ScannerFormsSubmittedFeaturesItemCard(activitiesItems)
    }
}

/**
 * 特性项卡片
 *
 * 以卡片形式展示多个特性项的标题和消息内容，支持垂直滚动
 *
 * @param list 特性项列表（标题 + 内容）
 */
@Composable
private fun ScannerFormsSubmittedFeaturesItemCard(list: List<ScannerFormsSubmittedFeaturesItem>) {
    // The height grows with the content between 300 and 500; beyond 500 the list scrolls inside
    // the card. The clip comes before the background, so the fill is cut to the rounded corners.
    LazyColumn(
        modifier = Modifier
            .width(305.xfdp)
            .heightIn(300.xfdp, 500.xfdp)
            .clip(RoundedCornerShape(8.xfdp))
            .border(1.xfdp, Color.White, RoundedCornerShape(8.xfdp))
            .background(color = Color(0x99FFFFFF)),
        contentPadding = PaddingValues(
            start = 20.xfdp,
            top = 20.xfdp,
            end = 20.xfdp,
            bottom = 12.xfdp
        ),
        verticalArrangement = Arrangement.spacedBy(12.xfdp)
    ) {
        // Each row is keyed by its title, so titles must be unique within the list, because
        // LazyColumn rejects duplicate keys. A changed title is treated as a new row rather than
        // an updated one.
        items(list, key = { it.title }) { ScannerFormsSubmittedFeaturesItem(it) }
    }
}

/**
 * 单个特性项
 *
 * 展示一个特性项的红色标题和黑色内容文字
 *
 * @param item 特性项数据（标题 + 内容）
 */
@Composable
internal fun ScannerFormsSubmittedFeaturesItem(item: ScannerFormsSubmittedFeaturesItem) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(3.xfdp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title is drawn in red at medium weight above the message in black. Both are 14 sp
        // sans-serif and sit 3 apart.
        Text(
            text = item.title, color = Color(0xFFFF0000), fontSize = 14.xfsp,
            fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif
        )
        Text(text = item.message, color = Color.Black, fontSize = 14.xfsp, fontFamily = FontFamily.SansSerif)
    }
}

/**
 * 小程序快捷入口卡片
 *
 * 展示"首保核销"标题和 2 列小程序导航图标网格
 *
 * @param viewModel 页面 ViewModel，提供导航图标数据
 */
@Composable
fun ScannerSubmittedMiniProgramCard(viewModel: ScannerFormsSubmittedViewModel) {
    val navItems = viewModel.getUiState().navItems
    // The card has a fixed height of 122, unlike the features card, so its content cannot make it
    // grow.
    ConstraintLayout(
        modifier = Modifier
            .width(305.xfdp)
            .height(122.xfdp)
            .clip(RoundedCornerShape(8.xfdp))
            .border(1.xfdp, Color.White, RoundedCornerShape(8.xfdp))
            .background(color = Color(0x99FFFFFF))
    ) {
        val (title, grids) = createRefs()
        Text(
            text = "首保核销", color = Color.Black, fontSize = 14.xfsp,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start, 20.xfdp)
                top.linkTo(parent.top, 22.xfdp)
            })
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.constrainAs(grids) {
                // The grid fills what is left below the title, with a 20 margin on the other three
                // sides. 122 minus the 22, 24 and 20 of margins leaves 56, less the title's own
                // height. So less than one 52-high row is visible, and further rows scroll inside
                // the grid.
                top.linkTo(title.bottom, 24.xfdp)
                start.linkTo(parent.start, 20.xfdp)
                end.linkTo(parent.end, 20.xfdp)
                bottom.linkTo(parent.bottom, 20.xfdp)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.spacedBy(10.xfdp),
            horizontalArrangement = Arrangement.spacedBy(10.xfdp),
        ) {
            // Cells are built by index over navItems, two per row. Each is a plain text with a
            // fixed height of 52 that fills its column.
            items(navItems.size) { index ->
                Text(
                    text = navItems[index], color = Color.Black, fontSize = 12.xfsp,
                    modifier = Modifier.height(52.xfdp).fillMaxWidth()
                )
            }
        }
    }
}

/**
 * 视频播放器卡片
 *
 * 展示"视频名称"标题和视频播放器
 *
 * @param viewModel 页面 ViewModel，提供视频 URL
 */
@Composable
fun ScannerSubmittedMediaCard(viewModel: ScannerFormsSubmittedViewModel) {
    // No height is set, so the card wraps its content: 22 above the title, 18 between the title
    // and the player, and 20 below the player.
    ConstraintLayout(
        modifier = Modifier
            .width(305.xfdp)
            .clip(RoundedCornerShape(8.xfdp))
            .border(1.xfdp, Color.White, RoundedCornerShape(8.xfdp))
            .background(color = Color(0x99FFFFFF))
    ) {
        val (title, video) = createRefs()
        // 标题
        Text(
            text = "视频名称", color = Color.Black, fontSize = 14.xfsp,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start, 20.xfdp)
                top.linkTo(parent.top, 22.xfdp)
            }
        )

        // 视频播放器
        // 圆角通过 clip Modifier 实现
        VideoPlayer(
            modifier = Modifier
                .constrainAs(video) {
                    top.linkTo(title.bottom, 18.xfdp)
                    start.linkTo(parent.start, 20.xfdp)
                    end.linkTo(parent.end, 20.xfdp)
                    bottom.linkTo(parent.bottom, 20.xfdp)
                    // Only the width is stretched between the 20 side margins; the player keeps
                    // its own height.
                    width = Dimension.fillToConstraints
                }
                .clip(RoundedCornerShape(8.xfdp)),
            videoUrl = viewModel.getUiState().videoUrl,
        )
    }
}

/**
 * PDF 文件卡片
 *
 * 展示"发动机使用保养说明书"PDF 的标题和查看链接，
 * 点击时触发 onClick 回调
 *
 * @param onClick 卡片点击回调
 */
@Composable
fun ScannerSubmittedPdfCard(onClick: () -> Unit) {
    // Clipping comes before the click modifier, so both the touch area and the white fill follow
    // the rounded shape. Passing indication as null draws no press feedback.
    ConstraintLayout(
        modifier = Modifier
            .width(305.xfdp)
            .height(80.xfdp)
            .clip(RoundedCornerShape(8.xfdp))
            .debouncedClickable(indication = null, onClick = onClick)
            .background(Color.White)
    ) {
        val (img, title, link, nav) = createRefs()
        Image(
            painter = painterResource(R.drawable.ic_scanner_submitted_pdf_badge),
            contentDescription = "",
            modifier = Modifier
                .size(50.xfdp)
                .constrainAs(img) {
                    // The badge is linked to both top and bottom with 15 margins, and 50 + 15 + 15
                    // equals the card's 80, so it sits vertically centred.
                    start.linkTo(parent.start, 20.xfdp)
                    top.linkTo(parent.top, 15.xfdp)
                    bottom.linkTo(parent.bottom, 15.xfdp)
                })
        Text(
            text = "发动机使用保养说明书",
            color = Color.Black,
            fontSize = 16.xfsp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            modifier = Modifier.constrainAs(title) {
                // The title and the link both start 8 after the badge, and each is limited to one
                // line.
                start.linkTo(img.end, 8.xfdp)
                top.linkTo(parent.top, 20.xfdp)
            })
        Text(
            text = "快速查看", color = Color(0xFFFE9549), fontSize = 14.xfsp, maxLines = 1,
            modifier = Modifier.constrainAs(link) {
                start.linkTo(img.end, 8.xfdp)
                top.linkTo(title.bottom, 7.xfdp)
            })
        Image(
            painter = painterResource(R.drawable.ic_scanner_submit_pdf_nav_badge),
            contentDescription = "",
            modifier = Modifier
                .width(14.xfdp)
                .height(11.67.xfdp)
                .constrainAs(nav) {
                    // With both start and end linked, the arrow is centred between a point 5 after
                    // the link text and 20 before the card's right edge. The top and bottom links
                    // centre it on the link text's line.
                    start.linkTo(link.end, 5.xfdp)
                    end.linkTo(parent.end, 20.xfdp)
                    top.linkTo(link.top)
                    bottom.linkTo(link.bottom)
                })
    }
}

/**
 * Wraps the library VideoPlayer for a single network URL. Playback starts automatically, plays
 * once without repeat at half volume and shows the controller, with picture-in-picture off. The
 * library's lifecycle and audio-focus handling are switched on.
 */
@Composable
private fun VideoPlayer(
    modifier: Modifier = Modifier,
    videoUrl: String,
) {
    // The named mediaItems argument makes this call resolve to the library function, not to this
    // wrapper. The controller config is passed positionally, so each value binds to its place in
    // the constructor's parameter order; inserting or moving one value shifts the meaning of every
    // later one. Both callbacks are empty, so time updates and the player instance go unused.
    VideoPlayer(
        modifier = modifier,
        mediaItems = listOf(VideoPlayerMediaItem.NetworkMediaItem(videoUrl)),
        handleLifecycle = true,
        autoPlay = true,
        usePlayerController = true,
        controllerConfig = VideoPlayerControllerConfig(
            false,
            false,
            true,
            true,
            false,
            false,
            false,
            false,
            true,
            false,
            3000,
            false,
        ),
        repeatMode = RepeatMode.NONE,
        volume = 0.5f,
        onCurrentTimeChanged = {},
        enablePip = false,
        handleAudioFocus = true,
        playerInstance = {},
    )
}
