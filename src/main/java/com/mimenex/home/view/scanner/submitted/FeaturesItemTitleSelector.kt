/*
 * Maps a submitted features item to its title, returned as an untyped value.
 */
package com.mimenex.home.view.scanner.submitted

private object FeaturesItemTitleSelector : (ScannerFormsSubmittedFeaturesItem) -> Any? {
    override fun invoke(it: ScannerFormsSubmittedFeaturesItem): Any? {
        return it.title
    }
}
