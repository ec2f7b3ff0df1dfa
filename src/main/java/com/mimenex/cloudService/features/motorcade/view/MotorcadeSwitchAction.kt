/*
 * Wraps a motorcade switch as a no-argument callback that, when invoked, starts a coroutine in the
 * given scope to run the switch suspend function for its item.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.model.response.MotorcadeInfoDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Switch motorcade and refresh home page.
 */
internal class MotorcadeSwitchAction(
    private val scope: CoroutineScope,
    private val click: () -> Unit,
    private val model: MotorcadeHomePageModel,
    private val item: MotorcadeInfoDto,
) : () -> Unit {
    override fun invoke() {
        scope.launch { switchMotorcade(click, model, item) }
    }
}
