/*
 * Checks Android runtime permission state for one permission or a list, writing a debug log line
 * for notable permissions. Each list check is a Kotlin `all` or `any` scan that stops at the first
 * permission deciding the answer. "Never ask again" means the permission is denied and the system
 * reports that no rationale should be shown. The checks that use the rationale flag need an
 * Activity, not just a Context.
 */
package com.mimenex.base.widget.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {
    fun checkPermissionIsGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops and logs at the first denied permission; an empty list counts as fully granted.
     */
    fun checkPermissionsIsFullGranted(context: Context, permission: List<String>): Boolean {
        return permission.all {
            val isGranted = checkPermissionIsGranted(context, it)
            if (!isGranted) {
                Log.d("PermissionUtil", "Permission " + it + "  is not granted")
            }
            isGranted
        }
    }

    /**
     * Also true for a permission never requested yet, because the rationale flag is false before
     * the first request. An empty list gives false.
     */
    fun checkPermissionsHasNeverAskAgain(context: Activity, permission: List<String>): Boolean {
        return permission.any {
            val isNeverAskAgain =
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) == PackageManager.PERMISSION_DENIED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(context, it)

            if (isNeverAskAgain) {
                Log.d("PermissionUtil", "Permission " + it + " has never ask again")

                // A non-local return that leaves the whole function at the first match.
                return true
            }

            false
        }
    }

    /**
     * A granted permission, or one whose rationale should show, makes this false at once. An empty
     * list gives true.
     */
    fun checkPermissionsIsFullNeverAskAgain(context: Activity, permission: List<String>): Boolean {
        return permission.all {
            val isNeverAskAgain =
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) == PackageManager.PERMISSION_DENIED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(context, it)

            if (isNeverAskAgain) {
                Log.d("PermissionUtil", "Permission " + it + " has never ask again")

                // Always true at this point, so the scan goes on to the next permission.
                return@all isNeverAskAgain
            }

            Log.d("PermissionUtil", "Permission " + it + " should show rationale")

            false
        }
    }

    /**
     * True at the first permission whose rationale the system wants shown; an empty list gives
     * false.
     */
    fun checkPermissionsShouldShowRationale(context: Activity, permission: List<String>): Boolean {
        return permission.any {
            val isRequestPermissionRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(context, it)

            if (isRequestPermissionRationale) {
                Log.d("PermissionUtil", "Permission " + it + " should show rationale")
                return true
            }

            Log.d("PermissionUtil", "Permission " + it + " should not show rationale")
            false
        }
    }
}
