/*
 * Activity-result contract that opens a pick screen for any image type and wraps the reply in a
 * PictureResult.
 */
package com.mimenex.base.widget.takephoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kotlin.Unit

/**
 * @Description: 相册选择图片
 */
class SelectPicture : ActivityResultContract<Unit, PictureResult>() {
    private var context: Context? = null
    override fun createIntent(context: Context, input: Unit): Intent {
        this.context = context
        return Intent(Intent.ACTION_PICK).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PictureResult {
        // Success checks only RESULT_OK, so a successful result may still carry a null Uri.
        return PictureResult(intent?.data, resultCode == Activity.RESULT_OK)
    }
}
