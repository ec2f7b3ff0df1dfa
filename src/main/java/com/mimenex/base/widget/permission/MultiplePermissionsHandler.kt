/*
 * Runs a permission request flow in Compose for a list of runtime permissions.
 * rememberMultiplePermissionsHandlerState builds a state object bound to the hosting Activity.
 * MultiplePermissionsHandler installs a callback on that state, so a call to requestPermission
 * runs onGranted at once when every permission is already granted, or otherwise opens an
 * explanation dialog after a short delay. Agreeing in that dialog launches the system request
 * through Accompanist. The result handler checks the state again and either runs onGranted or,
 * when some permission can no longer be asked, opens a second dialog that leads to the app's
 * settings page.
 */
package com.mimenex.base.widget.permission

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.maxkeppeker.sheets.core.models.base.Header
import com.maxkeppeker.sheets.core.models.base.SelectionButton
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.info.InfoDialog
import com.maxkeppeler.sheets.info.models.InfoBody
import com.maxkeppeler.sheets.info.models.InfoSelection
import com.mimenex.base.R
import com.mimenex.base.ex.findActivityExactly
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MultiplePermissionsHandler(
    state: MultiplePermissionsHandlerState,
    requestAlertText: String = "",
    neverAskAlertText: String = "",
    onGranted: (() -> Unit)? = null
) {
    val context = LocalContext.current
    var permissionAlertDialogShow by remember { mutableStateOf(false) }
    var permissionAlertNeverAskDialogShow by remember { mutableStateOf(false) }
    val permissionAlertDialogState = rememberUseCaseState(visible = permissionAlertDialogShow,
        onCloseRequest = { permissionAlertDialogShow = false })
    val permissionAlertNeverAskDialogState = rememberUseCaseState(
        visible = permissionAlertNeverAskDialogShow,
        onCloseRequest = { permissionAlertNeverAskDialogShow = false })
    // The callback is assigned again on every recomposition, so it always captures the latest
    // onGranted and dialog states. Until this composable has run once, the callback is null and
    // requestPermission does nothing.
    state.callback = {
        if (state.allGranted) {
            onGranted?.invoke()
        } else if (state.shouldShowRationale) {
            // The dialog is shown from a new main-thread coroutine after a 200 ms delay, not
            // directly inside the callback.
            MainScope().launch {
                delay(200)
                permissionAlertDialogState.show()
            }
        } else {
            MainScope().launch {
                delay(200)
                permissionAlertDialogState.show()
            }
        }
    }
    // Runs after the system permission dialog returns. It reads the state's own checks, not the
    // result map, and does nothing when permissions stay denied but can still be asked.
    val permissionState = rememberMultiplePermissionsState(state.permissions) {
        if (state.allGranted) {
            onGranted?.invoke()
        } else if (state.haveNeverAsk) {
            permissionAlertNeverAskDialogState.show()
        }

    }
    // The request dialog cannot be closed by back press or outside tap, so the user must choose
    // cancel or agree. Agree hides the dialog before starting the system request.
    InfoDialog(
        state = permissionAlertDialogState,
        header = Header.Custom {
            Text(text = "权限管理提示")
        },
        body = InfoBody.Default(requestAlertText),
        selection = InfoSelection(
            negativeButton = SelectionButton(text = stringResource(R.string.cancel)),
            onNegativeClick = {
                permissionAlertDialogState.hide()
            }, positiveButton = SelectionButton(text = stringResource(R.string.agree)), onPositiveClick = {
                permissionAlertDialogState.hide()
                permissionState.launchMultiplePermissionRequest()
            }, ),
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )

    // The positive button opens this app's details page in system settings, where permissions can
    // be granted by hand. Nothing checks them again on return.
    InfoDialog(
        state = permissionAlertNeverAskDialogState,
        header = Header.Custom {
            Text(text = "权限管理")
        },
        body = InfoBody.Default(neverAskAlertText),
        selection = InfoSelection(
            onNegativeClick = { permissionAlertNeverAskDialogState.hide() },
            negativeButton = SelectionButton(text = stringResource(R.string.cancel)),
            positiveButton = SelectionButton(text = stringResource(R.string.goSetting)),
            onPositiveClick = {
                permissionAlertNeverAskDialogState.hide()
                context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()))
            },

            ),
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

@Composable
fun rememberMultiplePermissionsHandlerState(permissions: List<String>): MultiplePermissionsHandlerState {
    val context = LocalContext.current
    // The Activity is taken from the composition's context because the permission checks in the
    // state need an Activity.
    val activity = context.findActivityExactly()
    // remember has no keys, so the state keeps the first Activity and permission list even if
    // later calls pass a different list.
    return remember {
        MultiplePermissionsHandlerState(activity, permissions)
    }
}
