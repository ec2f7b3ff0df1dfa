/*
 * Click action that does nothing when invoked.
 */
package com.mimenex.shoppingMall.view

private object NoDataAction : () -> Unit {
    override fun invoke() = Unit
}
