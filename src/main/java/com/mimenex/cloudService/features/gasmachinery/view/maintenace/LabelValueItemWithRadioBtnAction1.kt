/*
 * Defines a private no-op lambda, visible only within this file.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

private val `LabelValueItemWithRadioBtnAction1`: () -> Unit = {  }
