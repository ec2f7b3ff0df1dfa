/*
 * Holds permission groups chosen by API level, plus a few app-wide values. On Android 13
 * (TIRAMISU) and above, media read permissions replace READ_EXTERNAL_STORAGE. The private image
 * and video values feed the public lists, so they must be declared first, because object
 * properties initialize in order.
 */
package com.mimenex.base.constant

import android.Manifest
import android.os.Build

object Constant {
    private val NE_MEDIA_STORAGE_PERMISSION =
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            Manifest.permission.READ_MEDIA_IMAGES
        }else{
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    private val NE_VIDEO_STORAGE_PERMISSION =
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            Manifest.permission.READ_MEDIA_VIDEO
        }else{
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * Below Android 13 this list is CAMERA plus READ_EXTERNAL_STORAGE.
     */
    val NE_TAKE_PHOTO_PERMISSION =
        listOf(
            Manifest.permission.CAMERA,
            NE_MEDIA_STORAGE_PERMISSION,
        )
    val NE_CALL_PHONE_PERMISSION =
        listOf(Manifest.permission.CALL_PHONE)
    val NE_FINE_LOCATION_PERMISSION =
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    /**
     * On older API levels this group asks for WRITE_EXTERNAL_STORAGE rather than a read
     * permission.
     */
    val NE_READ_EXTERNAL_PERMISSION =
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            listOf(
                NE_MEDIA_STORAGE_PERMISSION,
                NE_VIDEO_STORAGE_PERMISSION,
            )
        }else{
            listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }

    /**
     * 微信AppId
     */
    var WX_APP_ID = "YOUR_WX_APP_ID"

    /**
     * 客户电话
     */
    const val SERVICE_TELEPHONE_400 = "4000000000"
    /**
     * 中文名正则表达式
     */
    const val REGEX_ZH_COMPAT = "^[\\u4e00-\\u9fa5]+·?[\\u4e00-\\u9fa5]+$"
}
