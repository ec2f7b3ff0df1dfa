/*
 * A shared no-argument callback that does nothing when it is invoked.
 */
package com.mimenex.cloudService.features.machinery.view.machineryinspect

object MachineryInspectAbNormalNoOp : () -> Unit {
    override fun invoke() {
    }
}
