/*
 * Turns each signed upload result into a check image with its key and url, then submits the form
 * with these images replacing checkPic.
 */
package com.mimenex.home.view.scanner

import com.mimenex.home.model.param.CheckImage
import com.mimenex.home.model.param.ScanCouponInfoParam
import com.mimenex.home.model.response.BatchSignedUrlInfo

// 用上传得到的签名地址生成图片列表，再提交表单
internal suspend fun ScannerFormsViewModel.submitWithSignedUrls(
    couponInfoParam: ScanCouponInfoParam,
    list: List<BatchSignedUrlInfo>,
) {
    val platformLicenseImageList = list.map { CheckImage(it.key, it.url) }
    val targetParam = couponInfoParam.copy(checkPic = platformLicenseImageList)
    realSubmit(targetParam)
}
