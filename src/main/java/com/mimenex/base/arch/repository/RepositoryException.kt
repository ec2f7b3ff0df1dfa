package com.mimenex.base.arch.repository

/**
 * 仓库异常基类
 * @property errorCode Int
 * @property errorMessage String
 */
data class RepositoryException(
    var errorCode: Int,
    var errorMessage: String = ""
) : Exception(errorMessage)
