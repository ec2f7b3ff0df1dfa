package com.mimenex.base.utils

object CustomUtils {
    /** A password of at least 8 characters holding at least two of: letters, digits, other characters. */
    fun isPass(password: String): Boolean {
        if (password.length < 8) return false
        val kinds = listOf(
            password.any { it.isLetter() },
            password.any { it.isDigit() },
            password.any { !it.isLetterOrDigit() },
        ).count { it }
        return kinds >= 2
    }
}
