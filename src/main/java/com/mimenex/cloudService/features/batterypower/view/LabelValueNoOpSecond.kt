/*
 * Another empty callback: invoking it has no effect and returns Unit.
 */
package com.mimenex.cloudService.features.batterypower.view

private object LabelValueNoOpSecond : () -> Unit {
    override fun invoke() {}
}
