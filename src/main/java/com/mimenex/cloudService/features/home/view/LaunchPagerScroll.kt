/*
 * Wraps an animated pager scroll as a no-argument callback: invoke launches PagerScrollToPage in
 * the supplied scope and returns without waiting for it.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchPagerScroll(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            PagerScrollToPage(pagerState, page).invoke()
        }
    }
}
