package com.mimenex.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * Card with a title, a gradient "立即查看" badge and an image. A tap anywhere on the card calls click
 * through debouncedClickable.
 */
@Composable
fun MyEngineBatteryPowerSchoolItem(
    modifier: Modifier = Modifier,
    title: String,
    resId: Int,
    imageAlignment: Alignment = Alignment.CenterEnd,
    click: () -> Unit
) {
    // One radius feeds both the background shape and the clip, so the two corners always match.
    val cornerRadius = 4

    // The padding comes after debouncedClickable, so the 10 dp side margins still respond to taps.
    Box(
        modifier = modifier
            .height(90.xfdp)
            .background(Color.White, RoundedCornerShape(cornerRadius.xfdp))
            .clip(RoundedCornerShape(cornerRadius.xfdp))
            .clipToBounds()
            .debouncedClickable {
                click.invoke()
            }
            .padding(start = 10.xfdp, end = 10.xfdp), // 添加内边距
        contentAlignment = Alignment.TopStart
    ) {
        // The align here overrides the Box's TopStart, so the text column sits vertically centred.
        Column(
            modifier = Modifier.align(Alignment.CenterStart), // 使 Column 垂直居中并靠左
            verticalArrangement = Arrangement.Center, // 使内容居中
            horizontalAlignment = Alignment.Start // 左对齐
        ) {
            Text(
                text = title,
                fontSize = 15.xfsp, // 设置字体大小
            )
            // The gradient is picked by exact title text. Any other title falls back to the same
            // red gradient as "我的发动机".
            val gradientBrush = when(title) {
                "我的发动机" -> Brush.linearGradient(colors = listOf(Color(0xFFFFA9A9), Color(0xFFFF3A3A)))
                "商用车动力学院" -> Brush.linearGradient(colors = listOf(Color(0xFFFBAE45), Color(0xFFFB932E)))
                "非道路动力学院" -> Brush.linearGradient(colors = listOf(Color(0xFF84A1FF), Color(0xFF3476FE)))
                "我的动力电池" -> Brush.linearGradient(listOf(Color(0xFF1FDCB6), Color(0xFF24C19B)))
                else -> Brush.linearGradient(colors = listOf(Color(0xFFFFA9A9), Color(0xFFFF3A3A)))
            }
            // The background comes before the inner padding, so the pill spans the text plus 6 dp
            // sideways and 1 dp vertically.
            Text(
                text = "立即查看",
                modifier = Modifier
                    .padding(top = 6.xfdp) // 上方间距
                    .background(
                        gradientBrush,
                        shape = RoundedCornerShape(16.xfdp)
                    )
                    .clip(RoundedCornerShape(16.xfdp))
                    .clipToBounds()
                    .padding(
                        horizontal = 6.xfdp,
                        vertical = 1.xfdp
                    ),
                color = Color.White,
                fontSize = 13.xfsp
            )
        }
        // 根据参数调整图片的对齐方式
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            modifier = Modifier
                .align(imageAlignment)
                .padding(bottom = if (imageAlignment == Alignment.BottomEnd) 10.xfdp else 0.xfdp),
            contentScale = ContentScale.FillBounds
        )
    }
}
