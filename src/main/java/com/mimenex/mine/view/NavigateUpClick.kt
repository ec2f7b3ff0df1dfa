/*
 * Click handler that forwards each invocation to the view model's navigateUp.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

class NavigateUpClick(private val mineViewModel: MineViewModel): () -> Unit {
    override fun invoke() {
        mineViewModel.navigateUp()
    }
}
