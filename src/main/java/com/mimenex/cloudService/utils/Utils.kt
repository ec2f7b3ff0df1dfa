/*
 * Checks on numeric text input, and helpers that convert pixel sizes into density-independent
 * units using display density.
 */
package com.mimenex.cloudService.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Returns true only for text that matches the signed-number pattern and also fits an Int. "-42"
 * passes, while "1.5" and "3000000000" match the pattern but fail toIntOrNull, so both give false.
 */
fun isNumericByRegex(s: String): Boolean {
    val regex = "^-?\\d+(\\.\\d+)?$".toRegex()
    return if(regex.matches(s)){
        s.toIntOrNull() != null
    }else{
        regex.matches(s)
    }
}

/**
 * Allows at most two decimal places and values up to 999999. "12.34" passes and "1000000" fails
 * the bound; "" and "." match the pattern but don't parse, so they give false.
 */
fun isValidDecimal(s: String): Boolean {
    val regex = "^\\d*\\.?\\d{0,2}$".toRegex()
    return if(regex.matches(s)){
        s.toDoubleOrNull() != null && s.toDouble() <= 999999.0
    }else {
        regex.matches(s)
    }
}

/**
 * For example, 300 px at density 2.0 gives 150.
 */
fun Context.pxToDp(px: Int): Float {
    val density = this.resources.displayMetrics.density
    return px / density
}

@Composable
fun getScreenHeight(): Dp {
    val configuration = LocalContext.current.resources.displayMetrics
    val heightPixels = configuration.heightPixels
    val density = configuration.density
    return (heightPixels / density).dp
}
