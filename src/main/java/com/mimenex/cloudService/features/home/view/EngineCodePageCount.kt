/*
 * Supplies a constant page count of 2 through a no-argument function.
 */
package com.mimenex.cloudService.features.home.view

internal object EngineCodePageCount : () -> Int {
    override fun invoke(): Int = 2
}
