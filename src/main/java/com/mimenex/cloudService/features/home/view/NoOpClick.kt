/*
 * Shared stateless click handler whose invocation does nothing.
 */
package com.mimenex.cloudService.features.home.view

object NoOpClick : () -> Unit {
    override fun invoke() = Unit
}
