/*
 * Runs the stored callback from a suspending context, though it never suspends itself.
 */
package com.mimenex.cloudService.features.home.view

internal class RunEngineCodeSwitchClick(private val click: () -> Unit) {
    suspend operator fun invoke() {
        click()
    }
}
