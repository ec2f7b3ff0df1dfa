/*
 * Animates the pager to the given page and suspends until the animation ends.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(pagerState: PagerState, page: Int){
    pagerState.animateScrollToPage(page)
}
