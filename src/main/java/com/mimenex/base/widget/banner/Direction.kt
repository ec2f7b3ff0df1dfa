/*
 * A closed set of two layout directions: Horizontal or Vertical.
 */
package com.mimenex.base.widget.banner

sealed class Direction {
    data object Horizontal : Direction()
    data object Vertical : Direction()
}
