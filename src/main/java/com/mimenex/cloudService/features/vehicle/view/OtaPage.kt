/*
 * Shows a remote upgrade screen for one engine code. The page reads three LiveData values from a
 * Hilt-provided OtaViewModel (dataInit, otaCurrentState and otaProgress) and draws a card whose
 * picture, text and buttons depend on the current OtaCurrentState. While dataInit is false, a
 * keyed effect shows a loading overlay and asks the view model to load details for the engine
 * code. Once dataInit is anything other than false, the overlay is cleared and the card is drawn.
 * The confirm and retry buttons start the upgrade through brushOtaManager, and otaProgress drives
 * a bar and a percentage label. Navigation goes through lambdas handed to setNavCallBack, and the
 * page passes its NavActions to setupNavActions on every composition before any button can set
 * such a lambda.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.RoundedShape
import com.mimenex.cloudService.features.vehicle.vm.OtaCurrentState
import com.mimenex.cloudService.features.vehicle.vm.OtaViewModel
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Route entry point. It passes only the controller and engine code, so OtaRealPage takes its model
 * from the hiltViewModel() default, which is scoped to the nearest ViewModelStoreOwner, such as
 * the current navigation back stack entry.
 */
@Composable
fun OtaPage(
    navController: NavHostController,
    engineCode: String
) {
    OtaRealPage(
        navController = navController,
        engineCode = engineCode
    )
}

/**
 * 远程升级页面
 * @param navController 页面跳转
 */
@Composable
fun OtaRealPage(
    navController: NavHostController,
    engineCode: String,
    model: OtaViewModel = hiltViewModel()
) {
    // The NavActions wrapper is remembered and keyed on navController, so recompositions reuse one
    // instance and a new one is built only when a different controller is passed in.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    // This runs on every recomposition, not once, so the view model is given the same remembered
    // NavActions again each time the page redraws.
    model.setupNavActions(navActions)
    val scope = rememberCoroutineScope()
    //viewModel
    val dataInit by model.dataInit.observeAsState()
    // Starts as true, so the card content stays hidden on the first frame until the effect below
    // has looked at dataInit. CustomLoading is handed this state object itself, not its value.
    val isLoading = remember { mutableStateOf(true) }
    val otaCurrentState by model.otaCurrentState.observeAsState()
    // The remembered permission state is shared by the handler in the failure branch and by the
    // phone button's click, which calls requestPermission on it.
    var callPhonePermissionState = rememberMultiplePermissionsHandlerState(
        Constant.NE_CALL_PHONE_PERMISSION
    )
    // The value is a nullable fraction. Each use below falls back to zero when it is null, both
    // for the bar and for the percentage text.
    val otaProgress by model.otaProgress.observeAsState()

    // Keyed on dataInit, so the block restarts whenever that value changes. Only an explicit false
    // starts a load. Both null (the LiveData has no value yet) and true clear the loading flag and
    // stop. For example, true hides the overlay at once, while false waits, shows the overlay and
    // fetches.
    LaunchedEffect(dataInit) {
        if (dataInit != false) {
            isLoading.value = false
            return@LaunchedEffect
        }
        // delay is cancellable, so if dataInit changes within these 180 ms, the effect is
        // restarted and this run ends before the fetch. Only the run for the newest key continues.
        delay(180)
        isLoading.value = true
        // The engine code is stored on the view model before the detail request is made. The same
        // code is also passed directly to getMsgDetailById.
        model.setEngineCode(engineCode)
        model.getMsgDetailById(engineCode)
    }

    // Drawn whenever isLoading is true. It reads the MutableState it is given, so changes made by
    // the effect reach it without passing a new value.
    CustomLoading(isLoading)

    // Box children are stacked in order, so the cropped background image lies under the Scaffold.
    // The Scaffold and toolbar both use transparent colours so the image shows through.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(
            painterResource(R.mipmap.ota_background),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        Scaffold(
            modifier = Modifier.imePadding(),
            topBar = {
                XFToolbar(
                    title = "远程升级",
                    showBack = true,
                    backgroundColor = Color.Transparent,
                    onBackClick = {
                        model.setNavCallBack {
                            // The back arrow does not pop the stack itself. It hands
                            // setNavCallBack a lambda that pops through it.controller, and when
                            // that lambda runs is up to the view model.
                            it.controller.popBackStack()
                        }
                    }
                )
            },
            containerColor = Color.Transparent,
        ) { padding ->
            Column(
                Modifier.height(750.getXfdp()).padding(padding), Arrangement.Top, Alignment.Start
            ) {
                // While loading, the column returns early and stays empty, but the background and
                // toolbar are still drawn.
                if (isLoading.value) {
                    return@Column
                }
                // The card's inner padding and clip come before its content. The 8-unit rounded
                // clip therefore cuts the gradient column to rounded corners.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 15.getXfdp(),
                            top = 10.getXfdp(),
                            end = 15.getXfdp(),
                            bottom = 10.getXfdp()
                        )
                        .clip(RoundedCornerShape(8.getXfdp())),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The gradient runs from the top-left corner to Offset.Infinite, which a
                    // linear gradient resolves to the far corner of the drawn area, giving a
                    // diagonal fade. The scroll comes last, so the card's own content can scroll
                    // when the state branch is taller than the card.
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(0xFFFFFFFF), Color(0xFFFFF5F5)
                                    ),
                                    start = Offset(0f, 0f),
                                    end = Offset.Infinite
                                )
                            )
                            .shadow(
                                (-13).getXfdp(),
                                MaterialTheme.shapes.large,
                                clip = false,
                                ambientColor = Color(0x33FB453F),
                                spotColor = Color(0x33FB453F)
                            )
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The picture is chosen per state. The no-new-version, has-new-version and
                        // upgrading states share one image, and failure and success each have
                        // their own.
                        Image(
                            painterResource(
                                id = when (otaCurrentState) {
                                    is OtaCurrentState.OTANoNewVersion -> R.drawable.ic_ota_image
                                    is OtaCurrentState.OTAHasNewVersion -> R.drawable.ic_ota_image
                                    is OtaCurrentState.OTAUpgrading -> R.drawable.ic_ota_image
                                    is OtaCurrentState.OTAUpgradeFail -> R.drawable.ic_ota_fail
                                    is OtaCurrentState.OTAUpgradeSuccess -> R.drawable.ic_ota_success
                                    else -> TODO()
                                }
                            ),
                            null,
                            Modifier
                                .run {
                                    // The result states (success and failure) indent the image to
                                    // 123 units, and every other state uses 47, matching the
                                    // different image sizes of those branches.
                                    this.padding(
                                        start = when (otaCurrentState) {
                                            is OtaCurrentState.OTAUpgradeSuccess -> 123.getXfdp()
                                            is OtaCurrentState.OTAUpgradeFail -> 123.getXfdp()
                                            else -> 47.getXfdp()
                                        }, top = 96.getXfdp()
                                    )
                                },
                            contentScale = ContentScale.FillBounds
                        )
                        // Unlike the image selection above, these branches compare otaCurrentState
                        // by equality with each OtaCurrentState value rather than by type checks.
                        when (otaCurrentState) {
                            // No update is available: a message and one grey outlined button,
                            // which hands setNavCallBack a pop-back lambda.
                            OtaCurrentState.OTANoNewVersion -> {
                                //无新版本
                                Column(
                                    Modifier.run {
                                        padding(start = 41.getXfdp(), top = 66.getXfdp())
                                    }, Arrangement.Top, Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = stringResource(id = R.string.cs_ota_noneed_upgrade_msg),
                                        modifier = Modifier.padding(end = 5.getXfdp()),
                                        color = Color(0xFF666666),
                                        fontSize = 14.getXfsp(),
                                        style = TextStyle(
                                            lineHeight = 22.getXfsp()
                                        )
                                    )
                                    BtnFunction(Modifier
                                        .width(140.getXfdp())
                                        .run { padding(top = 57.getXfdp()) },
                                        "返回",
                                        onButtonClick = {
                                            model.setNavCallBack {
                                                it.controller.popBackStack()
                                            }
                                        }
                                    )
                                }
                            }

                            // An update is available: the notice text includes the engine code,
                            // followed by a red confirm button and a grey button that leaves the
                            // page.
                            OtaCurrentState.OTAHasNewVersion -> {
                                Column(
                                    Modifier.run {
                                        padding(
                                            start = 26.getXfdp(), top = 66.getXfdp(), end = 14.getXfdp()
                                        )
                                    }, Arrangement.Top, Alignment.CenterHorizontally
                                ) {
                                    // The engine code fills the format argument of the string
                                    // resource, so the notice names the specific engine being
                                    // upgraded.
                                    Text(
                                        text = stringResource(id = R.string.cs_ota_upgrade_notice_msg, engineCode),
                                        color = Color(0xFF666666),
                                        fontSize = 14.getXfsp(),
                                        style = TextStyle(
                                            lineHeight = 22.getXfsp()
                                        )
                                    )
                                    //确认
                                    BtnFunction(Modifier
                                        .run { width(140.getXfdp()) }
                                        .run { padding(top = 25.getXfdp()) },
                                        "确认",
                                        onButtonClick = {
                                            scope.launch {
                                                // An empty lambda is set as the nav callback first,
                                                // and only then does brushOtaManager start the
                                                // upgrade for this engine code. Both run in the
                                                // remembered scope, which is cancelled when the page
                                                // leaves composition.
                                                model.setNavCallBack {}
                                                model.brushOtaManager(engineCode)
                                            }
                                        },
                                        Color(0xFFE50011),
                                        Color.White,
                                        Color(0xFFE50011)
                                    )
                                    //下次升级
                                    BtnFunction(Modifier
                                        .run { width(140.getXfdp()) }
                                        .run { padding(top = 17.getXfdp()) },
                                        "下次升级",
                                        onButtonClick = {
                                            model.setNavCallBack {
                                                // Choosing to upgrade later takes the same pop-back
                                                // route as the toolbar arrow.
                                                it.controller.popBackStack()
                                            }
                                        }
                                    )
                                }
                            }

                            // Upgrading: the bar, the percentage text and a message are shown
                            // together, and all of them update as otaProgress changes.
                            OtaCurrentState.OTAUpgrading -> {
                                //正在升级
                                Column(
                                    Modifier.run {
                                        padding(
                                            start = 26.getXfdp(), top = 66.getXfdp(), end = 14.getXfdp()
                                        )
                                    }, Arrangement.Top, Alignment.CenterHorizontally
                                ) {
                                    // A null progress is drawn as an empty bar. For example, 0.456
                                    // fills about 45.6 percent of the track.
                                    UpgradeProgressBar(otaProgress?:0f)

                                    Text(
                                        text = buildAnnotatedString {
                                            append("正在升级中...")
                                            // The fraction is scaled and truncated. For example,
                                            // 0.456 becomes 45.6, then "45". When otaProgress is
                                            // null, the safe calls yield null and 0 is shown,
                                            // matching the empty bar.
                                            append((otaProgress?.times(100)?.toInt() ?: 0).toString())
                                            // The literal percent sign follows the truncated whole
                                            // number, so 0.456 is shown as 45%.
                                            append("%")
                                        },
                                        modifier = Modifier.padding(top = 8.getXfdp()),
                                        color = Color(0xFF666666),
                                        fontSize = 14.getXfsp()
                                    )

                                    // The large top padding separates the engine-specific
                                    // upgrading message from the progress readout above it.
                                    Text(
                                        text = stringResource(id = R.string.cs_ota_upgrading_msg, engineCode),
                                        modifier = Modifier.padding(top = 70.getXfdp()),
                                        color = Color(0xFF666666),
                                        fontSize = 14.getXfsp(),
                                        style = TextStyle(
                                            lineHeight = 22.getXfsp()
                                        )
                                    )
                                }
                            }

                            // The permission handler is composed only in this failure branch, so
                            // the alert texts for the phone permission are tied to this state
                            // alone.
                            OtaCurrentState.OTAUpgradeFail -> {
                                MultiplePermissionsHandler(
                                    state = callPhonePermissionState,
                                    requestAlertText = stringResource(R.string.cs_call_phone_permissionAlert),
                                    neverAskAlertText = stringResource(R.string.cs_call_phone_permissionAlertNeverAsk),
                                )
                                // The failure layout uses a smaller top padding than the notice
                                // states, because a bold title sits above the message.
                                Column(
                                    Modifier.run {
                                        padding(
                                            start = 26.getXfdp(), top = 21.getXfdp(), end = 14.getXfdp()
                                        )
                                    }, Arrangement.Top, Alignment.CenterHorizontally
                                ) {
                                    // The title is a fixed string in code, while the message below
                                    // comes from a string resource formatted with the engine code.
                                    Text(
                                        text = "升级失败",
                                        color = Color(0xFF000000),
                                        fontSize = 16.getXfsp(),
                                        fontWeight = FontWeight.Bold
                                    )
                                    Text(
                                        text = stringResource(id = R.string.cs_ota_upgrade_fail_msg, engineCode),
                                        modifier = Modifier.padding(top = 49.getXfdp()),
                                        color = Color(0xFF666666),
                                        fontSize = 14.getXfsp(),
                                        style = TextStyle(
                                            lineHeight = 22.getXfsp()
                                        )
                                    )
                                    //升级
                                    BtnFunction(Modifier
                                        .run { width(140.getXfdp()) }
                                        .run { padding(top = 53.getXfdp()) },
                                        "升级",
                                        onButtonClick = {
                                            scope.launch {
                                                // Retrying takes the same steps as the first
                                                // confirm: an empty nav callback is set, then
                                                // brushOtaManager is called again with the same
                                                // engine code.
                                                model.setNavCallBack {}
                                                model.brushOtaManager(engineCode)
                                            }
                                        },
                                        Color(0xFFE50011),
                                        Color.White,
                                        Color(0xFFE50011)
                                    )
                                    //拨打电话
                                    BtnFunction(Modifier
                                        .run { width(140.getXfdp()) }
                                        .run { padding(top = 17.getXfdp()) },
                                        "拨打电话",
                                        onButtonClick = {
                                            callPhonePermissionState.requestPermission()
                                        }
                                    )
                                }
                            }

                            // Success mirrors the failure layout, but it has a single red confirm
                            // button that leaves the page.
                            OtaCurrentState.OTAUpgradeSuccess -> {
                                Column(
                                    Modifier.run {
                                        padding(start = 26.getXfdp(), top = 21.getXfdp(), end = 14.getXfdp())
                                    }, Arrangement.Top, Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = "升级成功",
                                        color = Color(0xFF000000),
                                        fontSize = 16.getXfsp(),
                                        fontWeight = FontWeight.Bold
                                    )
                                    Text(
                                        text = stringResource(id = R.string.cs_ota_upgrade_success_msg, engineCode),
                                        modifier = Modifier.padding(top = 49.getXfdp()),
                                        color = Color(0xFF666666),
                                        fontSize = 14.getXfsp(),
                                        style = TextStyle(
                                            lineHeight = 22.getXfsp()
                                        )
                                    )
                                    //确认
                                    BtnFunction(Modifier
                                        .run { width(140.getXfdp()) }
                                        .run { padding(top = 93.getXfdp()) },
                                        "确认",
                                        onButtonClick = {
                                            model.setNavCallBack {
                                                // Confirming success pops back through the same
                                                // setNavCallBack route as the other exit buttons.
                                                it.controller.popBackStack()
                                            }
                                        },
                                        Color(0xFFE50011),
                                        Color.White,
                                        Color(0xFFE50011)
                                    )
                                }
                            }

                            null -> TODO()
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}


/**
 * Draws a centred bar at 80 percent of the available width with rounded corners. The progress
 * lambda reads the parameter on each call, so each recomposition with a new fraction redraws the
 * fill. LinearProgressIndicator treats the value as 0 to 1.
 */
@Composable
fun UpgradeProgressBar(progress: Float) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(10.getXfdp())
                .clip(RoundedShape(cornerRadius = CornerRadius(20f, 20f))),
            color = Color(0xFFFB453F),
            trackColor = Color(0xFFEEEEEE)
        )
    }
}

/**
 * Shared rounded button. bkColor is used only for the border and containerColor for the fill. The
 * defaults give a grey outline on a transparent fill with black text, and passing the red, white
 * and red trio gives a filled red button with white text and a matching red border.
 */
@Composable
fun BtnFunction(
    modifier: Modifier,
    title: String,
    onButtonClick: () -> Unit,
    bkColor: Color = Color(0xFFCCCCCC),
    txColor: Color = Color.Black,
    containerColor: Color = Color.Transparent
) {
    // The Int overload of RoundedCornerShape takes a percentage of the shape's smaller side, so a
    // value this large gives fully rounded ends at any button height.
    val shape = RoundedCornerShape(60)
    // The border width goes through the same getXfdp scaling as the rest of the layout's sizes. It
    // is drawn in bkColor, which is why that parameter affects only the outline.
    val border = BorderStroke(1.getXfdp(), bkColor)
    // Color.Black is passed as the content colour, but the Text below sets txColor explicitly, so
    // the label shows txColor. The zero content padding keeps the label centred within the narrow
    // fixed width the callers give.
    Button(
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor,
            Color.Black
        ),
        border = border,
        onClick = { onButtonClick() },
        modifier = modifier,
        contentPadding = PaddingValues(0.getXfdp())
    ) {
        // The label size is fixed at 12 scaled units for every button, and only its colour varies
        // by caller.
        Text(
            title, color = txColor, fontSize = 12.getXfsp()
        )
    }
}
