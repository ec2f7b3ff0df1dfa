/*
 * Adds a new VideoAnalyticsListener to whichever ExoPlayer it is invoked with, once per call.
 */
package com.mimenex.shoppingMall.view.report

import androidx.media3.exoplayer.ExoPlayer

object AddVideoAnalyticsListener : (ExoPlayer) -> Unit {
    override fun invoke(videoPlayer: ExoPlayer) {
        videoPlayer.addAnalyticsListener(VideoAnalyticsListener())
    }
}
