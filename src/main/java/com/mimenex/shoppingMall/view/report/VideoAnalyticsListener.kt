/*
 * Analytics listener that overrides nothing, so every callback keeps the interface's default empty
 * body.
 */
package com.mimenex.shoppingMall.view.report

import androidx.media3.exoplayer.analytics.AnalyticsListener

class VideoAnalyticsListener : AnalyticsListener
