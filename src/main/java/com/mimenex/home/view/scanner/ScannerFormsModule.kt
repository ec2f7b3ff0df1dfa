/*
 * Turns raw scan text into ScannerFormsPrepareParams, or into its JSON for a caller that also
 * passes a status message. Two input shapes are read: a web URL whose query holds the engine code,
 * order number and model, or a semicolon-separated string. In either shape, a result with a null
 * or empty engine code is dropped, and null is returned.
 */
package com.mimenex.home.view.scanner

import android.net.Uri
import android.util.Patterns
import com.blankj.utilcode.util.GsonUtils

private const val MODEL_NUMBER_KEY = "m"

private const val ENGINE_CODE_KEY = "e"

private const val ORDER_NUMBER_KEY = "o"

object ScannerFormsModule {

    fun convertScanData(source: String?): ScannerFormsPrepareParams? {
        if (source.isNullOrEmpty()) return null

        // Patterns.WEB_URL has to match the whole string; text that does not match falls through
        // to the semicolon branch.
        if (Patterns.WEB_URL.matcher(source).matches()) {
            val uri = Uri.parse(source)

            val engineCode = uri.getQueryParameter(ENGINE_CODE_KEY)
            val orderNumber = uri.getQueryParameter(ORDER_NUMBER_KEY)
            val modelNumber = uri.getQueryParameter(MODEL_NUMBER_KEY)

            return ScannerFormsPrepareParams(
                dataFromScan = true,
                engineCode = engineCode,
                orderNo = orderNumber,
                engineModel = modelNumber,
            ).takeIf { !it.engineCode.isNullOrEmpty() }
        } else {
            // Fields are positional as order;model;engine;date, so "A1;M2;E3;2023/02/01" gives
            // order A1, model M2, engine E3 and carTime 2023-02-01. Missing trailing fields become
            // null, and a missing date becomes empty.
            return if (source.contains(";")) {
                val splits = source.split(";")
                val orderNumber = splits.getOrNull(0)
                val modelNumber = splits.getOrNull(1)
                val engineCode = splits.getOrNull(2)
                var carTime = splits.getOrNull(3) ?: ""
                //替换2023/02/01为2023-02-01
                carTime = carTime.replace("/", "-")
                ScannerFormsPrepareParams(
                    dataFromScan = true,
                    engineCode = engineCode,
                    carTime = carTime,
                    orderNo = orderNumber,
                    engineModel = modelNumber,
                ).takeIf { !it.engineCode.isNullOrEmpty() }
            } else null
        }
    }

    fun convertMultiScanData(msg: String?, source: String?): String? {
        // Gives params with dataFromScan false, whatever the source holds.
        if (msg == "turnAppEngineMcvPage") {
            return GsonUtils.toJson(
                ScannerFormsPrepareParams(
                    dataFromScan = false
                )
            )
        }

        // On success, a source that cannot be parsed yields null, the same as any other msg value.
        if (msg == "success") {
            convertScanData(source)
                ?.let { return GsonUtils.toJson(it) }
        }

        return null

    }


}
