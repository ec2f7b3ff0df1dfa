/*
 * Mutable dictionary entry with id, code, name, industry and roadorno fields.
 */
package com.mimenex.home.model.param

data class CommonDict(
    var id: String? = null,
    var code: String? = null,
    var name: String? = null,
    var industry: String? = null,
    var roadorno : String? = null
)
