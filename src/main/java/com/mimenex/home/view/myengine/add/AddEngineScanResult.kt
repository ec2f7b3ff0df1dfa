/*
 * Converts a raw scan string with ScannerFormsModule and passes the resulting data to the view
 * model, or shows the scan_fail error when conversion gives null.
 */
package com.mimenex.home.view.myengine.add

import android.content.Context
import com.mimenex.home.R
import com.mimenex.home.view.scanner.HudMessageState
import com.mimenex.home.view.scanner.ScannerFormsModule

class AddEngineScanResult(
    private val result: String,
    private val viewModel: AddEngineViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        val scanData = ScannerFormsModule.convertScanData(result)
        // A null result takes the error branch, so setScanAnalysisData is never called with
        // missing data.
        if (scanData != null) {
            viewModel.setScanAnalysisData(scanData)
        } else {
            viewModel.messageState = HudMessageState.Error(context.getString(R.string.scan_fail))
        }
    }
}
