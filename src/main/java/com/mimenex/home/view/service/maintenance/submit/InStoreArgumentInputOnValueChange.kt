/*
 * Wraps a text-change callback as a function object and passes each new string to it unchanged.
 */
package com.mimenex.home.view.service.maintenance.submit

internal class InStoreArgumentInputOnValueChange(private val onValueChange: (String) -> Unit) :
    (String) -> Unit {

    override fun invoke(value: String) {
        onValueChange(value)
    }
}
