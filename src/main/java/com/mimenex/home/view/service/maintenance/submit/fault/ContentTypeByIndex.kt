/*
 * Returns the content type computed by contentType for the item at index.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

private class ContentTypeByIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
