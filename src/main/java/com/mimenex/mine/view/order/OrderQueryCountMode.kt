/*
 * Holds order counts per status, each a nullable Int defaulting to zero.
 */
package com.mimenex.mine.view.order

data class OrderQueryCountMode(
    val evalNum : Int? = 0,
    val refundNum : Int? = 0,
    val totalNum : Int? = 0,
    val waitPayNum : Int? = 0,
    val waitReceiveNum : Int? = 0,
    val waitSendNum : Int? = 0
)
