/*
 * Keeps one shared instance whose launchers and camera permission are set while Register is
 * composed, so code outside composition can open the camera or gallery through takePhoto and
 * selectImage. Before Register runs, or after it leaves composition, the fields are null and both
 * calls do nothing.
 */
package com.mimenex.base.widget.takephoto

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Take a photo (camera, after the CAMERA permission) or pick one from the album. [Register] must be
 * composed first; its callbacks get the results (album first, camera second).
 */
@OptIn(ExperimentalPermissionsApi::class)
class TakePhotoSelectAlbum private constructor() {
    private var cameraLauncher: ManagedActivityResultLauncher<Unit, PictureResult>? = null
    private var galleryLauncher: ManagedActivityResultLauncher<Unit, PictureResult>? = null
    private var cameraPermission: PermissionState? = null

    @Composable
    fun Register(albumCallback: (PictureResult) -> Unit, photoCallback: (PictureResult) -> Unit) {
        // rememberUpdatedState lets launchers registered once call the newest callbacks passed on
        // recomposition.
        val album = rememberUpdatedState(albumCallback)
        val photo = rememberUpdatedState(photoCallback)
        galleryLauncher = rememberLauncherForActivityResult(SelectPicture()) { album.value(it) }
        cameraLauncher = rememberLauncherForActivityResult(TakePhoto.instance) { photo.value(it) }
        // If the user grants the permission, the camera opens at once and completes the request
        // that takePhoto started.
        cameraPermission = rememberPermissionState(Manifest.permission.CAMERA) { granted ->
            if (granted) cameraLauncher?.launch(Unit)
        }
        val registeredCamera = cameraLauncher
        DisposableEffect(Unit) {
            onDispose {
                // Clears the fields only if no later Register has replaced the launcher, so
                // leaving one screen doesn't disable another that is still composed.
                if (cameraLauncher === registeredCamera) {
                    cameraLauncher = null
                    galleryLauncher = null
                    cameraPermission = null
                }
            }
        }
    }

    fun takePhoto() {
        val permission = cameraPermission ?: return
        // If the permission is already granted, the camera launches directly; otherwise the app
        // asks, and the permission callback launches it.
        if (permission.status.isGranted) cameraLauncher?.launch(Unit) else permission.launchPermissionRequest()
    }

    fun selectImage() {
        galleryLauncher?.launch(Unit)
    }

    companion object {
        private val shared by lazy { TakePhotoSelectAlbum() }
        fun getInstance(): TakePhotoSelectAlbum = shared
    }
}
