/*
 * Application base whose companion holds a lateinit instance, unreadable before assignment.
 */
package com.mimenex.base

import android.app.Application

abstract class CoreApp : Application() {
    open val testMode: Boolean = false

    companion object : ICoreApp {
        override lateinit var instance: CoreApp
    }
}
