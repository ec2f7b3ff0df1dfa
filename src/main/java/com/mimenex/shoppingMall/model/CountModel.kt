/*
 * Wraps a single mutable count, which starts at -1 until assigned.
 */
package com.mimenex.shoppingMall.model

class CountModel {
    var counts = -1
}
