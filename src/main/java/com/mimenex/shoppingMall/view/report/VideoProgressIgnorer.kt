/*
 * Progress callback that takes a playback position in milliseconds and ignores it.
 */
package com.mimenex.shoppingMall.view.report

object VideoProgressIgnorer : (Long) -> Unit {
    override fun invoke(playbackPositionMs: Long) {
    }
}
