/*
 * Holds one news entry with its content, media and counters; the numeric type classifies it as
 * video, link or neither.
 */
package com.mimenex.home.model.response

data class NewsItem(
    val id: String? = null,
    val assist: Boolean = false,
    val content: String? = null,
    val createPerson: String? = null,
    val createTime: String? = null,
    val dr: Int = 0,
    val infoBigPicture: String? = null,
    val infoCode: String? = null,
    val infoLink: String? = null,
    val infoTitle: String? = null,
    val infoVideo: String? = null,
    val likeCount: Int = 0,
    val pageViews: Int = 0,
    val releaseTime: String? = null,
    val type: Int = 0
) {
    /**
     * Both flags read the same type field, so at most one is true, and any value other than 20 or
     * 10 makes both false.
     */
    val isVideoType: Boolean get() = type == 20
    val isLinkType: Boolean get() = type == 10
}
