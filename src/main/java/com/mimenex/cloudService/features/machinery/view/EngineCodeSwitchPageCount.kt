/*
 * Fixed page count of two, matching the two label cases in EngineCodeSwitchLabel.
 */
package com.mimenex.cloudService.features.machinery.view

object EngineCodeSwitchPageCount : () -> Int {
    override fun invoke(): Int = 2
}
