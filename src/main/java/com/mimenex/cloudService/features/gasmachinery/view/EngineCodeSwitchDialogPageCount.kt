/*
 * Gives the switch dialog's pager a fixed page count of 2, so the pages are 0 and 1.
 */
package com.mimenex.cloudService.features.gasmachinery.view

object EngineCodeSwitchDialogPageCount : () -> Int {
    override fun invoke(): Int {
        return 2
    }
}
