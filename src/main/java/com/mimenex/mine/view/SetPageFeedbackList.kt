/*
 * Callable object that sends the user to the feedback list route through the view model when
 * invoked.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class SetPageFeedbackList(private val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(DestMine.FeedbackListPag.route)
    }
}
