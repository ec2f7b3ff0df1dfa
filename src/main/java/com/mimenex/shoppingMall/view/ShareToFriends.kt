/*
 * Parses a JSON string from the page into a ShareMode, maps its numeric mini-program type to a
 * MiniProgramType, and passes a WXMiniProgramShareable built from these values to
 * ShareMaster.shareToFriends.
 */
package com.mimenex.shoppingMall.view

import com.google.gson.Gson
import com.mimenex.base.share.ImageSource
import com.mimenex.base.share.MiniProgramType
import com.mimenex.base.share.ShareMaster
import com.mimenex.base.share.WXMiniProgramShareable
import com.mimenex.shoppingMall.model.ShareMode

suspend fun shareToFriends(returnValue: String) {
    // Gson leaves fields absent from the JSON as null, and each text field below then becomes an
    // empty string.
    val shareMode = Gson().fromJson(returnValue, ShareMode::class.java)
    // Unknown types fall back to the release build
    val miniProgramType = when (shareMode.miniProqramType) {
        0 -> MiniProgramType.RELEASE
        1 -> MiniProgramType.TEST
        2 -> MiniProgramType.PREVIEW
        else -> MiniProgramType.RELEASE
    }
    // Every builder input is non-null, so a missing thumbnail still becomes an image source with
    // an empty URL.
    val shareable = WXMiniProgramShareable.Builder()
        .setTitle(shareMode.title ?: "")
        .setUserName(shareMode.userName ?: "")
        .setPagePath(shareMode.pagePath ?: "")
        .setDescription(shareMode.description ?: "")
        .setThumbImageSource(ImageSource.ImageUrl(shareMode.thumbImageSource ?: ""))
        .setMiniProgramType(miniProgramType)
        .build()
    ShareMaster.shareToFriends(shareable)
}
