/*
 * Wraps scrollToPage as a no-argument click handler for one fixed page. Each call launches a new
 * coroutine in the scope, so invoke returns before the scroll finishes.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
): () -> Unit {
    override fun invoke() {
        scope.launch { scrollToPage(pagerState, page) }
    }
}
