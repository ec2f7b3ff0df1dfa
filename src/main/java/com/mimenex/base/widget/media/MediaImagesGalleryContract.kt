/*
 * Opens a picker limited to image types and returns the chosen item's URI, which is null when no
 * intent comes back, plus whether the result code was OK.
 */
package com.mimenex.base.widget.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class MediaImagesGalleryContract : ActivityResultContract<Unit, MediaResult>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_PICK).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaResult {
        return MediaResult(intent?.data, resultCode == Activity.RESULT_OK)
    }
}
