package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Top toolbar with a background image, an optional centered title and an optional debounced back button.
@Composable
fun VehicleInspectToolbar(
    titleText: String = "TITLE",
    titleColor: Color = Color.Black,
    titleVisible: Boolean = true,
    backVisible: Boolean = false,
    @DrawableRes backSrc: Int = com.mimenex.base.R.drawable.xf_icon_back,
    rootBgColor: Color = Color.White,
    onBackClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center  // 整体内容居中
    ) {

        // This image is drawn first. The rows below paint rootBgColor over it, so it shows only
        // where that color is translucent.
        Image(
            painter = painterResource(id = com.mimenex.cloud_service.R.mipmap.vehicle_inspect_bk),
            contentDescription = "Top Bar Background",
            modifier = Modifier
                .fillMaxWidth()
                .height(60.xfdp),
            contentScale = ContentScale.Crop // 裁剪填充整个区域
        )

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The zero height plus statusBarsPadding makes this spacer exactly as tall as the
            // status bar inset. It fills that strip with rootBgColor and pushes the bar below it.
            Spacer(
                modifier = Modifier
                    .background(rootBgColor)
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(0.xfdp)
            )
            Box(
                modifier = Modifier
                    .background(rootBgColor)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.xfdp),
                contentAlignment = Alignment.TopStart
            ) {
                // 2. 标题
                if (titleVisible) {
                    // The 70dp side padding keeps the centered text clear of the 38dp back button.
                    // Using it on both sides keeps the title centered. Long titles are cut to one
                    // line with an ellipsis.
                    Text(
                        text = titleText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 70.xfdp, end = 70.xfdp)
                            .align(Alignment.Center),
                        color = titleColor,
                        fontSize = 16.xfsp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.xfsp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // 3. 返回按钮
                if (backVisible) {
                    // Remembered only while the back button is in the composition, so hiding and
                    // reshowing it starts again from 0 and the first tap is always accepted.
                    val lastClickTime = remember { mutableLongStateOf(0L) }  // 记录上次点击时间
                    IconButton(
                        onClick = {
                            val currentTime = System.currentTimeMillis()  // 当前时间戳
                            if (currentTime - 500 > lastClickTime.longValue) {  // 0.5秒内不允许重复点击
                                // A tap is accepted only if more than 500 ms have passed since the
                                // last tap, accepted or not. onBackClick runs in a coroutine on
                                // the main dispatcher after this handler returns.
                                MainScope().launch {
                                    lastClickTime.longValue = currentTime
                                    onBackClick()
                                }
                            } else {
                                // Rejected taps also move the timestamp, so steady tapping keeps
                                // being ignored. With taps at 1000, 1300 and 1600 ms, only 1000
                                // runs, because 1600 is measured against 1300.
                                lastClickTime.longValue = currentTime
                            }
                        },
                        modifier = Modifier
                            .padding(start = 2.xfdp)
                            .height(38.xfdp)
                            .width(38.xfdp)
                            .align(Alignment.CenterStart)

                    ) {
                        Icon(
                            painter = painterResource(id = backSrc),
                            contentDescription = "toolbar back button",
                            modifier = Modifier.width(32.xfdp)
                        )
                    }
                }

            }

        }


    }

}

/**
 * Fullscreen masked preview. Tapping the mask or the close button calls onDismiss.
 */
@Composable
private fun VehiclePreviewFullscreenPanel(
    type: String,
    engineDetectValue: String?,
    pdfAnalysisValue: String?,
    onDismiss: () -> Unit
) {
    val overlayColor = MimeNexTheme.customColors.mask
    // Any type other than "engine" falls back to pdfAnalysisValue with the image preview type.
    val isEngine = type == "engine"
    val fileValue = if (isEngine) engineDetectValue else pdfAnalysisValue
    val previewType =
        if (isEngine) MimeNexFileDisplayImage.PREVIEW_TYPE_PDF
        else MimeNexFileDisplayImage.PREVIEW_TYPE_IMAGE

    // 添加点击事件阻止，避免点击预览内容时关闭
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(overlayColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            )
            .padding(horizontal = 30.xfdp, vertical = 160.xfdp),
        contentAlignment = Alignment.Center
    ) {
        // The empty click handler takes taps on the preview area, so only taps on the padded mask
        // border reach onDismiss.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            contentAlignment = Alignment.Center
        ) {
            // fileValue may be null when the chosen value was not supplied.
            MimeNexFileDisplayImage(
                value = fileValue,
                previewType = previewType,
                modifier = Modifier.fillMaxSize()
            )
        }

        // Declared after the content, so it is drawn above the preview and gets taps first in the
        // top-end corner.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(34.xfdp)
                .clip(CircleShape)
                .background(MimeNexTheme.customColors.canvas)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = "关闭",
                tint = MimeNexTheme.customColors.icon,
                modifier = Modifier.size(18.xfdp)
            )
        }
    }
}
