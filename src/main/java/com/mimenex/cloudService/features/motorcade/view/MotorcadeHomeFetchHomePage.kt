/*
 * Loads the home page data for the motorcade id currently held in state.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.State

import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel

/**
 * 拉取车队首页数据（[motorcadeId] 不可为空）。
 */
suspend fun motorcadeHomeFetchHomePage(
    motorCafeHomeViewModel: MotorcadeHomePageModel,
    motorcadeId: State<Long?>
) {
    // This throws NullPointerException when no id is set, so callers must wait until an id exists.
    val id = motorcadeId.value!!
    motorCafeHomeViewModel.fetchMotorcadeHomePage(id)
}
