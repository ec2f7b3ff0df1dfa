/*
 * Parses a JSON string from the page into a ShareMode and shares it to friends as a mini program
 * through ShareMaster.
 */
package com.mimenex.shoppingMall.view

import com.google.gson.Gson
import com.mimenex.base.share.ImageSource
import com.mimenex.base.share.MiniProgramType
import com.mimenex.base.share.ShareMaster
import com.mimenex.base.share.WXMiniProgramShareable
import com.mimenex.shoppingMall.model.ShareMode

/**
 * 分享小程序
 */
class ShareMiniProgram(private val returnValue: String) {
    suspend operator fun invoke(){
        // Gson throws on malformed JSON; a null or empty returnValue makes fromJson return null,
        // which fails when it is assigned to the non-null data.
        val data: ShareMode =
            Gson().run {
                fromJson(
                    returnValue,
                    ShareMode::class.java
                )
            }
        // Each missing field becomes an empty string, so the builder never receives null.
        val shareable:WXMiniProgramShareable = WXMiniProgramShareable.Builder().setTitle(data.title ?:"").setUserName(data.userName ?:"")
            .setPagePath(data.pagePath ?:"")
            .setDescription(data.description ?:"").setThumbImageSource(ImageSource.ImageUrl(data.thumbImageSource ?:"")).setMiniProgramType(
                when(data.miniProqramType){
                    // 0 maps to release, 1 to test and 2 to preview; any other code, null
                    // included, falls back to RELEASE.
                    0-> MiniProgramType.RELEASE
                    1-> MiniProgramType.TEST
                    2-> MiniProgramType.PREVIEW
                    else -> MiniProgramType.RELEASE
                }
            ).build()
        ShareMaster.shareToFriends(shareable)
    }
}
