/*
 * Another lambda with no effect; calling it just returns Unit.
 */
package com.mimenex.cloudService.features.custom.view

private val HighCustomPageEmptyAction2: () -> Unit = {}
