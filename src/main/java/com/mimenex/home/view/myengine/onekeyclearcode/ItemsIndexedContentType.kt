/*
 * Reports a null content type for every index after reading items[index], so the index must be in
 * range.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import com.mimenex.home.model.response.FaultCodeItem

internal class ItemsIndexedContentType(private val items: List<FaultCodeItem>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]
        ?.let { null }
        ?: null
}
