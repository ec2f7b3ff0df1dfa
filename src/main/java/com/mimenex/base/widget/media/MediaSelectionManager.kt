/*
 * Bridges activity-result launchers that are registered in Compose to callers outside composition.
 * MediaContractObserver registers one launcher for each non-null callback and stores it in a
 * shared field. trigger later launches the stored launcher that matches a MediaSource. Each
 * launcher reads its callback through rememberUpdatedState, so recompositions that pass new
 * lambdas still receive results without registering again. Callers must share the lazy instance
 * and keep an observer composed before calling trigger. A later observer overwrites an earlier
 * one's fields.
 */
package com.mimenex.base.widget.media

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlin.Unit

@Suppress("UNUSED")
class MediaSelectionManager {
    /**
     * 注册多媒体资源请求
     */
    @Composable
    fun MediaContractObserver(
        onMediaImageCameraCallback: ((MediaResult) -> Unit)? = null,
        onMediaImageGalleryCallback: ((MediaResult) -> Unit)? = null,
        onMediaVideoCameraCallback: ((MediaResult) -> Unit)? = null,
        onMediaVideoGalleryCallback: ((MediaResult) -> Unit)? = null,
    ) {
        // Results are delivered to the latest callbacks passed on recomposition
        val rememberImageCameraCallback = rememberUpdatedState(onMediaImageCameraCallback)
        val rememberImageGalleryCallback = rememberUpdatedState(onMediaImageGalleryCallback)
        val rememberVideoCameraCallback = rememberUpdatedState(onMediaVideoCameraCallback)
        val rememberVideoGalleryCallback = rememberUpdatedState(onMediaVideoGalleryCallback)
        // A null callback registers no launcher and leaves the field as it was, so that source
        // keeps whatever launcher another observer stored, or none.
        val imageCameraLauncher = onMediaImageCameraCallback?.let {
            // The camera contracts come from their shared instance, while the gallery contracts
            // are constructed here. Every result callback goes through the state holder, so it
            // reaches the newest lambda.
            rememberLauncherForActivityResult(MediaImageCameraContract.instance) { result ->
                rememberImageCameraCallback.value?.invoke(result)
            }.also { mediaImageCameraLauncher = it }
        }
        val imageGalleryLauncher = onMediaImageGalleryCallback?.let {
            rememberLauncherForActivityResult(MediaImagesGalleryContract()) { result ->
                rememberImageGalleryCallback.value?.invoke(result)
            }.also { mediaImageGalleryLauncher = it }
        }
        val videoCameraLauncher = onMediaVideoCameraCallback?.let {
            rememberLauncherForActivityResult(MediaVideoCameraContract.instance) { result ->
                rememberVideoCameraCallback.value?.invoke(result)
            }.also { mediaVideoCameraLauncher = it }
        }
        val videoGalleryLauncher = onMediaVideoGalleryCallback?.let {
            rememberLauncherForActivityResult(MediaVideosGalleryContract()) { result ->
                rememberVideoGalleryCallback.value?.invoke(result)
            }.also { mediaVideoGalleryLauncher = it }
        }
        // The effect is keyed on the launcher objects, so it is disposed when any of them changes
        // or when the observer leaves composition.
        DisposableEffect(imageCameraLauncher, imageGalleryLauncher, videoCameraLauncher, videoGalleryLauncher) {
            onDispose {
                // The identity check stops an older observer's disposal from clearing a launcher
                // that a newer observer has already stored.
                if (imageCameraLauncher != null && mediaImageCameraLauncher === imageCameraLauncher) mediaImageCameraLauncher = null
                if (imageGalleryLauncher != null && mediaImageGalleryLauncher === imageGalleryLauncher) mediaImageGalleryLauncher = null
                if (videoCameraLauncher != null && mediaVideoCameraLauncher === videoCameraLauncher) mediaVideoCameraLauncher = null
                if (videoGalleryLauncher != null && mediaVideoGalleryLauncher === videoGalleryLauncher) mediaVideoGalleryLauncher = null
            }
        }
    }


    /**
     * These fields are written during composition and hold the launchers of the last
     * MediaContractObserver that registered them, while it stays in composition. Calling trigger before that composition has run
     * launches nothing.
     */
    private var mediaImageCameraLauncher: ManagedActivityResultLauncher<Unit, MediaResult>? = null
    private var mediaImageGalleryLauncher: ManagedActivityResultLauncher<Unit, MediaResult>? = null
    private var mediaVideoCameraLauncher: ManagedActivityResultLauncher<Unit, MediaResult>? = null
    private var mediaVideoGalleryLauncher: ManagedActivityResultLauncher<Unit, MediaResult>? = null


    /**
     * Launches the stored launcher with no input. When the field is null, because no composed
     * observer registered that callback, the call does nothing and reports nothing.
     */
    fun trigger(mediaSource: MediaSource) {
        when (mediaSource) {
            MediaSource.MediaImageCamera -> {
                mediaImageCameraLauncher?.launch(Unit)
            }

            MediaSource.MediaImageGalley -> {
                mediaImageGalleryLauncher?.launch(Unit)
            }

            MediaSource.MediaVideoCamera -> {
                mediaVideoCameraLauncher?.launch(Unit)
            }

            MediaSource.MediaVideoGallery -> {
                mediaVideoGalleryLauncher?.launch(Unit)
            }
        }
    }

    companion object {
        /**
         * Created on first access. The observer and every trigger caller must use this same
         * object, or the launchers written during composition are not found.
         */
        val instance: MediaSelectionManager by lazy {
            MediaSelectionManager()
        }
    }
}
