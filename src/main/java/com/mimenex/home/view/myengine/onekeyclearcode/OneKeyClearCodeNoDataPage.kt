/*
 * Shows a full-screen status page for the clear-code flow when clearing does not go ahead, with
 * the message chosen by a string flag. The page is a Scaffold watermarked with the current user
 * code and a timestamp. Its toolbar's back button pops the navigation stack through the given
 * controller. Below the toolbar, the height is split 1:3 between an empty spacer and a centered
 * block that holds an image and the message. The flag is only compared with "0" and "1", so any
 * other value shows just the image.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController

import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R

import java.util.Date

/**
 * 清码异常情况页面
 */
@Composable
fun OneKeyClearCodeNoDataPage(
    navController: NavHostController,
    flag: String
) {
    val context = LocalContext.current
    val modifier = Modifier
    // The watermark text fills the common format resource with the user code and the current time
    // as "yyyy-MM-dd HH:mm:ss". Because the time is read in the composable body, it is taken again
    // on each recomposition.
    val content = context.getString(
        R.string.common_water_mark_default, AccountKeeper.getCurrentUserCode(),
        TimeUtils.date2String(Date(),"yyyy-MM-dd HH:mm:ss")
    )
    // The watermark modifier wraps the whole Scaffold, so it is drawn over the toolbar as well as
    // the content. imePadding then insets the page when the soft keyboard is shown.
    Scaffold(
        modifier = modifier.waterMark(true, WaterMarkConfig(
            text = content,
            textSize = 14.xfdp.toPx(),
            textColor = colorResource(id = R.color.waterMarkColor),
            5,
            1,
            Alignment.Center,
            15f
        )).imePadding(),
        topBar = {
            XFToolbar(
                title = "一键清码",
                showBack = true,
                backgroundColor = Color(0xFFF4F5F7),
                onBackClick = {
                    navController.navigateUp()
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F5F7))
                    .padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weights 1f and 3f split the space left after the scaffold padding. For
                // example, 800 px gives a 200 px spacer and a 600 px block, which pushes the image
                // to the one-quarter mark.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(3f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The image is decorative, so a null contentDescription keeps accessibility
                    // services from announcing it.
                    Image(
                        painterResource(id = R.mipmap.ic_no_data),
                        contentDescription = null
                    )
                    // There is no else branch, so an unknown flag renders no text below the image.
                    when(flag){
                        "0" -> {//设备不在线
                            // Flag "0" means the device is offline.
                            Text(
                                text = "设备不在线",
                                modifier = Modifier.padding(top = 23.xfdp),
                                color = Color(0xFF333333),
                                fontSize = 14.xfsp
                            )
                        }
                        "1" -> {//不需要清码
                            // Flag "1" means no clearing is needed. The text has two lines, so
                            // TextAlign.Center is set to center both lines under the image.
                            Text(
                                text = "该发动机状态正常\n无需清码",
                                modifier = Modifier.padding(top = 23.xfdp),
                                color = Color(0xFF333333),
                                fontSize = 14.xfsp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    )
}
