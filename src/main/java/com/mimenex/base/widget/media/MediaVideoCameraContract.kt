/*
 * Asks a camera app to record video into a fresh empty .mp4 under the cache videos folder, exposed
 * through a FileProvider URI, and reports that URI with a success flag. parseResult reads the URI
 * stored by the latest createIntent on the same instance.
 */
package com.mimenex.base.widget.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

class MediaVideoCameraContract: ActivityResultContract<Unit, MediaResult>(){

	companion object {
		val instance: MediaVideoCameraContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			MediaVideoCameraContract()
		}
	}

	/**
	 * Holds the URI from the latest createIntent; null until one has run.
	 */
	private var output: Uri? = null

	override fun createIntent(context: Context, input: Unit): Intent {
		val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
		val cameraOutput: Uri? = getCameraOutput(context)
		if (cameraOutput != null) {
			output = cameraOutput
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput)
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
		}
		return intent
	}

	override fun parseResult(resultCode: Int, intent: Intent?): MediaResult {
		return MediaResult(output, resultCode == Activity.RESULT_OK)
	}

	@Suppress("DEPRECATION")
	private fun getCameraOutput(context: Context): Uri? {
		val videoFileName = "mediaVideo_${UUID.randomUUID()}"
		val folder = File(context.cacheDir, "videos")
		if (!folder.exists()) {
			folder.mkdirs()
		}
		val file = File(folder, "$videoFileName.mp4")
		if (!file.exists()) {
			file.createNewFile()
		}
		// The authority is packageName plus .fileProvider, so it must match the provider declared
		// for this app.
		return FileProvider.getUriForFile(context, context.packageName +".fileProvider", file)
	}
}
