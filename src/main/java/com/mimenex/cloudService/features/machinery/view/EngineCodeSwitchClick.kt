/*
 * Suspending wrapper that just invokes the given click callback once.
 */
package com.mimenex.cloudService.features.machinery.view

suspend fun engineCodeSwitchClick(click: () -> Unit){ click() }
