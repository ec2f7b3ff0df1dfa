package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Top toolbar of the machinery inspect abnormal page: background image,
 * optional centred title and optional back button.
 */
@Preview(showSystemUi = true)
@Composable
fun VehicleInspectToolbar(
    //<editor-fold desc="参数定义">
    //标题文字
    titleText: String = "TITLE",
    //标题颜色
    titleColor: Color = Color.Black,
    //标题是否可见
    titleVisible: Boolean = true,

    //返回按钮是否可见
    backVisible: Boolean = false,
    //返回按钮图标资源
    @DrawableRes
    backSrc: Int = com.mimenex.base.R.drawable.xf_icon_back,
    //工具栏(根节点)背景色 - 状态栏沉浸色
    rootBgColor: Color = Color.White,

    //返回按钮点击回调
    onBackClick: () -> Unit = {}
    //</editor-fold>
) {
    // Children are layered in order, so the column with rootBgColor is drawn over the 60-high
    // background image. The image is cropped to fill the width.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // 背景图片
        Image(
            painter = painterResource(id = com.mimenex.cloud_service.R.mipmap.vehicle_inspect_bk),
            contentDescription = "Top Bar Background",
            modifier = Modifier
                .fillMaxWidth()
                .height(60.xfdp),
            contentScale = ContentScale.Crop
        )
        //当透明状态栏时, 不考虑状态栏占位布局, 需要特殊处理
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            //状态栏&刘海屏填充
            //透明状态栏等业务布局, 需要结合实际业务高度计算, 暂无透明状态栏业务故未处理, 后期有再优化
            Spacer(
                modifier = Modifier
                    .background(rootBgColor)
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(0.xfdp)
            )
            //可根据业务需要移除此Column包装
            Box(
                modifier = Modifier
                    .background(rootBgColor)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.xfdp),
                contentAlignment = Alignment.TopStart
            ) {
                // 居中标题
                if (titleVisible) {
                    // The same 70 padding on both sides keeps the title clear of the back button
                    // (2 start padding plus 38 width) and keeps it centred whether or not the
                    // button is shown. Long titles are cut to one line with an ellipsis.
                    Text(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 70.xfdp, end = 70.xfdp)
                                .align(Alignment.Center),
                        color = titleColor,
                        text = titleText,
                        fontSize = 16.xfsp,
                        lineHeight = 16.xfsp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                    )
                }
                // lastClickTime is remembered inside this branch, so hiding the back button drops
                // it. Once shown again it starts at 0 and the first tap always fires. Since every
                // tap refreshes lastClickTime, including rejected ones, a callback needs a gap of
                // more than 500 ms since the previous tap. For example, taps at 1000, 1300, 1700
                // and 2300 ms fire only at 1000 and 2300.
                if (backVisible) {
                    //用于"返回按钮", 防抖: 上次点击时间
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    // 返回按钮（对齐到 CenterStart）
                    IconButton(
                        onClick = {
                            //用系统时间判断是否在0.5秒内执行过回调
                            val curTime = System.currentTimeMillis()
                            //判断是否在限定时间内重复操作
                            if (curTime - 500 > lastClickTime) {
                                // lastClickTime is set only when this coroutine runs on the main
                                // dispatcher, after the click handler has returned, and
                                // onBackClick runs there too.
                                MainScope().launch {
                                    //记录点击时间
                                    lastClickTime = curTime
                                    //执行点击事件
                                    onBackClick()
                                }
                            } else {
                                //未过防抖时间, 不执行回调, 只刷新点击时间
                                lastClickTime = curTime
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
                            modifier = Modifier
                                .width(32.xfdp)
                        )
                    }

                }
            }

        }
    }
}
