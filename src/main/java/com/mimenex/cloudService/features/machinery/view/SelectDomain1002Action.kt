/*
 * Click handler that launches selectDomain1002AndFetch in the given scope with a fixed item. Each
 * click starts a separate coroutine, and cancelling the scope stops any that are still running.
 */
package com.mimenex.cloudService.features.machinery.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectDomain1002Action(
    private val scope: CoroutineScope,
    private val click: () -> Unit,
    private val viewModel: CloudServiceViewModel,
    private val item: String
): () -> Unit {
    override fun invoke() {
        scope.launch { selectDomain1002AndFetch(click, viewModel, item) }
    }
}
