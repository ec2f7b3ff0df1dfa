/*
 * An empty no-argument callback; invoking it has no effect at all.
 */
package com.mimenex.cloudService.features.custom.view

internal object HighCustomPageLambda16_2 : () -> Unit {
    override fun invoke() {
    }
}
