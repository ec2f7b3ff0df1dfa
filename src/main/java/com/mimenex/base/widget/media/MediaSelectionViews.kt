/*
 * Gates a tap on some content behind the runtime permissions that an ISource supplies, and walks
 * the user through an explanation dialog, the system request and, after a denial, a dialog that
 * leads to app settings. MediaSourceContainer owns both dialog states and the permission state and
 * hands the states to MediaRationaleScreen. MediaRationaleScreen reports the user's button choice
 * back through a callback. The order is tap, explanation dialog, Agree, system request, then the
 * result handler, which either runs onGranted or shows the settings dialog.
 */
package com.mimenex.base.widget.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.maxkeppeker.sheets.core.models.base.Header
import com.maxkeppeker.sheets.core.models.base.SelectionButton
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.info.InfoDialog
import com.maxkeppeler.sheets.info.models.InfoBody
import com.maxkeppeler.sheets.info.models.InfoSelection
import com.mimenex.base.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The onGranted callback runs on one of two paths: straight from the tap when the source already
 * reports every permission granted, or later from the permission result once a request has
 * succeeded.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MediaSourceContainer(
    modifier: Modifier = Modifier,
    source: ISource,
    content: @Composable () -> Unit,
    onGranted: () -> Unit
) {
    // These flags only seed the initial visibility of the use-case states below, and
    // onCloseRequest resets them to false; afterwards the dialogs are opened and closed through
    // show() and hide().
    var showRequestExplainDialog by remember { mutableStateOf(false) }
    var showDeniedSettingsDialog by remember { mutableStateOf(false) }
    val requestExplainUseCaseState = rememberUseCaseState(
        visible = showRequestExplainDialog,
        onCloseRequest = { showRequestExplainDialog = false },
    )
    val deniedSettingsUseCaseState = rememberUseCaseState(
        visible = showDeniedSettingsDialog,
        onCloseRequest = { showDeniedSettingsDialog = false },
    )
    // The callback ignores the result map and asks the source again. If the source reports neither
    // full grant nor a need for settings, no dialog is shown, and the next tap starts the flow
    // over.
    val multiplePermissionState = rememberMultiplePermissionsState(permissions = source.permissions(), onPermissionsResult = { map ->
        if (source.getAllPermissionsGranted()) {
            onGranted()
        } else if (source.getShouldLaunchSettings()) {
            deniedSettingsUseCaseState.show()
        }
    })
    Box(
        modifier = modifier
            .wrapContentSize()
            .clickable {
                // Whether or not the source asks for a rationale, a tap without full grant shows
                // the explanation dialog after 200 ms. The system request starts only when the
                // user agrees in that dialog.
                if (source.getAllPermissionsGranted()) {
                    onGranted()
                } else if (source.getShouldShowRationale()) {
                    MainScope().launch { // show the explanation dialog after a short delay
                        delay(200)
                        requestExplainUseCaseState.show()
                    }
                } else {
                    MainScope().launch {
                        delay(200)
                        requestExplainUseCaseState.show()
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The dialogs are placed after the content in the same Box and stay hidden until their
        // state is shown.
        content()
        MediaRationaleScreen(
            source = source,
            requestExplainUseCaseState =  requestExplainUseCaseState,
            deniedSettingsUseCaseState =  deniedSettingsUseCaseState,
            onContinueCallback = {
                when (it) {
                    // The outcome of this request arrives in the onPermissionsResult handler
                    // passed to rememberMultiplePermissionsState.
                    DialogActionEnum.CONTINUE -> {
                        multiplePermissionState.launchMultiplePermissionRequest()
                    }

                    DialogActionEnum.SETTINGS -> {
                        // Opens this app's details page in system settings. No result is observed
                        // here, so a later tap checks the grant state from the source again.
                        ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()))
                    }

                    else -> {}
                }
            },
        )
    }
}

/**
 * Both dialogs ignore back presses and taps outside, so only their buttons close them. Each button
 * hides its own dialog before any callback runs.
 */
@Composable
fun MediaRationaleScreen(
    source: ISource,
    requestExplainUseCaseState: UseCaseState,
    deniedSettingsUseCaseState: UseCaseState,
    onContinueCallback: ((DialogActionEnum) -> Unit)
) {
    // Cancel only hides this dialog and sends no action. Agree hides it and sends CONTINUE.
    InfoDialog(
        state = requestExplainUseCaseState,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        header = Header.Custom { Image(modifier = Modifier.wrapContentSize(), painter = painterResource(id = source.getTitleRes()), contentDescription = "icon") },
        body = InfoBody.Default(source.requestExplainMessage()),
        selection = InfoSelection(
            positiveButton = SelectionButton(stringResource(id = R.string.agree)),
            negativeButton = SelectionButton(stringResource(id = R.string.cancel)),
            onNegativeClick = {
                requestExplainUseCaseState.hide()
            },
            onPositiveClick = {
                requestExplainUseCaseState.hide()
                onContinueCallback(DialogActionEnum.CONTINUE)
            },
        ),
    )
    // Opened by the permission result handler when the source asks for settings. The settings
    // button sends SETTINGS.
    InfoDialog(
        state = deniedSettingsUseCaseState,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        header = Header.Custom { Image(modifier = Modifier.wrapContentSize(), painter = painterResource(id = source.getTitleRes()), contentDescription = "icon") },
        body = InfoBody.Default(source.deniedSettingsMessage()),
        selection = InfoSelection(
            positiveButton = SelectionButton(stringResource(id = R.string.goSetting)),
            negativeButton = SelectionButton(stringResource(id = R.string.cancel)),
            onNegativeClick = {
                deniedSettingsUseCaseState.hide()
            },
            onPositiveClick = {
                deniedSettingsUseCaseState.hide()
                onContinueCallback(DialogActionEnum.SETTINGS)
            },
        ),
    )
}
