/*
 * Sends the uploaded video's addresses to the web page by calling its returnVideo function with a
 * one-element JSON array string.
 */
package com.mimenex.shoppingMall.view

import android.webkit.WebView

import androidx.compose.runtime.State

import com.google.gson.Gson
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.shoppingMall.view.report.ReportPhotoMode

class VideoUrlReturner(private val webView: WebView, private val uploadData: State<LiveDataWrapper<ReportPhotoMode>?>) {
    /**
     * 回传上传后的视频地址给网页
     */
    suspend operator fun invoke(){
        // Throws if uploadData.value is still null; missing data or fields become empty strings,
        // e.g. only url "v" sends [{"videoUrl":"v","videoUrl1":""}].
        webView.evaluateJavascript(
            "javascript:returnVideo('[${
                Gson().toJson(
                    mapOf(
                        Pair("videoUrl", uploadData.value!!.data?.url ?:""),
                        Pair("videoUrl1", uploadData.value!!.data?.val2 ?:"")
                    )
                )
            }]')",null)
    }
}
