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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.google.gson.Gson
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.cloudService.basic.BmsEmptyPage
import com.mimenex.cloudService.model.response.BmsColumnarDTO

// This file shows part of the top-level functions of BmsOperationStatisticsPage.kt. This part
// covers a selectable history button and a history line chart hosted in a web view.
@Composable
fun HistoryClickTitle(
    indexId: Int,
    title: String,
    btnW: Int = 60,
    selectedHistoryIndex: Int,
    onButtonClick: (Int) -> Unit
) {
    // The button is drawn as selected only when indexId equals selectedHistoryIndex, and a click
    // reports its own indexId.
    Button(
        onClick = { onButtonClick(indexId) },
        modifier = Modifier
            .width(btnW.xfdp)
            .padding(start = 13.xfdp),
        shape = RoundedCornerShape(15),
        contentPadding = PaddingValues(0.xfdp),
        border = BorderStroke(
            1.xfdp,
            if (selectedHistoryIndex == indexId) Color(color = 0xFF0CAE74) else Color(color = 0xFFCCCCCC)
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedHistoryIndex == indexId) Color(color = 0XFF0CAE74) else Color.White
        )
    ) {
        Text(
            title,
            color = if (selectedHistoryIndex == indexId) Color.White else Color.Black,
            fontSize = 15.xfsp
        )
    }
}

@Composable
fun HistoryData(
    name: String,
    unit: String, selectedHistoryIndex: String,
    runHistory: MutableList<BmsColumnarDTO>
) {
    val webViewState = rememberWebViewWithLifecycle()
    val runHistoryTimeInfo = mutableListOf<String>()
    val runHistoryDataOne = mutableListOf<String>()
    val runHistoryDataTwo = mutableListOf<String>()
    // The three lists stay index-aligned, one entry per record. A null field becomes the string
    // "null".
    runHistory.forEach {
        runHistoryDataOne.add(it.dataOne.toString())
        runHistoryDataTwo.add(it.dataTwo.toString())
        runHistoryTimeInfo.add(it.dt.toString())
    }
    val gson = Gson()
    val jeString = gson.toJson(runHistoryTimeInfo)
    val jeScoreDate = gson.toJson(runHistoryDataOne)
    val jeScoreDate2 = gson.toJson(runHistoryDataTwo)


    // The client is created only once in the factory, so it reads these updated states instead of
    // the values it captured.
    val jsonStringDtState by rememberUpdatedState(newValue = jeString)
    val jsonScoreDateStateOne by rememberUpdatedState(newValue = jeScoreDate)
    val jsonScoreDateStateTwo by rememberUpdatedState(newValue = jeScoreDate2)

    when {
        // When there is no history, no web view is created.
        runHistory.isEmpty() -> {
            BmsEmptyPage("暂无内容")
        }

        else -> {
            //运行历史数据
            LaunchedEffect(
                jsonStringDtState,
                jsonScoreDateStateOne,
                jsonScoreDateStateTwo
            ) {
                // This redraws the chart when the serialized data changes after the page has
                // loaded. selectedHistoryIndex is not a key, so a change to it alone does not
                // redraw.
                webViewState.evaluateJavascript(lineChartScript(name, unit, jsonStringDtState, jsonScoreDateStateOne, jsonScoreDateStateTwo, selectedHistoryIndex), null)
            }

            AndroidView(factory = {
                webViewState.apply {
                    settings.apply {
                        javaScriptEnabled = true
                        allowFileAccess = true
                        cacheMode = WebSettings.LOAD_NO_CACHE
                    }
                    loadUrl("file:///android_asset/echarts/bmsHistoryChart.html")
                    webViewClient = object : WebViewClient() {
                        // Draw the chart once the page has loaded.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // The state delegates are read when the page finishes loading, so the
                            // first draw uses the latest data rather than the data present when
                            // the factory ran.
                            webViewState.evaluateJavascript(lineChartScript(name, unit, jsonStringDtState, jsonScoreDateStateOne, jsonScoreDateStateTwo, selectedHistoryIndex), null)
                        }
                    }
                }
            }, modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Every argument is JSON-encoded again, so the already-JSON arrays reach the page as string
 * literals. For example, ("a", "V", "[\"1\"]") becomes
 * javascript:doCreateLineChart("a","V","[\"1\"]"); and the page has to parse the arrays itself.
 */
private fun lineChartScript(vararg args: String): String {
    val gson = Gson()
    return args.joinToString(",", "javascript:doCreateLineChart(", "); ") { gson.toJson(it) }
}
