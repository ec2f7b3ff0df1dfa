/*
 * Lists the directions a swipe may take: start to end, end to start, or either.
 */
package com.mimenex.base.widget.swipebox

enum class SwipeDirection {
    StartToEnd,
    EndToStart,
    Both
}
