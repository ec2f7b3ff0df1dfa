/*
 * A shared callback that does nothing, for slots that need a handler.
 */
package com.mimenex.cloudService.features.gasmachinery.view

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
