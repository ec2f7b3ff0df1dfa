/*
 * Forwards a back action to the given MineViewModel's navigateUp.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

class MbrHomePageNavigateUp(private val unifyViewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        unifyViewModel.navigateUp()
    }

}
