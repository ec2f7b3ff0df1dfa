/*
 * Opens the system notification settings screen for this app's package when invoked.
 */
package com.mimenex.mine.view

import android.content.Context
import android.content.Intent
import android.provider.Settings

class SetPageNotificationSettings(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent =
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
        // The screen is launched only if some activity can handle the intent, so devices without
        // one do nothing instead of throwing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
