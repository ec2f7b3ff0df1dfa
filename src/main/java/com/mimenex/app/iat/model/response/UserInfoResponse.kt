/*
 * Envelope of a code, a nullable message and a nullable payload of type T.
 */
package com.mimenex.app.iat.model.response

data class UserInfoResponse<T>(val code: Int, val msg: String?, val data: T?)
