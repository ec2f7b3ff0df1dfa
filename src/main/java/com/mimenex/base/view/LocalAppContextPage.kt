/*
 * Supplies the Application to composables through a static composition local; ProvideApplication
 * sets it around its content, and reading it with no provider above throws.
 */
package com.mimenex.base.view

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppContext: ProvidableCompositionLocal<Application> = staticCompositionLocalOf<Application> {
    // Runs only when the local is read with no ProvideApplication above the reader.
    error("No Application Context provided")
}

@Composable
fun ProvideApplication(
    application: Application,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalAppContext provides application) {
        content()
    }
}
