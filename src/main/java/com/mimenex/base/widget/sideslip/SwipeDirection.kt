/*
 * Names the two directions a swipe can take: from start toward end, or from end toward start.
 */
package com.mimenex.base.widget.sideslip

enum class SwipeDirection {
    STARTTOEND,
    ENDTOSTART,
}
