package com.mimenex.cloudService.features.vehicle.vm

/**
 * ota当前升级状态
 */

sealed class OtaCurrentState {

    //当前已经升级到最新版本
    data object OTANoNewVersion : OtaCurrentState()

    //当前有局部新版本
    data object OTAHasNewVersion : OtaCurrentState()

    //升级中
    data object OTAUpgrading : OtaCurrentState()

    //升级成功
    data object OTAUpgradeSuccess : OtaCurrentState()

    //升级失败/未知
    data object OTAUpgradeFail : OtaCurrentState()

}
