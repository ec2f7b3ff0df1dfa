/*
 * Launches the camera app to save a photo into a new cache file, then reports that file's content
 * URI and whether the capture succeeded. createIntent creates the file and keeps its URI in a
 * field, and parseResult reads that field back. The two calls must therefore pair in order on the
 * same instance, and the companion object shares one lazily created instance.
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

class MediaImageCameraContract : ActivityResultContract<Unit, MediaResult>() {
    /**
     * Null until createIntent runs; each later createIntent overwrites it.
     */
    private var output: Uri? = null

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            getCameraOutput(context)?.let { uri ->
                output = uri
                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }


    /**
     * The URI comes from the stored field, not from the returned intent, because the camera writes
     * to the output passed in the request.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): MediaResult =
        MediaResult(output, resultCode == Activity.RESULT_OK)


    private fun getCameraOutput(context: Context): Uri? {
        val imageFileName = "mediaImage_" + UUID.randomUUID()
        // The authority packageName + ".fileProvider" must name a declared FileProvider that
        // covers this cache folder, or getUriForFile throws.
        val storageDir = File(context.cacheDir, "images")
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val file = File(
            storageDir, "$imageFileName.jpg"
        )
        if (!file.exists()) {
            file.createNewFile()
        }

        return FileProvider.getUriForFile(
            context, context.packageName + ".fileProvider", file
        )
    }

    companion object {
        val instance: MediaImageCameraContract by lazy { MediaImageCameraContract() }
    }
}
