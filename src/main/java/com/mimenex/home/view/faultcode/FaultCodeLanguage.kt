/*
 * Fault code languages, each pairing a display label with a code string.
 */
package com.mimenex.home.view.faultcode

enum class FaultCodeLanguage(
	val language: String,
	val code: String
) {
	CHINESE("中文", ""),
	ENGLISH("English", "en")
}
