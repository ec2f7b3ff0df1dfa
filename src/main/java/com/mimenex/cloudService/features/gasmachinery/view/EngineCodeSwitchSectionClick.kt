/*
 * Wraps a plain callback as a suspend function that just calls it.
 */
package com.mimenex.cloudService.features.gasmachinery.view

class EngineCodeSwitchSectionClick(private val click: () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        click()
    }
}
