package com.mimenex.shoppingMall.view

import android.webkit.WebView

import androidx.compose.runtime.State

import com.google.gson.Gson
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.shoppingMall.view.report.ReportPhotoMode

// Hands the uploaded video URLs to the page's returnVideo callback
suspend fun returnVideo(
    view: WebView,
    upladData: State<LiveDataWrapper<ReportPhotoMode>>,
) = view.evaluateJavascript(
    "javascript:returnVideo('[" + Gson().toJson(
        mapOf(
            "videoUrl" to (upladData.value!!.data?.url ?: ""),
            "videoUrl1" to (upladData.value!!.data?.val2 ?: "")
        )
    ) + "]')",
    null
)
