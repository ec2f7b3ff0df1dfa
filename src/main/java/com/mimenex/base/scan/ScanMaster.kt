/*
 * Starts the MNScanManager scanner and turns its result code and Intent into a message and a
 * result string for a StringCallback. Both entry points share handlerResult, which joins
 * successful scan values or builds an "error ..." text. startScanForMcv also reports
 * "turnAppEngineMcvPage" when the result text contains that marker.
 */
package com.mimenex.base.scan

import android.app.Activity
import android.content.Intent
import com.maning.mlkitscanner.scan.MNScanManager

/**
 * Scan
 */
object ScanMaster {


    /**
     * The msg is "success" only when the code is RESULT_SUCCESS and the success list extra exists;
     * otherwise it is "fail" and the result usually holds error text.
     */
    fun startScan(activity: Activity?, stringCallback: StringCallback){
        MNScanManager.startScan(activity,
            { resultCode, intent ->
                var resultStr = handlerResult(resultCode, intent)
                // Only a result delivered as a success list is reported as "success".
                var msg = if (resultCode == MNScanManager.RESULT_SUCCESS && intent?.getStringArrayListExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS) != null) {
                    "success"
                } else {
                    "fail"
                }
                // The callback fires for every result, including a null Intent, with the default
                // error text.
                stringCallback.scanResult(msg, resultStr)
            })
    }

    fun startScanForMcv(activity: Activity?, stringCallback: StringCallback){
        MNScanManager.startScanForMcv(activity,
            { resultCode, intent ->
                var resultStr = handlerResult(resultCode, intent)
                var msg: String
                // This check runs before the result code, so any result text containing the marker
                // wins, even an error text.
                if (resultStr.indexOf("turnAppEngineMcvPage") >= 0) {
                    msg = "turnAppEngineMcvPage"
                } else {
                    msg = if (resultCode == MNScanManager.RESULT_SUCCESS && intent?.getStringArrayListExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS) != null) {
                        "success"
                    } else {
                        "fail"
                    }
                }
                stringCallback.scanResult(msg, resultStr)
            })
    }

    /**
     * The default text is returned for a null Intent or for a code that is neither RESULT_SUCCESS
     * nor 1.
     */
    private fun handlerResult(resultCode: Int, data: Intent?): String {
        var returnMsg = "error 扫码失败，请重试"
        if(data == null){
            return returnMsg
        }
        when (resultCode) {
            // success
            MNScanManager.RESULT_SUCCESS -> {
                var result = data.getStringArrayListExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS)
                val stringBuilder = StringBuilder()
                if (result != null) {
                    // Values are joined with no separator, so ["ab","cd"] gives "abcd".
                    for (i in result.indices) {
                        stringBuilder.append(result[i])
                    }
                    returnMsg = stringBuilder.toString()
                }
            }
            // failure
            1 -> {
                // If this extra is missing, the text becomes "error null".
                val result = data.getStringExtra("INTENT_KEY_RESULT_ERROR")
                returnMsg = "error $result"
            }
        }
        return returnMsg
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda.
     */
    fun interface StringCallback{

        fun scanResult(msg: String, result: String)
    }

}
