/*
 * An ExoPlayer analytics listener that overrides no callbacks, so each keeps its default.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.media3.exoplayer.analytics.AnalyticsListener

class VideoPlayerAnalyticsListener : AnalyticsListener
