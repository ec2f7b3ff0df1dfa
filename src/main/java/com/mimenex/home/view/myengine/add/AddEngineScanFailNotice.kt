/*
 * Sets the add-engine view model's message state to an error holding the scan_fail string,
 * replacing any message already shown.
 */
package com.mimenex.home.view.myengine.add

import android.content.Context
import com.mimenex.home.R
import com.mimenex.home.view.scanner.HudMessageState

class AddEngineScanFailNotice(
    private val viewModel: AddEngineViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        viewModel.messageState = HudMessageState.Error(context.getString(R.string.scan_fail))
    }
}
