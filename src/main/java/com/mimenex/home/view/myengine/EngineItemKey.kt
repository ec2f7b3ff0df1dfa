/*
 * Builds each row key from the item's string form plus its index, so equal items at different
 * positions get different keys.
 */
package com.mimenex.home.view.myengine

import com.mimenex.home.model.response.EngineInfo

private object EngineItemKey : (Int, EngineInfo) -> Any {
    override fun invoke(index: Int, item: EngineInfo): Any = "${item}-${index}"
}
