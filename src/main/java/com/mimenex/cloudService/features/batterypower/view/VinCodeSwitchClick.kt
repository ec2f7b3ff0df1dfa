/*
 * Suspending wrapper that just runs the given click callback in the caller's coroutine.
 */
package com.mimenex.cloudService.features.batterypower.view

private suspend fun vinCodeSwitchClick(click: () -> Unit) {
    click()
}
