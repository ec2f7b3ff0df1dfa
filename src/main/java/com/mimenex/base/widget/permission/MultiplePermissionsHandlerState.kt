/*
 * Holds an Activity and a permission list. It exposes permission checks that are worked out again
 * on each read, and a requestPermission entry point that forwards to a callback set by
 * MultiplePermissionsHandler.
 */
package com.mimenex.base.widget.permission

import android.app.Activity

class MultiplePermissionsHandlerState(private val activity: Activity, val permissions: List<String>) {

    fun requestPermission() {
        callback?.invoke()
    }
    internal var callback: (() -> Unit)? = null
    /**
     * Each read calls PermissionUtil again, so the result follows changes made outside the app.
     */
    val allGranted: Boolean
        get() = PermissionUtil.checkPermissionsIsFullGranted(activity, permissions)
    val shouldShowRationale: Boolean
        get() = PermissionUtil.checkPermissionsShouldShowRationale(activity, permissions)
    val haveNeverAsk: Boolean
        get() = PermissionUtil.checkPermissionsHasNeverAskAgain(activity, permissions)

}
