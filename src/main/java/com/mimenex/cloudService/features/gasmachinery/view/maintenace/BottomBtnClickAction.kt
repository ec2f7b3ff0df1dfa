/*
 * Forwards each invoke unchanged to the wrapped click lambda.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

internal class BottomBtnClickAction(
    private val click: () -> Unit,
) : () -> Unit {
    override fun invoke() = click.invoke()
}
