/*
 * Carries a single order group id, nullable and defaulting to an empty string.
 */
package com.mimenex.mine.view.order

class PostOrderPayStatusMode (
    var orderGroupId: String? = ""
)
