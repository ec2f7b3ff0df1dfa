/*
 * Builds a fixed list of maintenance plan entries once in init, each pairing a label, a count and
 * a mipmap resource, and hands that list to callers.
 */
package com.mimenex.cloudService.features.motorcade.vm

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.respository.RepositoryCloudService
import javax.inject.Inject

class MotorCafeHomeViewModel @Inject constructor(
    repositoryHome: RepositoryCloudService
) : BaseViewModel() {
    private val maintenancePlanList = mutableListOf<MaintenancePlan>()

    /**
     * Returns the backing mutable list itself, so changes made by a caller alter the list this
     * model holds.
     */
    fun getMaintenancePlanList(): MutableList<MaintenancePlan> {
        return maintenancePlanList
    }


    init {
        // 初始化维护计划列表
        initMaintenancePlanList()
    }

    private fun initMaintenancePlanList() {

        // 添加维护计划的类型、数量以及相关资源ID
        maintenancePlanList.add(MaintenancePlan("超期保养", 1, R.mipmap.maintenance1))
        maintenancePlanList.add(MaintenancePlan("立即保养", 0, R.mipmap.maintenance3))
        maintenancePlanList.add(MaintenancePlan("正常保养", 3, R.mipmap.maintenance2))
        maintenancePlanList.add(MaintenancePlan("无保养信息", 0, R.mipmap.maintenance4))

    }
}
