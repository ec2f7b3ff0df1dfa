package com.mimenex.cloudService.features.batterypower.view

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.google.gson.Gson
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.cloudService.basic.BmsEmptyPage
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

@Composable
fun RunningDataItemTitle(
    indexId: Int,
    title: String,
    btnW: Int = 60,
    selectedButtonIndex: Int,
    onButtonClick: (Int) -> Unit
) {
    Button(
        onClick = { onButtonClick(indexId) },
        modifier = Modifier
            .width(btnW.getXfdp())
            .padding(start = 13.getXfdp()),
        shape = RoundedCornerShape(15),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedButtonIndex == indexId) Color(0xFF0CAE74) else Color.White
        ),
        border = BorderStroke(1.getXfdp(), if (selectedButtonIndex == indexId) Color(0xFF0CAE74) else  Color(0xFFCCCCCC)),
        contentPadding = PaddingValues(0.getXfdp())
    ) {
        Text(
            text = title,
            color = if (selectedButtonIndex == indexId) Color.White else Color.Black,
            fontSize = 15.getXfsp()
        )
    }
}

@Composable
fun electricData(
    name: String,
    unit: String,
    bmsOperationStatisticsModel: BmsOperationStatisticsModel
) {
    val webViewInstance: WebView = rememberWebViewWithLifecycle()
    val batteryCapacity = bmsOperationStatisticsModel.batteryCapacity.observeAsState()
    data class DataEntry(val dt: String, val data: Any?)
    val data =  listOf(
        DataEntry("第一周", "429.4"),
        DataEntry("第二周", null),
        DataEntry("第三周", "450.2"),
        DataEntry("第四周", null),
        DataEntry("第五周", "594.8"),
        DataEntry("第六周", null),
        DataEntry("第七周", "497.3"),
        DataEntry("第八周", "61.6")
    )
    val gson = Gson()
    var jsonData = gson.toJson(data)
    jsonData = gson.toJson(batteryCapacity.value)
    val jsonStateq by rememberUpdatedState(jsonData)

    if (batteryCapacity.value.isNullOrEmpty()) {
        BmsEmptyPage("暂无内容")
    } else {
        LaunchedEffect(jsonStateq) {
            webViewInstance.evaluateJavascript(
                "javascript:doCreateBarChart(' $jsonStateq'); ",
                null,
            )
        }
        AndroidView(
            factory = {
                webViewInstance.apply {
                    this.settings.javaScriptEnabled = true // 启用JavaScript
                    this.settings.cacheMode = WebSettings.LOAD_NO_CACHE  // 或者设置为WebSettings.LOAD_CACHE_ELSE_NETWORK
                    this.settings.allowFileAccess = true
                    this.loadUrl("file:///android_asset/echarts/bmsCapcity.html") // 指定HTML文件路径
                    // Draws the chart with the latest data once the page has loaded
                    this.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            webViewInstance.evaluateJavascript(
                                "javascript:doCreateBarChart(' $jsonStateq'); ",
                                null
                            )
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
