/*
 * Runs click, then updates the model's motorcade name and fetches that motorcade's home page by
 * id.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.model.response.MotorcadeInfoDto

internal suspend fun switchMotorcade(
    click: () -> Unit,
    model: MotorcadeHomePageModel,
    item: MotorcadeInfoDto,
) {
    click()
    // A null name or id throws here, after click has already run.
    model.setMotorCadeName(item.motorcadeName!!)
    model.fetchMotorcadeHomePage(item.motorcadeId!!)
}
