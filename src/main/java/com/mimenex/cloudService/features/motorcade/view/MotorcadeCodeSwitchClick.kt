/*
 * Runs the given click callback once, directly, from a suspend context, adding no other behaviour.
 */
package com.mimenex.cloudService.features.motorcade.view

suspend fun motorcadeCodeSwitchClick(
    click: () -> Unit
) {
    click()
}
