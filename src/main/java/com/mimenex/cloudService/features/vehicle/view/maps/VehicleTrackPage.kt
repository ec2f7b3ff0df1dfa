/*
 * Renders a vehicle's driving-track screen: a header with the chosen date range and a calendar
 * button, then either an empty placeholder or a scrollable list of trip cards.
 * VehicleTrackRealPage reads dataInit, startDate, endDate and vehicleTrackList from
 * VehicleTrackViewModel, and starts loading through LoadVehicleTrack whenever dataInit becomes
 * false. A local isLoading flag drives CustomLoading. A local expanded flag is shared by the
 * calendar IconButton and CustomDateRangePicker, so the button toggles the picker's visibility.
 * Each trip card comes from DrivingTrajectoryItem, which draws its start-to-end connector with
 * CircleDot and VerticalLine.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.features.vehicle.vm.VehicleTrackViewModel
import com.mimenex.cloudService.model.response.VehicleTrackInfo
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun VehicleTrackPage(navController: NavHostController, engineCode: String){
    // Forwards unchanged, so the view model falls back to the hiltViewModel default of
    // VehicleTrackRealPage.
    VehicleTrackRealPage(navController, engineCode)
}

/**
 * API 26 is required because trip timestamps are formatted with java.time classes.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun VehicleTrackRealPage(
    navController: NavHostController,
    engineCode: String,
    model: VehicleTrackViewModel = hiltViewModel()
){
    val actions = remember(navController){ NavActions(navController) }
    // Called on every recomposition, but actions is remembered per navController, so the same
    // NavActions instance is passed until the controller changes.
    model.setupNavActions(actions)
    val coroutineScope = rememberCoroutineScope()
    // dataInit is a nullable Boolean taken from LiveData, so three cases matter below: null, false
    // and true.
    val dataInit by model.dataInit.observeAsState()
    // Starts true so the spinner shows on the first frame, before the effect has had a chance to
    // run.
    val isLoading = remember { mutableStateOf(true) }
    val expanded = remember { mutableStateOf(false) }
    val startDate = model.startDate
    val endDate = model.endDate
    // Emits an empty list until the first value arrives, so an empty list alone does not mean
    // there are no tracks.
    val vehicleTrackList: List<VehicleTrackInfo> by model.vehicleTrackList.collectAsState(emptyList())

    // Restarts each time dataInit changes. False waits 180 ms, shows the spinner and starts a
    // load. True or null hides the spinner, so a null initial value never triggers a load.
    LaunchedEffect(dataInit) {
        if (dataInit == false){
            delay(180)
            isLoading.value= true
            // Launched in the composition's scope rather than the effect's own scope, so a later
            // dataInit change that restarts this effect does not cancel the running load.
            coroutineScope.launch {
                LoadVehicleTrack(model, engineCode)()
            }
        } else {
            isLoading.value = false
        }
    }

    // 弹出加载图标
    CustomLoading(isLoading)

    // imePadding keeps the content above the soft keyboard.
    Scaffold(
        topBar = {
            XFToolbar(
                title = "行驶轨迹",
                backgroundColor = Color.Transparent,
                onBackClick = NavigateUpAction(model)
            )
        },
        modifier = Modifier.imePadding(),
    ) {
        // The gradient is applied before padding(it), so it also fills the area behind the
        // transparent toolbar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFF4E0DF),
                            Color(0xFFFFFFFF)
                        ),
                    )
                )
                .padding(it)){
            // Padding comes before clip and background, so the rounded red gradient fills only the
            // inset area inside the 20dp side margins of the 60dp row.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.xfdp)
                    .padding(20.xfdp, 5.xfdp, 20.xfdp, 0.dp)
                    .clip(RoundedCornerShape(8.xfdp))
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFFFF0000),
                                Color(0xFFEB6317).copy(alpha = 0.6F),
                            ),
                            start = Offset.Zero,
                        ),
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ){
                Text(
                    text = "行驶日期",
                    modifier = Modifier.padding(start = 15.xfdp, end = 0.dp, top = 15.xfdp, bottom = 15.xfdp),
                    color = Color.White,
                    fontSize = 14.xfsp
                )
                // Joins the two dates with 至. weight(1f) lets this text take the leftover width
                // and right-align, which pushes the calendar button to the row's end.
                Text(
                    text = buildAnnotatedString {
                        append(startDate)
                        append("至")
                        append(endDate)
                    },
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, top = 15.xfdp, bottom = 15.xfdp)
                        .weight(1f),
                    color = Color.White,
                    fontSize = 14.xfsp,
                    textAlign = TextAlign.End
                )
                IconButton(
                    onClick = ToggleExpandedAction(expanded),
                    modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 15.xfdp, bottom = 15.xfdp),
                ) {
                    Icon(
                        painter = painterResource(id = R.mipmap.icon_calendar),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }

            // The placeholder appears only after loading has finished (dataInit true) with no
            // tracks. While dataInit is false or null, the list branch runs and draws nothing for
            // an empty list.
            if (vehicleTrackList.isEmpty() && dataInit == true){
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 20.xfdp, end = 20.xfdp, top = 15.xfdp, bottom = 20.xfdp)
                        .clip(shape = RoundedCornerShape(8.xfdp))
                ) {
                    EmptyPage()
                }
            } else {
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.xfdp, 15.xfdp, 20.xfdp,0.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(10.xfdp)
                ){
                    // Flattens every detail entry of every VehicleTrackInfo into its own card.
                    // Epoch seconds are shown in the device time zone, and a null time falls back
                    // to 0. For example, an end_time of 3600 in a UTC zone prints the epoch day at
                    // 01:00:00.
                    vehicleTrackList.forEach { track ->
                        track.detail.forEach {
                            // Mileage is shown via toString, and a null departure or destination
                            // is shown as "--".
                            DrivingTrajectoryItem(it.mileage.toString(),
                                LocalDateTime.ofInstant(Instant.ofEpochSecond(it.start_time?: 0), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(
                                    "yyyy-MM-dd HH:mm:ss")),
                                LocalDateTime.ofInstant(Instant.ofEpochSecond(it.end_time?: 0), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(
                                    "yyyy-MM-dd HH:mm:ss")),
                                it.departure?: "--", it.destination?: "--", onClick = OpenTrackDetailAction(it, model))
                        }
                    }
                }
            }
        }

        // Which dates can be chosen is decided by PastSelectableDates. The state is remembered, so
        // a selection survives recomposition.
        val dateRangePickerState = rememberDateRangePickerState(
            selectableDates = PastSelectableDates(),
        )

        // Visibility is bound to the same expanded state that the calendar button toggles. The
        // callback receives the model, the composition scope and engineCode, so a new range can be
        // applied with the same context used for the initial load.
        CustomDateRangePicker(
            isShow = expanded,
            dateRangePickerState = dateRangePickerState,
            callBack = TrackDateRangeChangeAction(model = model, scope = coroutineScope, engineCode = engineCode)
        )
    }
}

/**
 * Rounding comes from the theme's small shape, not from a circle shape. With the default Material
 * 3 small shape of 8dp corners, a 7dp box draws as a circle because the corners clamp to half its
 * size.
 */
@Composable
fun CircleDot(diameter: Dp, color: Color = Color.Red) {
    Box(
        modifier = Modifier
            .size(diameter)
            .clip(MaterialTheme.shapes.small)
            .background(color)
    )
}

/**
 * offset shifts only the drawing, by half the width, without changing the measured size. A 1dp
 * line therefore moves 0.5dp to the right inside its column.
 */
@Composable
fun VerticalLine(width: Dp, height: Dp, color: Color) {
    Box(
        modifier = Modifier
            .size(width, height)
            .offset(x = (width / 2))
            .background(color)
    )
}

/**
 * Builds one white rounded trip card. The top row shows an icon and the mileage as
 * "行驶里程：<mileage>km". Below it, a dot-line-dot connector sits beside the departure and start-time
 * block and the destination and end-time block.
 */
@Composable
fun DrivingTrajectoryItem(mileage: String, start_time: String, end_time: String, departure: String,
                          destination: String, onClick: () -> Unit){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.xfdp))
            .background(Color.White)
            .debouncedClickable { onClick() }
        ){
        Row (
            modifier = Modifier
                .padding(11.xfdp),
            verticalAlignment = Alignment.Top
        ){
            Image(painter = painterResource(id = R.mipmap.icon_driving_trajectory), contentDescription = "")
            Text(
                text= buildAnnotatedString {
                    append("行驶里程：")
                    append(mileage)
                    append("km")
                },
                modifier = Modifier.padding(start = 11.xfdp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                color = Color(0xFF333333),
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.xfsp,
            )
        }
        Row (
            modifier = Modifier
                .padding(start = 18.xfdp, end = 0.dp, top = 0.dp, bottom = 11.xfdp),
            verticalAlignment = Alignment.Top
        ){
            // The 7dp top padding lowers the green dot toward the departure text. The 45dp grey
            // line then spans the start block and the spacer, ending at the orange dot beside the
            // destination.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 7.xfdp, bottom = 0.dp),
            ) {
                CircleDot(7.xfdp, Color(0xFF70B639))
                VerticalLine(1.xfdp, 45.xfdp, Color(0xFFCCCCCC))
                CircleDot(7.xfdp, Color(0xFFEFA73C))
            }
            Column (
            modifier = Modifier.padding(start = 11.xfdp, end = 0.dp, top = 0.dp, bottom = 0.dp)
        ){
                Text(text = departure, fontSize = 14.xfsp)
                Text(text = start_time, color = Color(0xFF666666), fontSize = 12.xfsp)
                // Separates the start and end blocks so that the destination lines up roughly with
                // the lower dot of the connector.
                Spacer(modifier = Modifier.height(20.xfdp))
                Text(text = destination)
                Text(text = end_time, color = Color(0xFF666666), fontSize = 12.xfsp)
            }
        }
    }

}
