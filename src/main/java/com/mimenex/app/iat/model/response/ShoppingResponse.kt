/*
 * Same shape as AntiResponse: code, nullable msg, nullable typed data.
 */
package com.mimenex.app.iat.model.response

data class ShoppingResponse<T>(val code: Int, val msg: String?, val data: T?)
