/*
 * Page of invoice headers whose properties default to zero or null and lack public setters.
 */
package com.mimenex.mine.model

class InvoiceHeaderMode {
    var currPage = 0
        private set
    var list: List<InvoiceHeaderItemMode>? = null
        private set
    var pageSize = 0
        private set
    var totalCount = 0
        private set
    var totalPage = 0
        private set
}
