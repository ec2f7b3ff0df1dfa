/*
 * A lambda that does nothing when called and returns Unit.
 */
package com.mimenex.cloudService.features.custom.view

private val HighCustomPageEmptyAction: () -> Unit = {}
