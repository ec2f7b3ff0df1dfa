/*
 * Supplies fixed content for the submitted-forms page. This is two video addresses, one named for
 * road and one for non-road use, a four-entry navigation label list and five feature title/message
 * pairs. Nothing here changes at runtime.
 */
package com.mimenex.home.view.scanner.submitted

import kotlin.collections.listOf

object ScannerFormsSubmittedModule {

    const val NON_ROAD_VIDEO_URL = "https://media.example/api/intekey/filePath/nonheavytruck.mp4"

    const val ROAD_VIDEO_URL = "https://media.example/api/intekey/filePath/heavytruck.mp4"

    /**
     * Builds a new list on every call, and the entries keep the order given here.
     */
    fun getNavItems(): List<String> {
        return listOf(
            "登录“示例助手”",
            "“我的 - 优惠卷”",
            "扫码核销",
            "生成首保工单"
        )
    }

    /**
     * Each call creates five new items, each pairing a short title with a longer message.
     */
    fun getFeatures(): List<ScannerFormsSubmittedFeaturesItem> {
        return listOf(
            ScannerFormsSubmittedFeaturesItem(
                title = "承受范围广",
                message = "8年内车辆每年不限行行驶里程"
            ),
            ScannerFormsSubmittedFeaturesItem(
                title = "理赔时效短",
                message = "全国范围48小时定损"
            ),
            ScannerFormsSubmittedFeaturesItem(
                title = "全年赔付高",
                message = "20000元维修，保障无免费配额"
            ),
            ScannerFormsSubmittedFeaturesItem(
                title = "保障部件多",
                message = "发动机19大核心部件"
            ),
            ScannerFormsSubmittedFeaturesItem(
                title = "省钱又省力",
                message = "扫码核销，免费保养，省时省力"
            ),
        )
    }
}
