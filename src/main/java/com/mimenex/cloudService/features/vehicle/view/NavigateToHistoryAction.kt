/*
 * Click action that sends the view model to the history record page: createRoute combines
 * NavRoute.HistoryRecordPageRoute.route with a map holding engineCode, and navigateTo receives the
 * resulting route.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.vehicle.vm.OilRankViewModel
import com.mimenex.cloudService.navigation.NavRoute

/**
 * 导航到历史记录操作
 *
 * @property oilRankViewModel 油耗排行视图模型
 * @property engineCode 发动机代码
 */
internal class NavigateToHistoryAction(
    private val oilRankViewModel: OilRankViewModel,
    private val engineCode: String
) : () -> Unit {

    override fun invoke() {
        oilRankViewModel.navigateTo(
            NavRoute.HistoryRecordPageRoute.route.createRoute(
                mapOf("engineCode" to engineCode)
            )
        )
    }
}
