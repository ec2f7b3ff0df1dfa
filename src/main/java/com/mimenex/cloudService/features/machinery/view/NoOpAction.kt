/*
 * Singleton () -> Unit whose invoke does nothing, usable as a default callback.
 */
package com.mimenex.cloudService.features.machinery.view

/** 空操作 */
internal object NoOpAction : () -> Unit {
    override fun invoke() { }
}
