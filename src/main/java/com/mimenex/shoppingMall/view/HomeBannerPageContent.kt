/*
 * Renders one banner page, choosing a video player or a clickable image based on the element's
 * first URL. On video pages, the playing state feeds back into the shared auto-play flag, so
 * auto-play is off while a video plays. Image taps dispatch on linkType: type 1 opens the preview
 * dialog through the view model's isdialog/urldialog state, and the others navigate to web-view
 * routes built from dataId or elementLink.
 */
package com.mimenex.shoppingMall.view

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import com.mimenex.app.iat.model.ElementVO
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

/**
 * 首页轮播单页：图片或视频 + 预览/路由点击。
 */
internal class HomeBannerPageContent(
    private val unifyViewModel: ShoppingMallViewModel,
    private val bannerListData: List<ElementVO>,
    private val isAutoPlayEnabled: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(horizontalPager: PagerScope, page: Int) {
        // Composed on every page regardless of type; its dismiss callback clears isdialog.
        ImageDialog(unifyViewModel.isdialog,unifyViewModel.urldialog.value,{
            unifyViewModel.isdialog.value=false
        })
        // The check ignores case, so a URL such as "x.mp4" or ".../a.MP4?v=1" is treated as video
        // because "MP4" appears anywhere in it.
        if (bannerListData[page].elementImgUrl1.contains("MP4", true)) {
            if (bannerListData[page].elementImgUrl1!=""){
                // remember keeps one callback instance across recompositions; playing sets
                // isAutoPlayEnabled to false, and pausing or stopping sets it back to true.
                ContentWithOnlyVideo(
                    modifier = Modifier.fillMaxWidth(),
                    bannerListData[page].elementImgUrl1,
                    onVideoStateChange = remember {
                        { isPlaying: Boolean ->
                            isAutoPlayEnabled.value = !isPlaying
                        }
                    }
                )
            }

        } else {
            AsyncImage(
                model = bannerListData[page].elementImgUrl1,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .debouncedClickable {
                        //linkType：1=图片预览;2=促销详情;3=配件详情;4、6=H5 链接
                        when (bannerListData[page].linkType) {
                            // Preview: raise the dialog flag and hand it this image's URL.
                            1 -> {
                                unifyViewModel.isdialog.value = true
                                unifyViewModel.urldialog.value = bannerListData[page].elementImgUrl1
                            }
                            2 -> unifyViewModel.navigateTo(
                                DestShoppingMall.ShoppingWebView.route + "?url=${WebViewConnect.H5_PROMOTION_DETAIL}${bannerListData[page].dataId}"
                            )
                            // Unlike type 2, the whole target including goodsType is encoded, so
                            // "&goodsType=" stays inside the url parameter rather than becoming a
                            // separate route argument.
                            3 -> unifyViewModel.navigateTo(
                                DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=${Uri.encode("${WebViewConnect.H5_PARTS_DETAIL}${bannerListData[page].dataId}&goodsType=${bannerListData[page].goodsType}")}"
                            )
                            4 -> unifyViewModel.navigateTo(
                                DestShoppingMall.ShoppingWebView.route + "?url=${Uri.encode("${WebViewConnect.BASE_H5_URL}${bannerListData[page].elementLink}")}"
                            )
                            // Type 6 builds the same route as type 4; any other linkType does
                            // nothing.
                            6 -> unifyViewModel.navigateTo(
                                DestShoppingMall.ShoppingWebView.route + "?url=${Uri.encode("${WebViewConnect.BASE_H5_URL}${bannerListData[page].elementLink}")}"
                            )
                        }
                          },
                contentScale = ContentScale.FillBounds,
            )
        }

    }
}
