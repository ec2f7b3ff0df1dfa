/*
 * Immutable response record for one fault detail; every property is nullable and defaults to null,
 * so callers may supply any subset.
 */
package com.mimenex.cloudService.model.response

    /**
     * Since all parameters have defaults, a no-argument instance is valid; data-class equals and
     * copy cover every property, including id.
     */
    data class TmFaultDetailMessageDto(
    val causProblem: String? = null,
    val collectTime: String? = null,
    val createPerson: String? = null,
    val createTime: String? = null,
    val dataSource: Int? = null,
    val dtco: String? = null,
    val engineCode: String? = null,
    val faultCause: String? = null,
    val faultGrade: Int? = null,
    val faultName: String? = null,
    val faultType: String? = null,
    val fmi: String? = null,
    val grade: String? = null,
    val insertTime: String? = null,
    val id: Long? = null,
    val terminalId: String? = null,
    val text: String? = null,
    val torqueRouter: String? = null,
    val troubleMethods: String? = null,
    val typeClass: Int? = null,
    val updatePerson: String? = null,
    val updateTime: String? = null,
)
