/*
 * Builds the profile screen in Compose. A 300-xdp header with a two-color horizontal gradient
 * holds a top bar and the avatar-and-nickname block. A grey body below it holds a function bar and
 * an order grid. The user block reads its avatar URL and nickname from UserInfoManager while
 * composing. rememberMineWeChatModeState turns wxModeImplStateFlow into Compose State wrapped in
 * MineWeChatModeState, so any caller that reads it recomposes when the mode changes.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xdp
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.model.WxMode

/**
 * 我的页面主界面
 */
@Composable
fun MinePage() {
    
    
    // 页面主体内容
    Box(modifier = Modifier.fillMaxSize()) {
        // The header column has a fixed height and is measured first, so the body column's
        // fillMaxSize gets only the height left below the header.
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.xdp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFF8156),
                                Color(0xFFF76749)
                            )
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // This spacer and the one at the end of the header keep 10 xdp of gradient above
                // the top bar and below the user block, inside the fixed 300-xdp height.
                Spacer(modifier = Modifier.height(10.xdp))
                // Only the left modifier and tint are set here, and every other MineTopBarView
                // parameter keeps its default.
                MineTopBarView(
                    mModifierLeft = Modifier.padding(start = 22.xdp),
                    mLeftTint = Color(4294967295)
                )
                // 用户信息区域
                MineUserInfoWithImePanel(
                    modifier = Modifier.padding(start = 20.xdp, top = 0.xdp),
                    
                )
                // If the header's content grows past 300 xdp, this bottom gap is the first thing
                // squeezed.
                Spacer(modifier = Modifier.height(10.xdp))
            }
            
            // 主体内容区域
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF5F5F5))
            ) {
                // 功能入口区域
                MineFunctionBar()
                
                // 页面内容区域
                Box(modifier = Modifier.fillMaxSize()) {
                    // 已购功能区域
                    MineOrderGridView()
                }
            }
        }

       
    }
}

/**
 * 用户信息区域组件
 */

@Composable
fun MineUserInfoWithImePanel(
    modifier:Modifier = Modifier
) {

    // wrapContent on both axes sizes the block to its avatar and text instead of stretching it
    // across the header. Start alignment keeps the second text flush with the avatar's left edge.
    Column (
        modifier = modifier.wrapContentWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ){
        // Vertical centering lines the nickname up with the middle of the 50-xdp avatar.
        Row (
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The box is the same 50 xdp as the clipped image, so it adds no margin around the
            // avatar.
            Box(
                modifier = Modifier
                    .size(50.xdp),
                contentAlignment = Alignment.Center
            ){
                // The URL is read once per composition from headImg.value, and the image is
                // clipped to a circle.
                SharedSvgPicture(
                    url = UserInfoManager.headImg.value,
                    contentDescription = "header",
                    modifierImage = Modifier.size(50.xdp).clip(CircleShape)
                )
            }
            // Fixed 10-xdp gap between the avatar and the nickname.
            Spacer(modifier = Modifier.width(10.xdp))

            //Todo 这里应该以用户名为准
            Text(
                text = UserInfoManager.nickName.value,
                color = Color(0xFFFFFFFF),
                fontSize = 18.xfsp,
                lineHeight = 18.xfsp
            )
        }

        // The second line sits 10 xdp below the avatar row, in white at a smaller 14 size.
        Spacer(modifier = Modifier.height(10.xdp))
        Text(
            text = "",
            color = Color(0xFFFFFFFF),
            fontSize = 14.xfsp,
            lineHeight = 20.xfsp,
            fontWeight = FontWeight(400)

        )

    }
}

/**
 * 微信模式状态
 */
data class MineWeChatModeState(
    val mode: State<LiveDataWrapper<WxMode>?>
)

/**
 * collectAsState remembers its State across recompositions, while the small holder object around
 * it is created again on each call.
 */
@Composable
fun rememberMineWeChatModeState(): MineWeChatModeState {
    /**
     * With no initial argument, this is StateFlow.collectAsState, which starts from the flow's
     * current value. The declared type allows that value to be null.
     */
    val mode = wxModeImplStateFlow.collectAsState()
    return MineWeChatModeState(mode = mode)
}
