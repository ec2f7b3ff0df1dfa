/*
 * Navigates up 220 ms after a click, but only if the previous click is older than the debounce
 * window. Every click, accepted or dropped, moves the shared timestamp, so rapid tapping keeps
 * pushing the window forward.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableLongState
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DebouncedNavigateClick(
    private val debounceMillis: Int,
    private val lastClickTimeState: MutableLongState,
    private val unifyViewModel: MineViewModel
) : () -> Unit {
    override fun invoke() {
        val nowMillis = System.currentTimeMillis()
        // Only navigate when the previous click is older than the debounce window
        if (nowMillis - debounceMillis > lastClickTimeState.longValue) {
            lastClickTimeState.longValue = nowMillis
            MainScope().launch {
                delay(220L)
                unifyViewModel.navigateUp()
                lastClickTimeState.longValue = nowMillis
            }
            return
        }
        // Dropped clicks still reset the timestamp. For example, with a 500 ms window and the last
        // click at 1000, a click at 1400 is dropped and sets it to 1400, so a click at 1850 is
        // dropped too.
        lastClickTimeState.longValue = nowMillis
    }
}
