/*
 * Holds one named numeric value with its unit and text; every property is nullable and defaults to
 * null.
 */
package com.mimenex.cloudService.model.response

data class DriveProposalFieldDTO(
    val description: String? = null,
    val driveDescription: String? = null,
    val driveProposal: String? = null,
    val name: String? = null,
    val unit: String? = null,
    val value: Double? = null
)
