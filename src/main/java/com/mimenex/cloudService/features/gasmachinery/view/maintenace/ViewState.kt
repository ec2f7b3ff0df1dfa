/*
 * Sealed screen load states; only Error carries data, the failure's Throwable.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

sealed class ViewState {
    data object Loading : ViewState()

    data object Success : ViewState()

    class Error(val t: Throwable) : ViewState()
}
