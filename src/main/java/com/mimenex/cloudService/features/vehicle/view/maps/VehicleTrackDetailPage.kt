/*
 * Shows a trip screen with a toolbar whose back button asks the view model to navigate up, over a
 * full-size WebView that loads the given URL. The navigation helper is remembered per controller
 * and passed to the view model on each composition, so it is in place before the back button uses
 * it. The WebView is created only in the AndroidView factory, with no update block. The URL is
 * therefore loaded once when the view is made, and a later change of url does not reload it.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.features.vehicle.vm.VehicleTrackViewModel

/**
 * The lint check is silenced because the WebView below turns JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun VehicleTrackDetailPage(
    navController: NavHostController,
    url: String,
    model: VehicleTrackViewModel = hiltViewModel()
) {
    // Keyed on navController, so a new helper is built only when the controller itself changes.
    val actions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, passing the same remembered helper each time unless the
    // controller changed.
    model.setupNavActions(actions)

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = "行程",
                backgroundColor = Color.White,
                onBackClick = { model.navigateUp() }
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
                // WebView区域，使用AndroidView来包装传统View
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            // A plain WebViewClient keeps links opened by the page inside this
                            // WebView instead of handing them to an external browser.
                            webViewClient = WebViewClient()
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // Wide viewport together with overview mode shows the page zoomed out
                            // to fit the screen width.
                            settings.apply {
                                javaScriptEnabled = true                 // 启用 JavaScript
                                useWideViewPort = true                  // 自适应手机屏幕
                                loadWithOverviewMode = true             // 缩放加载
                                allowFileAccess = true                  // 允许访问本地文件
                                cacheMode = WebSettings.LOAD_NO_CACHE   // 禁用缓存
                            }
                            // 滚动条覆盖在内容区域内
                            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                            // 加载 URL
                            loadUrl(url)
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    )


}
