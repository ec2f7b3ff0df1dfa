package com.mimenex.shoppingMall.view

import android.webkit.WebView

import androidx.compose.runtime.State

import com.google.gson.Gson
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.shoppingMall.view.report.ReportPhotoMode

// Hands the uploaded image URLs to the page's returnImg callback
suspend fun returnImg(
    view: WebView,
    uploadData: State<LiveDataWrapper<ReportPhotoMode>>,
) = view.evaluateJavascript(
    "javascript:returnImg('[" + Gson().toJson(
        mapOf(
            "imgUrl" to (uploadData.value!!.data?.url ?: ""),
            "imgUrl1" to (uploadData.value!!.data?.val2 ?: "")
        )
    ) + "]')", null
)
