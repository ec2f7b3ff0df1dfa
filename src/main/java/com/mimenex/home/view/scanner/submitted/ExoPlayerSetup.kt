/*
 * Attaches a new VideoPlayerAnalyticsListener to every ExoPlayer passed to invoke.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.media3.exoplayer.ExoPlayer

object ExoPlayerSetup : (ExoPlayer) -> Unit {


    override fun invoke(player: ExoPlayer) {
        player.addAnalyticsListener(VideoPlayerAnalyticsListener())
    }
}
