package com.mimenex.base.utils

object CustomUtils {
    /** A password passes with at least 8 characters of at least two kinds: letters, digits, other characters. */
    fun isPass(password: String): Boolean {
        if (password.length < 8) return false
        val kinds = listOf(
            password.any { it.isLetter() },
            password.any { it.isDigit() },
            password.any { !it.isLetterOrDigit() },
        )
        return kinds.count { it } >= 2
    }
}
