/*
 * Turns a key function of (index, item) into one that takes only an index, by looking the item up
 * in the list.
 */
package com.mimenex.home.view.myengine

import com.mimenex.home.model.response.EngineInfo

private class EngineItemKeyFromIndex(
    private val key: (Int, EngineInfo) -> Any,
    private val items: List<EngineInfo>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
