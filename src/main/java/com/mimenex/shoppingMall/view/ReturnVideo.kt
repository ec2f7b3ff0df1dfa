package com.mimenex.shoppingMall.view

import android.webkit.WebView

import androidx.compose.runtime.State

import com.google.gson.Gson
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.shoppingMall.view.report.ReportPhotoMode

// Hands the uploaded video URLs to the page's returnVideo callback
suspend fun returnVideo(
    view: WebView,
    uploadData: State<LiveDataWrapper<ReportPhotoMode>>,
) = view.evaluateJavascript(
    "javascript:returnVideo('[" + Gson().toJson(
        mapOf(
            "videoUrl" to (uploadData.value!!.data?.url ?: ""),
            "videoUrl1" to (uploadData.value!!.data?.val2 ?: "")
        )
    ) + "]')",
    null
)
