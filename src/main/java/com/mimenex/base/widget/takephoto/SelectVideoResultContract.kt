/*
 * Activity-result contract that opens a pick screen for any video type and wraps the reply in a
 * VideoResult.
 */
package com.mimenex.base.widget.takephoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kotlin.Unit

/**
 * @Description: 相册选择视频
 */
class SelectVideoResultContract : ActivityResultContract<Unit, VideoResult>() {
    private var context: Context? = null
    override fun createIntent(context: Context, input: Unit): Intent {
        this.context = context
        return Intent(Intent.ACTION_PICK).setType("video/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): VideoResult {
        // The Uri is the reply's data, null without a reply intent, whatever isSuccess says.
        return VideoResult(intent?.data, resultCode == Activity.RESULT_OK)
    }
}
