/*
 * Adapts a key function over index and photo to an index-only lookup by fetching the photo from
 * the list first.
 */
package com.mimenex.home.view.myengine.box.binding

private class ItemKeyProvider(
    private val key: (Int, BoxPhoto) -> Any,
    private val items: List<BoxPhoto>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
