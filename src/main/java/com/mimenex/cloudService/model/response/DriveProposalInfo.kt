/*
 * Pairs an optional list of field entries with a score stored as a string.
 */
package com.mimenex.cloudService.model.response

data class DriveProposalInfo(
    val driveProposalFieldDTOList: List<DriveProposalFieldDTO>? = null,
    val driveScore: String? = null
)
