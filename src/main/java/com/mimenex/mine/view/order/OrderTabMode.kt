package com.mimenex.mine.view.order

/**
 * 订单/投诉页签：status is the orderStatus (or complaint type) sent to the server.
 */
class OrderTabMode(val title: String, val status: String)
