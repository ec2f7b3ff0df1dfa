/*
 * Draws the list row at a given index by passing that entry to ScannerFormsSubmittedFeaturesItem.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class FeaturesItemContent(private val items: MutableList<ScannerFormsSubmittedFeaturesItem>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the list throws IndexOutOfBoundsException.
        val item = items[index]
        ScannerFormsSubmittedFeaturesItem(item)
    }
}
