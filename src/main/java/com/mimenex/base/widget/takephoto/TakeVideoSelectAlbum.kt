/*
 * Lets a Compose screen record a video or pick one from the gallery, with runtime permission
 * checks before either one opens. A single shared instance holds two activity-result launchers
 * that Register sets. openCamera and openGallery only emit true into a replaying shared flow.
 * Collectors started in Register read that flow, check the permissions, and then launch, show a
 * rationale or ask for the permissions. Because the flow replays its last value, a request made
 * before Register starts collecting is still handled once collection begins.
 */
package com.mimenex.base.widget.takephoto

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
class TakeVideoSelectAlbum {

    /**
     * Emissions are launched here so the non-suspending setters can emit, and the SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The nested object is initialised on first access to instance, so every caller shares one
     * TakeVideoSelectAlbum.
     */
    private object Helper {
        val obj = TakeVideoSelectAlbum()
    }

    companion object {
        val instance: TakeVideoSelectAlbum
            get() = Helper.obj
    }

    /**
     * Each Register call sets these, and disposal clears them only while they still hold that
     * call's launcher; every launch uses ?. and is skipped while a field is null.
     */
    private var cameraLauncher: ManagedActivityResultLauncher<Unit, VideoResult>? = null
    private var galleryLauncher: ManagedActivityResultLauncher<Unit, VideoResult>? = null

    /**
     * With replay 1 and DROP_OLDEST only the latest value is kept and emit never suspends: true
     * asks to open, false marks the request done, and null marks it pending while a system dialog
     * is shown.
     */
    private val checkCameraPermission = MutableSharedFlow<Boolean?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The emit runs in a separate coroutine, so collectors see the new value after this call
     * returns, not during it.
     */
    private fun setCheckCameraPermissionState(value: Boolean?) {
        coroutineScope.launch {
            checkCameraPermission.emit(value)
        }
    }

    private val checkGalleryImagePermission = MutableSharedFlow<Boolean?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun setCheckGalleryPermissionState(value: Boolean?) {
        coroutineScope.launch {
            checkGalleryImagePermission.emit(value)
        }
    }

    // permissionRationale is called with true for the gallery permission and false for the camera permissions
    @Composable
    fun Register(
        galleryCallback: (VideoResult) -> Unit,
        cameraCallback: (VideoResult) -> Unit,
        permissionRationale: ((Boolean) -> Unit)? = null
    ) {
        // The result callbacks are registered once, so reading through the updated state makes
        // them call the lambdas from the latest recomposition.
        val rememberCameraCallback = rememberUpdatedState(cameraCallback)
        val rememberGalleryCallback = rememberUpdatedState(galleryCallback)
        galleryLauncher = rememberLauncherForActivityResult(
            contract = SelectVideoResultContract(),
            onResult = { rememberGalleryCallback.value(it) }
        )
        cameraLauncher = rememberLauncherForActivityResult(
            contract = TakeVideo.instance,
            onResult = { rememberCameraCallback.value(it) }
        )
        // These are captured so that a Register composed later, which has already replaced the
        // fields, does not lose its launchers when this one is disposed.
        val registeredGallery = galleryLauncher
        val registeredCamera = cameraLauncher
        DisposableEffect(Unit) {
            onDispose {
                if (galleryLauncher === registeredGallery) galleryLauncher = null
                if (cameraLauncher === registeredCamera) cameraLauncher = null
            }
        }

        // On Android 13 (TIRAMISU) and later, video access uses the granular READ_MEDIA_VIDEO
        // permission instead of READ_EXTERNAL_STORAGE.
        val storagePermission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        // These flags outlive configuration changes, so a request still pending while the system
        // dialog is open can be completed by the grant effects below.
        var permissionCameraState by rememberSaveable { mutableStateOf(false) }
        var permissionGalleryState by rememberSaveable { mutableStateOf(false) }

        // The camera path asks for camera and storage permissions together, so the camera opens
        // only when both are granted.
        val list: ArrayList<String> = arrayListOf()
        list.add(Manifest.permission.CAMERA)
        list.add(storagePermission)

        val storagePermissionState = rememberPermissionState(storagePermission)
        val cameraMultiplePermissionState = rememberMultiplePermissionsState(permissions = list)
        LaunchedEffect(Unit) {
            // The flow replays its last value, so each branch that finishes the request emits false
            // first; otherwise a restarted collector would see the old true and open the camera
            // again.
            checkCameraPermission.collectLatest {
                // A null value leaves the flag as it was, so it stays true during a pending
                // request.
                if (it != null) permissionCameraState = it
                if (it == true) {
                    if (cameraMultiplePermissionState.allPermissionsGranted) {
                        setCheckCameraPermissionState(false)
                        cameraLauncher?.launch(Unit)
                    } else {
                        if (cameraMultiplePermissionState.shouldShowRationale) {
                            setCheckCameraPermissionState(false)
                            permissionRationale?.invoke(false)
                        } else {
                            // The flow is cleared to null, which leaves permissionCameraState true
                            // while the system dialog is shown, so the grant effect below can open
                            // the camera once every permission is granted.
                            setCheckCameraPermissionState(null)
                            cameraMultiplePermissionState.launchMultiplePermissionRequest()
                        }
                    }
                }
            }
        }

        // This mirrors the camera collector, but it checks the single storage permission and calls
        // the rationale callback with true.
        LaunchedEffect(Unit) {
            checkGalleryImagePermission.collectLatest {
                if (it != null) permissionGalleryState = it
                if (it == true) {
                    if (storagePermissionState.status.isGranted) {
                        setCheckGalleryPermissionState(false)
                        galleryLauncher?.launch(Unit)
                    } else {
                        if (storagePermissionState.status.shouldShowRationale) {
                            setCheckGalleryPermissionState(false)
                            permissionRationale?.invoke(true)
                        } else {
                            setCheckGalleryPermissionState(null)
                            storagePermissionState.launchPermissionRequest()
                        }
                    }
                }
            }
        }

        // This effect restarts whenever the grant status changes, so after the dialog grants
        // access a still-true flag opens the camera once, and the emitted false stops a second
        // launch.
        LaunchedEffect(cameraMultiplePermissionState.allPermissionsGranted) {
            if (cameraMultiplePermissionState.allPermissionsGranted) {
                if (permissionCameraState) {
                    setCheckCameraPermissionState(false)
                    cameraLauncher?.launch(Unit)
                }
            }
        }
        // This is the gallery counterpart of the camera grant effect, keyed on the storage
        // permission status.
        LaunchedEffect(storagePermissionState.status.isGranted) {
            if (storagePermissionState.status.isGranted) {
                if (permissionGalleryState) {
                    setCheckGalleryPermissionState(false)
                    galleryLauncher?.launch(Unit)
                }
            }
        }
    }

    /**
     * This does nothing visible unless a Register composition is collecting the flow, or starts
     * collecting later and receives the replayed true.
     */
    fun openGallery() {
        setCheckGalleryPermissionState(true)
    }

    fun openCamera() {
        setCheckCameraPermissionState(true)
    }
}
