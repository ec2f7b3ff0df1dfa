package com.mimenex.shoppingMall.view

import android.webkit.WebView

import androidx.compose.runtime.State

import com.google.gson.Gson
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.shoppingMall.view.report.ReportPhotoMode

// Hands the uploaded image URLs to the page's returnImg callback
suspend fun returnImg(
    view: WebView,
    upladData: State<LiveDataWrapper<ReportPhotoMode>>,
) = view.evaluateJavascript(
    "javascript:returnImg('[" + Gson().toJson(
        mapOf(
            "imgUrl" to (upladData.value!!.data?.url ?: ""),
            "imgUrl1" to (upladData.value!!.data?.val2 ?: "")
        )
    ) + "]')", null
)
