/*
 * Renders a full-screen invitation page that shows a QR code and lets the signed-in user share a
 * registration invitation through WeChat. The current user's mobile number is read from
 * AccountKeeper and placed in the shareCode query parameter, both in the QR content and in the
 * mini-program page path used by the share button. Navigation goes through MineViewModel, which is
 * given NavActions built from the NavHostController, and the toolbar's back button then calls
 * navigateUp. A separate top-level wxShare function builds a WeChat webpage message and sends it
 * with a scene number that comes from the WxShareDialog callbacks. buildTransaction supplies that
 * request's transaction tag.
 */
package com.mimenex.mine.view

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.ImageUtils
import com.maning.mlkitscanner.scan.utils.ZXingUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mimenex.base.CoreApp
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.share.ImageSource
import com.mimenex.base.share.MiniProgramType
import com.mimenex.base.share.ShareMaster
import com.mimenex.base.share.WXMiniProgramShareable
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.dialog.WxShareDialog
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.launch

@Composable
fun InvitationRegisterPage(navController: NavHostController) {
    // The Context is captured here so the WxShareDialog lambdas can pass it to wxShare, which
    // needs it to create the WeChat API and to decode the thumbnail resource.
    val mContext = LocalContext.current
    val mineViewModel = hiltViewModel<MineViewModel>()
    // setupNavActions runs on every recomposition. Because remember is keyed on navController, it
    // receives the same NavActions instance until the controller itself changes, and the toolbar's
    // navigateUp depends on this having been set.
    mineViewModel.setupNavActions(remember(navController) {
        NavActions(navController)
    })
    // A scope from rememberCoroutineScope is cancelled when this composable leaves composition, so
    // a share launched from the button does not outlive the page.
    val scope = rememberCoroutineScope()
    val snackBarState = remember { SnackbarHostState() }
    // Starts as false and is handed to WxShareDialog as its first argument; nothing in this
    // function changes it.
    val isWx = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The background image is stretched with FillBounds beneath the transparent Scaffold, so
        // it also shows behind the toolbar.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.mipmap.invite_bg),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        // containerColor and the toolbar's rootBgColor are both transparent so the background
        // image shows through, and the content window insets carry only a zero left inset.
        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "邀请好友注册",
                    titleColor = Color.White,
                    backVisible = true,
                    backSrc = com.mimenex.base.R.drawable.xf_icon_back_white,
                    backColor = Color.White,
                    rootBgColor = Color.Transparent,
                    onBackClick = { mineViewModel.navigateUp() },
                )

            }, snackbarHost = { SnackbarHost(snackBarState) },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = 0.xfdp)
        ) { innerPadding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        modifier = Modifier
                            .padding(top = 65.xfdp)
                            .height(15.xfdp),
                        painter = painterResource(id = R.mipmap.invite_top_tips),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )

                    // A card with a fixed height of 375. The code_box image fills it, and the QR
                    // box is layered on top of it inside the same Box.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 15.xfdp, end = 15.xfdp, top = 26.xfdp
                            )
                            .fillMaxWidth()
                            .height(375.xfdp),
                    ) {
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(id = R.mipmap.code_box),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )

                        // Padding of 80 on each side plus the outer 15 centres the 193-square
                        // frame. contentAlignment centres the 161-square QR image inside that
                        // frame, which leaves 16 on each side.
                        Box(
                            modifier = Modifier
                                .padding(
                                    start = 80.xfdp,
                                    end = 80.xfdp,
                                    top = 40.xfdp,
                                )
                                .fillMaxWidth()
                                .height(193.xfdp),
                            contentAlignment = Alignment.Center
                        ) {

                            Image(
                                modifier = Modifier
                                    .width(193.xfdp)
                                    .height(193.xfdp),
                                painter = painterResource(id = R.mipmap.code_frame),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds
                            )

                            // Falls back to an empty string when no user is signed in or the
                            // mobile is null, so the link then ends with "shareCode=" and no
                            // value.
                            val userPhone = AccountKeeper.getCurrentUser()?.mbrMobile.orEmpty()
                            // The QR content is BASE_WX followed by the register page path; for a
                            // mobile of "abc" it ends in "pages/register/register?shareCode=abc".
                            val bitmap = ZXingUtils.createQRCodeImage(
                                WebViewConnect.BASE_WX + "pages/register/register?shareCode=${userPhone}"
                            )

                            Image(
                                modifier = Modifier
                                    .width(161.xfdp)
                                    .height(161.xfdp),
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }

                    // The whole 48-high area, image and text together, is the click target for the
                    // share.
                    Box(
                        modifier = Modifier
                            .padding(start = 20.xfdp, end = 20.xfdp, top = 50.xfdp)
                            .fillMaxWidth()
                            .debouncedClickable {
                                scope.launch {
                                    // The page path repeats the same register path and shareCode
                                    // as the QR code, but without the BASE_WX prefix. The user is
                                    // looked up again at click time, so the path reflects the
                                    // account that is current then. testMode selects the PREVIEW
                                    // mini-program type, and otherwise RELEASE is used.
                                    ShareMaster.shareToFriends(
                                        WXMiniProgramShareable.Builder()
                                            .setTitle("发现了一个好应用,好友邀请您注册啦!")
                                            .setUserName("YOUR_MINI_PROGRAM_ID")
                                            .setPagePath("pages/register/register?shareCode=${AccountKeeper.getCurrentUser()?.mbrMobile.orEmpty()}")
                                            .setDescription("发现了一个好应用,好友邀请您注册啦!")
                                            .setThumbImageSource(
                                                ImageSource.ImageData(
                                                    ImageUtils.getBitmap(R.mipmap.wx_share_icon)
                                                )
                                            )
                                            .setMiniProgramType(if (CoreApp.instance.testMode) MiniProgramType.PREVIEW else MiniProgramType.RELEASE)
                                            .build()
                                    )
                                }
                            }
                            .height(48.xfdp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(id = R.mipmap.invite_button),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )
                        Text(
                            text = "分享给好友", fontSize = 17.xfsp, color = Color(0xFFE60012),
                            fontWeight = FontWeight.Normal
                        )
                    }

                    // The WXFriend callback passes scene 0 to wxShare and WXCircleOfFriends passes
                    // scene 1. In the WeChat OpenSDK these values are the chat session scene and
                    // the timeline scene.
                    WxShareDialog(
                        isWx,
                        WXFriend = {
                            wxShare(mContext, 0)
                        },
                        WXCircleOfFriends = {
                            wxShare(mContext, 1)
                        })
                }
            }
        }
    }
}

/**
 * type is used unchanged as req.scene, so callers must pass a scene value the WeChat SDK accepts,
 * such as 0 for a chat or 1 for the timeline.
 */
fun wxShare(context: Context, type: Int) {
    // A new WeChat API object is created for each share, using the app id given here.
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
    // 初始化一个WXWebpageObject，填写url
    val webpage = WXWebpageObject()
    webpage.webpageUrl = "网页url"
    // 用WXWebpageObject对象初始化一个WXMediaMessage对象
    val message = WXMediaMessage(
        webpage
    )
    message.title = "网页标题 "
    message.description = "网页描述"

    // The thumbnail is decoded from the code_box card image at its resource size and attached to
    // the message.
    val thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.code_box)
    message.setThumbImage(thumb) // 设置缩略图

    // 构造一个Req
    val req = SendMessageToWX.Req()
    // "music" is only a prefix. buildTransaction appends the current milliseconds, so shares made
    // in different milliseconds get different transaction strings.
    req.transaction = buildTransaction("music") // transaction字段用于唯一标识一个请求
    req.message = message
    // This scene value selects where WeChat delivers the message.
    req.scene = type // 设置分享场景
    // 调用api接口，发送数据到微信
    api.sendReq(req)
}

/**
 * Returns the current time in milliseconds as a string, prefixed with type when one is given. With
 * type "music" at time 123 it returns "music123", and with null it returns just "123".
 */
private fun buildTransaction(type: String?): String {
    return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
}
