/*
 * Layout-coordinates callback that discards every coordinates value it receives.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.ui.layout.LayoutCoordinates

private object CoordinatesIgnorer : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) = Unit
}
