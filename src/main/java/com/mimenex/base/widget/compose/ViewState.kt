/*
 * Screen state: loading, success, or an error that carries its Throwable.
 */
package com.mimenex.base.widget.compose

sealed class ViewState {
    data object Loading : ViewState()

    data object Success : ViewState()

    class Error(val t: Throwable) : ViewState()
}
