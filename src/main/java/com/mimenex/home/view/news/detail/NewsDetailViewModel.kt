/*
 * Loads one news item by id into Compose-observed state, records a view after a successful load,
 * lets the user toggle a like with an immediate local update, and builds a WeChat share payload
 * from the loaded item. setNewsId starts the load. While newsItem is still null, onLikeClicked
 * changes nothing on screen but still sends its request, and createWechatShareMsg returns null.
 */
package com.mimenex.home.view.news.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.mimenex.base.share.ImageSource
import com.mimenex.base.share.MiniProgramType
import com.mimenex.base.share.Shareable
import com.mimenex.base.share.WXMiniProgramShareable
import com.mimenex.base.share.WXVideoShareable
import com.mimenex.base.share.WXWebPageShareable
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.R
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.repository.RepositoryHome
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewsDetailViewModel @Inject constructor(
    private val homeService: RepositoryHome
) : BaseViewModel() {

    /**
     * Compose state, so reading newsItem during composition makes the screen recompose when it
     * changes; it stays null until a load succeeds.
     */
    private val newsItemState = mutableStateOf<NewsItem?>(null)

    var newsItem: NewsItem?
        get() = newsItemState.value
        set(newsItem) {
            newsItemState.value = newsItem
        }

    fun setNewsId(newsId: String) {
        // Each call starts an independent load in viewModelScope; an earlier load is not
        // cancelled, so whichever finishes last sets newsItem.
        viewModelScope.launch {
            getNewsInfo(newsId)
        }
    }

    private suspend fun getNewsInfo(newsId: String) {
        // collectLatest cancels handling of an earlier emission, including its 500 ms delay, when
        // a new one arrives. Only successful responses replace newsItem and report the view; a
        // failed response leaves the current item as it is.
        homeService.tmInformationById(newsId).collectLatest {
            delay(500)
            if (it.success) {
                newsItem = it.data
                tmInformationBrowseNum(newsId)
            }
        }
    }

    private suspend fun tmInformationBrowseNum(newsId: String) {
        // Emissions are collected and discarded, so the call is made only for its server-side
        // effect.
        homeService.tmInformationBrowseNum(newsId).collectLatest { }
    }

    fun onLikeClicked(item: NewsItem) {
        // The new flag and count come from the passed item but are applied to a copy of newsItem.
        // Example: assist false, likeCount 4 gives assist true, likeCount 5, and request flag 1.
        val assist = !item.assist
        // A like (assist now true) raises the count by one and an unlike lowers it; the screen
        // updates before the request is sent.
        val likeCount = if (assist) item.likeCount + 1 else item.likeCount - 1
        this.newsItem = this.newsItem?.copy(assist = assist, likeCount = likeCount)
        viewModelScope.launch {
            // A null id is sent as an empty string.
            homeService.tmInformationLikeNum(item.id ?: "", if (assist) 1 else 0).collectLatest { }
        }
    }

    fun createWechatShareMsg(shareToFriends: Boolean): Shareable? {
        val item = newsItem ?: return null

        // Uses the big picture URL when present, otherwise a bundled drawable loaded as a bitmap.
        val thumbImg = if (!item.infoBigPicture.isNullOrEmpty()) {
            ImageSource.ImageUrl(item.infoBigPicture)
        } else {
            ImageSource.ImageData(ImageUtils.getBitmap(R.drawable.ic_home_service_repair))
        }

        // Link type is checked before video type; shareToFriends only matters for items that are
        // neither.
        return if(item.isLinkType){
            WXWebPageShareable.Builder()
                .setTitle(item.infoTitle.orEmpty())
                .setWebpageUrl(item.infoLink.orEmpty())
                .setDescription("网页分享")
                .setThumbImageSource(thumbImg)
                .build()
        } else if (item.isVideoType) {
            WXVideoShareable.Builder()
                .setTitle(item.infoTitle.orEmpty())
                .setVideoUrl(item.infoVideo.orEmpty())
                .setDescription("视频分享")
                .setThumbImageSource(thumbImg)
                .build()
        }else if(shareToFriends){
            // The mini program page is opened with the item id as its query parameter.
            WXMiniProgramShareable.Builder()
                .setTitle(item.infoTitle.orEmpty())
                .setUserName("YOUR_MINI_PROGRAM_ID")
                .setThumbImageSource(thumbImg)
                .setPagePath("pagesA/propagandaInfo/propagandaInfo?id=${item.id}") // 小程序页路径
                .setMiniProgramType(MiniProgramType.RELEASE)
                .build()
             }else{
            WXWebPageShareable.Builder()
                .setTitle(item.infoTitle.orEmpty())
                .setWebpageUrl("https://news-share.example/propagandaInfo?id=${item.id}")
                .setDescription("网页分享")
                .setThumbImageSource(thumbImg)
                .build()
        }
    }

    /**
     * Delegates to BaseViewModel's navigateUp.
     */
    fun onBackClicked() = navigateUp()
}
