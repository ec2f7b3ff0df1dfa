package com.mimenex.home.view.myengine.box.binding

private class ItemContentTypeProvider(
    private val items: List<BoxPhoto>
) : Function1<Int, Any?> {
    /**
     * Null for every index, but an out-of-range index still throws first.
     */
    override fun invoke(index: Int): Any? {
        // Items share one content type; only the item lookup is performed.
        items[index]
        return null
    }
}
