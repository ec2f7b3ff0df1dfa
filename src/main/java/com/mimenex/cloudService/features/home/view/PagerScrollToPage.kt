/*
 * Suspends until pagerState finishes animating to the stored page, so it must run inside a
 * coroutine.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.pager.PagerState

internal class PagerScrollToPage(
    private val pagerState: PagerState,
    private val page: Int
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
