/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package com.mimenex.cloudService.features.custom.view

internal object HighCustomPageLambda14_2 : () -> Unit {
    override fun invoke() {
    }
}
