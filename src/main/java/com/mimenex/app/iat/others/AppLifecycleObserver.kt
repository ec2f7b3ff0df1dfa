package com.mimenex.app.iat.others

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Observer of the whole app's process lifecycle, added by AppLifecycleObserverInitializer.
 */
class AppLifecycleObserver : DefaultLifecycleObserver
