/*
 * Content-type lookup for engine rows. It indexes the list and then returns null for every index.
 */
package com.mimenex.home.view.myengine

import com.mimenex.home.model.response.EngineInfo

private class EngineItemContentType(
    private val items: List<EngineInfo>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws here.
        items[index]
        return null
    }
}
