/*
 * Invoice header record built from nullable constructor parameters with defaults.
 */
package com.mimenex.mine.model

/**
 * Defaults: headType 1, isDefault 0, the rest null; as a plain class, equality is by identity.
 */
class InvoiceHeaderItemMode(
    val account: String? = null,
    val bankName: String? = null,
    val companyAddr: String? = null,
    val companyTel: String? = null,
    val headType: Int? = 1,
    val invoiceTitle: String? = null,
    val isDefault: Int? = 0,
    val vatNo: String? = null,
    val mbrId: String? = null,
    val invoicingEmail: String? = null,
    val invoiceType: String? = null,
    val memberInvoiceId: String? = null
) {

}
