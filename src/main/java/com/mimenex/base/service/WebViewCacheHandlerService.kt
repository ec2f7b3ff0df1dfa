/*
 * Loads a batch of URLs one after another in a single headless WebView with JavaScript on, so each
 * page is fetched in turn. startService passes the URLs in an intent, onStartCommand adds them to
 * the queue, and loading starts only if nothing is already loading. Each onPageFinished pulls the
 * next URL, and the service stops itself once the queue is empty. The isLoading flag is shared
 * between these steps so that a new batch joins the running chain instead of starting a second
 * load.
 */
package com.mimenex.base.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.Utils
import java.util.LinkedList
import java.util.Queue

/**
 * web 缓存处理任务(依次加载传入的网页)
 */
class WebViewCacheHandlerService : Service() {

    companion object {
        private const val EXTRA_URLS = "extra_urls"

        fun startService(urls: List<String>) {
            val intent = Intent(Utils.getApp(), WebViewCacheHandlerService::class.java).apply {
                putStringArrayListExtra(EXTRA_URLS, ArrayList(urls))
            }
            Utils.getApp().startService(intent)
        }
    }

    private val taskQueue: Queue<String> = LinkedList()
    private var isLoading = false
    private lateinit var webView: WebView

    override fun onCreate() {
        super.onCreate()
        initWebView()
    }

    private fun initWebView() {
        webView = WebView(applicationContext).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    loadNextTask()
                }
            }
        }
    }

    private fun loadNextTask() {
        taskQueue.poll()?.let { url ->
            isLoading = true
            webView.loadUrl(url)
        } ?: run {
            // The flag is cleared before stopSelf, so URLs that arrive before the service is
            // destroyed start a new chain.
            isLoading = false
            stopSelf()
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringArrayListExtra(EXTRA_URLS)?.let { urls ->
            enqueueTask(urls)
        }
        return START_NOT_STICKY
    }

    private fun enqueueTask(urls: List<String>) {
        taskQueue.addAll(urls)
        // The empty check covers an empty extra list: with nothing queued, no load starts, and the
        // service is not stopped here.
        if (!isLoading && !taskQueue.isEmpty()) {
            loadNextTask()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
