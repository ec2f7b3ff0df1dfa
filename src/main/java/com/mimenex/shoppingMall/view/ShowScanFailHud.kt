/*
 * Shows the red_scan_fail string resource as an error message in a HUD attached to the given view.
 */
package com.mimenex.shoppingMall.view

import android.content.Context
import android.view.View

import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.shoppingMall.R

internal suspend fun showScanFailHud(localView: View, context: Context) {
    HudHelper.showErrorMessage(localView, context.getString(R.string.red_scan_fail))
}
