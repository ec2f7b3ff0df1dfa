package com.mimenex.antiCounterfeitingCode.mode

/**
 * 描述: 检查扫码红包审批
 */
data class CheckAuthorityMode(
    val isApprover: Boolean? = false,//是否有审批权限
    val isRpAuthority: Boolean? = false,//是否有发红包权限
)
