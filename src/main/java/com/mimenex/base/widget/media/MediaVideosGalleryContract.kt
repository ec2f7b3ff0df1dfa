/*
 * Opens a picker for any video type and returns the picked content URI, null when no intent data
 * comes back, with whether the result code was RESULT_OK.
 */
package com.mimenex.base.widget.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class MediaVideosGalleryContract: ActivityResultContract<Unit, MediaResult>(){

	override fun createIntent(context: Context, input: Unit): Intent {
		return Intent(Intent.ACTION_PICK)
			.setType("video/*")
	}

	override fun parseResult(resultCode: Int, intent: Intent?): MediaResult {
		return MediaResult(intent?.data, resultCode == Activity.RESULT_OK)
	}
}
