/*
 * Returns the given String unchanged, typed as a CharSequence.
 */
package com.mimenex.cloudService.features.vehicle.view

/**
 *  String 转 CharSequence
 */
internal object ToCharSequence : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence = text
}
