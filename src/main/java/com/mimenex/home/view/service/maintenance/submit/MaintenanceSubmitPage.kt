/*
 * Builds the maintenance-request screen and links it to a Hilt view model that holds the form
 * state. Results from other screens come back as JSON strings and are parsed into fault-cause and
 * station objects for the view model. The screen also asks for fine-location permission and passes
 * the prepared parameters to the view model once. It shows HUD messages as the view model's
 * message state changes, and it navigates to the submitted page once a work number appears. The
 * layout is a scrolling column of cards above a fixed submit button.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R
import com.mimenex.home.model.response.ServiceStationInfo
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.scanner.HudMessageState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.collections.mapOf
import kotlin.to

@Composable
fun MaintenanceSubmitPage(
    navController: NavHostController,
    prepareParams: MaintenancePrepareParams
) {
    // hiltViewModel ties the instance to the current navigation destination, so its state,
    // including dataInit, survives recomposition.
    val model = hiltViewModel<MaintenanceSubmitViewModel>()
    // Keyed on navController, so a new NavActions is built only when the controller changes.
    val navActions = remember(navController) {
        NavActions(navController)
    }

    // This runs on every recomposition and passes the same remembered NavActions each time.
    model.setupNavActions(navActions)

    // An empty string is ignored. Any other value is parsed with Gson as a FaultCauseDataDict and
    // forwarded to the view model.
    model.GetOnResult<String>("fault_cause_key") {
        if (it.isNotEmpty()) {
            model.onFaultCauseChanged(GsonUtils.fromJson(it, FaultCauseDataDict::class.java))
        }
    }
    // Works the same way as the fault-cause result, except the JSON is parsed into a
    // ServiceStationInfo.
    model.GetOnResult<String>("extraChoseStation") {
        if (it.isNotEmpty()) {
            model.onStationChooseResult(GsonUtils.fromJson(it, ServiceStationInfo::class.java))
        }
    }

    val view = LocalView.current
    val coroutineScope = rememberCoroutineScope()

    // 定位权限获取后才显示服务站卡片
    var locationState by remember { mutableStateOf(false) }
    // The state object is remembered across recompositions, and the LaunchedEffect below uses it
    // to start the request.
    val locationGettingState = rememberMultiplePermissionsHandlerState(Constant.NE_FINE_LOCATION_PERMISSION)

    // When the handler invokes the trailing lambda, it shows the station card and starts the view
    // model's location lookup.
    MultiplePermissionsHandler(
        locationGettingState,
        stringResource(R.string.fine_location_permissionAlert),
        stringResource(R.string.fine_location_permissionAlertNeverAsk)
    ) {
        locationState = true
        model.onStartLocation()
    }

    // Keyed on Unit, so the permission request starts once when the screen enters composition.
    LaunchedEffect(Unit) {
        locationGettingState.requestPermission()
    }

    // Hand the prepared params to the VM once, after a short delay.
    LaunchedEffect(model.dataInit) {
        if (!model.dataInit) {
            delay(180)
            model.setPrepareParams(prepareParams)
            model.dataInit = true
        }
    }

    val uiState = model.uiState

    // Once a work number is returned, navigate to the submitted page after a short delay.
    LaunchedEffect(uiState.workNumber) {
        // A null work number does nothing. A non-null one navigates after 1000 ms, for example
        // workNumber "A1" builds the route with workNumber=A1.
        val workNumber = uiState.workNumber
        if (workNumber != null) {
            // The navigation is launched in the remembered scope, not the effect's own scope. A
            // change of key does not cancel the pending navigation; only leaving composition does.
            coroutineScope.launch {
                delay(1000)
                model.navigateTo(
                    DestHome.MaintenanceSubmittedNavPage.route.createRoute(mapOf("workNumber" to workNumber)),
                    true
                )
            }
        }
    }

    // This holds the snackbar returned for the loading state so a later state can dismiss it.
    var showProgressBar by remember {
        mutableStateOf<CustomSnackbar?>(null)
    }
    // When the lifecycle reaches destroy, the shared message state is reset to Free.
    DisposableLifecycleCallbacks(onDestroy = { model.messageState = HudMessageState.Free })
    // This reruns on each new messageState value. Loading, Error, Success and Warning each show
    // their HUD message. Any other state, such as Free, only dismisses the stored progress
    // snackbar, and only if it exists and is showing.
    LaunchedEffect(key1 = model.messageState) {
        if (model.messageState == HudMessageState.Loading) {
            showProgressBar =
                HudHelper.showInProcessMessage(view, "请求中...")
        } else if (model.messageState is HudMessageState.Error) {
            HudHelper.showErrorMessage(
                view,
                (model.messageState as HudMessageState.Error).message
            )
        } else if (model.messageState is HudMessageState.Success) {
            HudHelper.showSuccessMessage(
                view,
                (model.messageState as HudMessageState.Success).message
            )
        } else if (model.messageState is HudMessageState.Warning) {
            HudHelper.showWarningMessage(
                view,
                (model.messageState as HudMessageState.Warning).message
            )
        } else {
            if (showProgressBar != null && showProgressBar!!.isShown) {
                showProgressBar!!.dismiss()
            }
        }
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = if (uiState.inStationMode) "到店维修" else "预约维修",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = { model.navigateUp() },
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .background(Color(0xFFF4F5F7))
        ) {
            // weight(1f) gives this column the height left over, so the submit button below stays
            // pinned while the cards scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.xfdp, vertical = 10.xfdp)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(text = "维保类型", fontSize = 14.xfsp, style = XFTheme.typography.body)
                Spacer(modifier = Modifier.height(5.xfdp))
                // Each mode item becomes a TabItem that is marked selected when it equals the
                // current uiState.mode.
                val selected = uiState.mode
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.xfdp))
                        .background(Color.White, RoundedCornerShape(6.xfdp))
                        .padding(horizontal = 16.xfdp, vertical = 12.xfdp),
                ) {
                    MaintenanceModeSelector(
                        model,
                        uiState.modeItems.map {
                            TabItem(it.name, it == selected, it)
                        }
                    )
                }

                // locationState only becomes true in the permission callback, so the station card
                // stays hidden until then.
                if (locationState) {
                    MaintenanceStationCard(model)
                }

                MaintenanceFaultCard(model)
                MaintenanceContactCard(model)
            }

            SubmitButton(model)
        }
    }
}

/**
 * The bottom bar is white and full width, with one red confirm button.
 */
@Composable
private fun SubmitButton(model: MaintenanceSubmitViewModel) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.xfdp, vertical = 16.xfdp)
    ) {
        // Clicks only call onSubmitMaintenanceClicked. No enabled flag is passed, so the disabled
        // colours apply only if Button's default changes.
        Button(
            onClick = { model.onSubmitMaintenanceClicked() },
            modifier = Modifier
                .fillMaxWidth()
                .height(42.xfdp),
            colors = ButtonColors(
                containerColor = Color(0xFFE50011),
                contentColor = Color.White,
                disabledContainerColor = Color(0xFFFB453F),
                disabledContentColor = Color(0xFFFFFFFF).copy(alpha = 1f)
            )
        ) {
            Text(
                text = "确定",
                fontSize = 15.xfsp,
                style = XFTheme.typography.body,
            )
        }
    }
}
