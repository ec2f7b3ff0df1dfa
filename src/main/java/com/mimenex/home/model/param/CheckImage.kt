/*
 * Name and URL pair describing an image; both fields are nullable.
 */
package com.mimenex.home.model.param

data class CheckImage(
    val name: String? = null,
    val url: String? = null,
)
