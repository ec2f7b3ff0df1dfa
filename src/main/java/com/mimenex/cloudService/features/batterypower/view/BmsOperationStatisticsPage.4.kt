package com.mimenex.cloudService.features.batterypower.view

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.google.gson.Gson
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.cloudService.basic.BmsEmptyPage
import com.mimenex.cloudService.model.response.BmsColumnarDTO

@Composable
fun OperationDurationRow(iconId: Int, text: String, modifier: Modifier = Modifier) {
    // Shows the same icon on both sides of the centred text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 30.xfdp)
        ,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(20.xfdp)  // 图标大小
                .align(Alignment.CenterVertically)
        )
        Spacer(modifier = Modifier.width(15.xfdp))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color(0xFF333333),  // #333333
            fontSize = 14.xfsp,
        )
        Spacer(modifier = Modifier.width(15.xfdp))
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(20.xfdp)  // 图标大小
                .align(Alignment.CenterVertically)
        )
    }
}



@Composable
fun workingTimeData(
    name: String,
    unit: String,
    runTime: List<BmsColumnarDTO>
) {
    val webView = rememberWebViewWithLifecycle()
    val data = mutableListOf<String>()
    val fillChargeRateData = mutableListOf<String>()
    val air = mutableListOf<String>()
    var i = 0
    // Builds three parallel lists, index for index. Each value goes through toString, so 3.5
    // becomes "3.5" and a null field becomes "null".
    while (i < runTime.size) {
        val bean = runTime[i]
        data.add(bean.dataOne.toString())
        fillChargeRateData.add(bean.dataTwo.toString())
        air.add(bean.dt.toString())
        i++
    }
    val gson = Gson()
    val dates = gson.toJson(air)

    val toList1 = gson.toJson(data)
    val toList2 = gson.toJson(fillChargeRateData)
    // These holders let the page-load callback see data from later recompositions without
    // rebuilding the WebView.
    val dateDtate = rememberUpdatedState(newValue = dates)
    val toList1State = rememberUpdatedState(newValue = toList1)
    val toList2State = rememberUpdatedState(newValue = toList2)

    // An empty list shows the placeholder and never creates the WebView, so no chart script runs.
    if (runTime.isEmpty()) {
        BmsEmptyPage("暂无内容")
    } else {
        // Redraws the chart whenever the chart data changes
        LaunchedEffect(dateDtate.value, toList1State.value, toList2State.value,){
            // Each JSON array goes in as a single-quoted JS string, e.g. dates ["a","b"] arrives
            // as '["a","b"]'. Gson uses double quotes, so the wrapping quotes stay balanced.
            val evaluate =
                "javascript:" + "doCreateLineChart('" + name + "','" + unit + "','" + dateDtate.value + "', '" + toList1State.value + "','" + toList2State.value + "'); "

            // This can run before the page has loaded; onPageFinished then draws the chart as
            // well.
            webView.evaluateJavascript(evaluate, null)
        }
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
            ,
            factory = { context ->
                webView.apply {
                    val webSettings = settings
                    webSettings.javaScriptEnabled = true
                    webSettings.allowFileAccess = true
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                    // 加载本地的 HTML 文件
                    loadUrl("file:///android_asset/echarts/bmsCapcity.html")  // 本地 HTML 文件路径
                    webViewClient = object : WebViewClient() {

                        // Draws the chart once the page has loaded
                        override fun onPageFinished(view: WebView?, url: String?) {
                            // The factory runs only once, so this callback reads the State holders
                            // rather than captured strings, and draws with whatever data is
                            // current when the page finishes loading.
                            val script = "javascript:doCreateLineChart('" + name + "','" + unit + "','" + dateDtate.value + "', '" + toList1State.value + "','" + toList2State.value + "'); "
                            view?.evaluateJavascript(script, null)
                            super.onPageFinished(view, url)
                        }
                    }
                }
            }
        )
    }


}
