/*
 * Supplies a fixed starting page number of 1 as a no-argument function.
 */
package com.mimenex.cloudService.features.motorcade.view

internal object MotorcadeSwitchInitialPage : () -> Int {
    override fun invoke(): Int = 1
}
