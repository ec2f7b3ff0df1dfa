/*
 * Click handler that moves a pager to one fixed page index with an animated scroll.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollClick(private val scope: CoroutineScope, private val pagerState: PagerState, private val page: Int) :
    () -> Unit {
    override fun invoke() {
        // A coroutine is needed because animateScrollToPage suspends.
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }

}
