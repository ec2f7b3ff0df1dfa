/*
 * Attaches an analytics listener to a given ExoPlayer.
 */
package com.mimenex.shoppingMall.view.report

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener

internal object ExoPlayerAnalyticsSetup : (ExoPlayer) -> Unit {
    /**
     * The opt-in covers AnalyticsListener, which media3 marks as unstable API.
     */
    @OptIn(UnstableApi::class)
    override fun invoke(exoPlayer: ExoPlayer) {
        // The listener overrides no callbacks, so each event falls through to the interface's
        // empty defaults.
        exoPlayer.addAnalyticsListener(object : AnalyticsListener {
            // 分析监听器实现
        })
    }
}
