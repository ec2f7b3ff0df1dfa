/*
 * Forwards the player's playing flag to a callback after each batch of Media3 analytics events.
 */
package com.mimenex.shoppingMall.view

import android.util.Log

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * 播放状态变化：把当前是否在播放回传给 [ispaly]。
 */
internal class ContentWithOnlyVideoPlayingListener(
    private val ispaly: (Boolean) -> Unit,
) : AnalyticsListener {
    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        super.onEvents(player, events)
        Log.i("zsjpalsy", player.isPlaying.toString())
        // Called on every event batch, so the same value can be reported repeatedly.
        ispaly(player.isPlaying)
    }
}
