/*
 * A single shared callback that does nothing, for any place that needs a () -> Unit.
 */
package com.mimenex.cloudService.features.motorcade.view

/**
 * 空操作占位。
 */
internal object MotorcadeHomeNoopAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
