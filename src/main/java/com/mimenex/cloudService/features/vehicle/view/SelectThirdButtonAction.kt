/*
 * Click action for the third selector button: it writes index 2 to the shared selectedButton
 * state, then asks the view model to fetch oil consumption rank data for engineCode with "1".
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.vehicle.vm.OilRankViewModel

/**
 * 选择第三个按钮操作
 *
 * @property selectedButton 已选择的按钮
 * @property oilRankViewModel 油耗排行视图模型
 * @property engineCode 发动机代码
 */
internal class SelectThirdButtonAction(
    private val selectedButton: MutableIntState,
    private val oilRankViewModel: OilRankViewModel,
    private val engineCode: String
) : () -> Unit {

    override fun invoke() {
        selectedButton.intValue = 2
        oilRankViewModel.fetchOilConsumeRankInfo(
            engineCode,
            "1"
        )
    }
}
