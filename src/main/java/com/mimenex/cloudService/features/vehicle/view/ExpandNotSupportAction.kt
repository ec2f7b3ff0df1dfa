/*
 * Callback that sets the held MutableState flag to true when invoked; it never resets it to false.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableState

private class ExpandNotSupportAction(private val funNotSupportExpendDelegate: MutableState<Boolean>) :
  () -> Unit {
  override fun invoke() {
    funNotSupportExpendDelegate.value = true
  }
}
