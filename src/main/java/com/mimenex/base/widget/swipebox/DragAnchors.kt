/*
 * Three named anchor positions for a drag, in the order start, center, end.
 */
package com.mimenex.base.widget.swipebox

enum class DragAnchors {
    Start,
    Center,
    End,
}
