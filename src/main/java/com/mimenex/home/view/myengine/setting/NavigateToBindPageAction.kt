/*
 * Builds a companion box page route from the view model's current engine info and navigates to it.
 * When bindingType is 1, the route targets the binding page and carries eight engine fields. Any
 * other value targets the unbinding page with a shorter field set. The chosen fields are
 * serialized to JSON with GsonUtils and appended as the raw param query value.
 */
package com.mimenex.home.view.myengine.setting

import com.blankj.utilcode.util.GsonUtils
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.navigation.DestHome

internal class NavigateToBindPageAction(private val viewModel: EngineSettingViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.engineInfo.bindingType == 1) { // 跳转驾伴箱绑定页
            val engineInfo = EngineInfo(
                carNum = viewModel.engineInfo.carNum,
                engineCode = viewModel.engineInfo.engineCode,
                industryType = viewModel.engineInfo.industryType,
                carPurpose = viewModel.engineInfo.carPurpose,
                carPurposeName = viewModel.engineInfo.carPurposeName,
                brandCode = viewModel.engineInfo.brandCode,
                brandName = viewModel.engineInfo.brandName,
                plateNumber = viewModel.engineInfo.plateNumber,
            )
            val params = GsonUtils.toJson(
                engineInfo
            )
            viewModel.navigateTo("${DestHome.DrivingCompanionBoxBindingPage.route}?param=$params")
        } else { // 跳转驾伴箱解绑页
            // The unbinding copy sets only carNum, engineCode, carPurpose and carPurposeName. All
            // other EngineInfo fields keep their constructor defaults.
            val engineInfo = EngineInfo(
                carNum = viewModel.engineInfo.carNum,
                engineCode = viewModel.engineInfo.engineCode,
                carPurpose = viewModel.engineInfo.carPurpose,
                carPurposeName = viewModel.engineInfo.carPurposeName,
            )
            val params = GsonUtils.toJson(
                engineInfo
            )
            viewModel.navigateTo("${DestHome.DrivingCompanionBoxUnbindingPage.route}?param=$params")
        }
    }
}
