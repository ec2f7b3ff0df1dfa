package com.mimenex.home.view.news.detail

import com.mimenex.app.iat.BuildConfig

/**
 * 资讯详情 HTML 的基础地址与样式包装
 */
object HtmlUtil {
    // Relative resource paths in the news HTML resolve against the app's server.
    fun getWebBaseUrl(): String = BuildConfig.baseApiUrl

    // Fits the content to the screen width: images and tables never overflow the WebView.
    fun wrapStyle(content: String): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
            "<style>img,video,table{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style>" +
            "</head><body>$content</body></html>"
}
