/*
 * Animates pagerState to the fixed page. The scroll runs in a coroutine launched on scope because
 * animateScrollToPage is a suspend function and invoke is not.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EngineCodeSwitchDialogScrollToPage(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
