/*
 * Builds a list key from the index and the item's string form, such as "3-" followed by the item
 * text.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import com.mimenex.home.model.response.FaultCodeItem

internal object FaultCodeItemKey : (Int, FaultCodeItem) -> Any {
    override fun invoke(index: Int, model: FaultCodeItem): Any = "$index-$model"
}
