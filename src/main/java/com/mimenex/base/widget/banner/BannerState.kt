/*
 * Holds banner paging state on top of an accompanist PagerState, which is lateinit and must be
 * assigned before realPageCount, currentPage, currentPageOffset or either scroll call is used.
 * showPageCount is backed by Compose int state, so composables that read it recompose when it
 * changes.
 */
package com.mimenex.base.widget.banner

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver

import com.google.accompanist.pager.PagerState

class BannerState(initialPage: Int = 0) {
    companion object {
        /**
         * Only initialPage is saved, so a restored BannerState starts with showPageCount 0 and
         * needs pageState assigned again.
         */
        val saver: Saver<BannerState, *> = Saver(
            save = { it.initialPage },
            restore = { savedPage ->
                BannerState(savedPage)
            }
        )
    }

    internal lateinit var pageState: PagerState
    var initialPage: Int = initialPage
    private val _pageCount = mutableIntStateOf(0)
    var showPageCount: Int
        get() = _pageCount.intValue
        internal set(newValue) {
            // Writes only on change, so setting an equal count leaves the state untouched.
            if (newValue != _pageCount.intValue) {
                _pageCount.intValue = newValue
            }
        }

    /**
     * 真实页数控制
     */
    val realPageCount: Int
        get() = pageState.pageCount
    val currentPage: Int
        get() = pageState.currentPage
    val currentPageOffset: Float
        get() = pageState.currentPageOffset

    suspend fun scrollToPage(page: Int, pageOffset: Float = 0.0f) {
        pageState.scrollToPage(page, pageOffset)
    }

    suspend fun animateScrollToPage(page: Int, pageOffset: Float = 0.0f) {
        pageState.animateScrollToPage(page, pageOffset)
    }
}
