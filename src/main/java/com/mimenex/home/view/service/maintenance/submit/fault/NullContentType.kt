/*
 * Returns null as the content type for any input item.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

private object NullContentType : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
