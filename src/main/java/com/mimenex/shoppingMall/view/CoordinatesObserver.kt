/*
 * Layout-coordinates callback that ignores every position it receives and keeps no state.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.ui.layout.LayoutCoordinates

object CoordinatesObserver : (LayoutCoordinates) -> Unit{
    override fun invoke(coordinates: LayoutCoordinates) {
        // 空实现，不做任何处理
    }
}
