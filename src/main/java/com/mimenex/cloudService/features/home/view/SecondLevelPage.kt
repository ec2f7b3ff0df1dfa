/*
 * A Compose screen that stacks three layers in a Box: a ComingSoonDialog, a centered column with a
 * title and a button that navigates to the third-level route, and a 60-xfdp rounded banner with
 * two lines of text and a red pill label. The banner is declared last, so it draws on top of the
 * centered column at the same vertical center. The only navigation comes from the NavController
 * passed in, which the preview creates itself.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.navigation.NavRoute

@Composable
fun SecondLevelPage(navController: NavController) {
    // Box children draw in declaration order, so the dialog call comes first, then the centered
    // column, then the banner.
    Box(modifier = Modifier.fillMaxSize()) {
        // show is the constant true and onDismiss does nothing, so this composable holds no state
        // that could hide the dialog.
        ComingSoonDialog(
            show = true,
            onDismiss = {}
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("二级页面")
            Spacer(modifier = Modifier.height(16.xfdp))
            // navigate pushes the third-level route onto this controller's back stack, so going
            // back returns to this page.
            Button(onClick = {
                navController.navigate(NavRoute.ThirdLevelPage.route)
            }) {
                Text("去三级页面")
            }
        }
        // The background is painted with the rounded shape before clip, and clip then keeps the
        // children inside the same 6-xfdp corners. Align(Center) places the banner over the middle
        // of the page, where it overlaps the title and button.
        Column(
            Modifier
                .fillMaxWidth()
                .height(60.xfdp)
                .background(
                    color = Color(0xFF342424).copy(alpha = 0.8f),
                    shape = RoundedCornerShape(6.xfdp)
                )
                .clip(shape = RoundedCornerShape(6.xfdp))
                .clipToBounds()
                .align(Alignment.Center)
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.xfdp)
                    .clip(shape = RoundedCornerShape(6.xfdp))
                    .clipToBounds()
                    .debouncedClickable {
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the Row measure the trailing pill box first and then give this
                // text column all of the remaining width.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(start = 12.xfdp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,

                        )
                    {

                        Text(
                            text = "当前为游客模式",
                            fontSize = 15.xfsp,
                            color = Color.White,
                        )
                    }
                    Text(
                        text = "绑定发动机后体验您的专属服务",
                        modifier = Modifier.padding(top = 5.xfdp),
                        fontSize = 15.xfsp,
                        color = Color.White
                    )
                }

                // The first padding, applied before the background, leaves a 10-xfdp gap between
                // the pill and the row's end. The padding after clip insets the label 16 xfdp
                // horizontally and 7 xfdp vertically inside the red pill.
                Box(
                    Modifier
                        .padding(end = 10.xfdp)
                        .background(
                            color = Color(0xFFFB453F),
                            shape = RoundedCornerShape(16.xfdp)
                        )
                        .clip(shape = RoundedCornerShape(16.xfdp))
                        .clipToBounds()
                        .padding(horizontal = 16.xfdp, vertical = 7.xfdp), // 设置内边距
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "绑定发动机 >",
                        color = Color.White,
                        fontSize = 15.xfsp
                    )
                }

            }

        }
    }


}

/**
 * The preview passes a NavController from rememberNavController, so the page renders without being
 * hosted in a navigation graph.
 */
@Preview
@Composable
fun SecondLevelPagePreview() {
    SecondLevelPage(navController = rememberNavController())
}
