/*
 * Models a three-way load status in which only Error carries data: the Throwable behind the
 * failure.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

sealed class ViewState {
    data object Loading : ViewState()
    data object Success : ViewState()
    class Error(val t: Throwable) : ViewState()
}
