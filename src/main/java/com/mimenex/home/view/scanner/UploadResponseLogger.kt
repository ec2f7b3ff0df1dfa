/*
 * Logs the whole list of object storage upload responses at error level.
 */
package com.mimenex.home.view.scanner

import android.util.Log

import okhttp3.Response

internal object UploadResponseLogger : (List<Response>) -> Unit {
    override fun invoke(responses: List<Response>) {
        Log.e("TAG", "RxObjectStorage body: $responses")
    }
}
