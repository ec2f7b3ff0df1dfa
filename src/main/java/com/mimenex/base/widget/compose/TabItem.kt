/*
 * Tab descriptor: title, selected and enabled flags, and a typed payload.
 */
package com.mimenex.base.widget.compose

data class TabItem<T>(val title: String, val selected: Boolean, val item: T, val enabled: Boolean = true)
