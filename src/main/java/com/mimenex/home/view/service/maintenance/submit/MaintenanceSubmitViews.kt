/*
 * Compose building blocks for a maintenance-request submit screen: a contact card, a fault card
 * with a photo grid, a station card and a mode selector. Each card reads its values from
 * viewModel.uiState or viewModel.selectedImages and reports edits back through the view model's
 * callbacks, such as onContactNameChanged or onImageSelected. Page changes also go through
 * viewModel.navigateTo. The only local state is a remembered flag per card that controls whether a
 * dialog or bottom sheet is showing. Most rows share one layout: a 45-high ConstraintLayout with a
 * 100-wide label on the left, content filling the rest, and an optional 1-high divider along the
 * bottom.
 */
package com.mimenex.home.view.service.maintenance.submit

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.FormsInput
import com.mimenex.base.widget.compose.GridImageGallery
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.compose.TextPreprocessor
import com.mimenex.base.widget.compose.TextPreprocessorImpl
import com.mimenex.base.widget.enums.DateTimeDialogTypeEnum
import com.mimenex.base.widget.media.MediaSelectionBottomSheet
import com.mimenex.base.widget.wheelpicker.WheelDateTimeDialog
import com.mimenex.home.R
import com.mimenex.home.navigation.DestHome

/**
 * Supplies the hint slot for InStoreArgumentInput rows. It uses the same gray that
 * MaintenanceArgumentSelectableSection shows for an empty message, so input and selection
 * placeholders look alike.
 */
@Composable
fun ArgumentInputHint(
    text: String = "请输入"
) {
    Text(
        text = text,
        fontSize = 14.xfsp,
        color = Color(0xFFCCCCCC)
    )
}

/**
 * Shows the name and phone inputs, plus an arrival-time row that is omitted in station mode. The
 * time row opens a date-time dialog whose result is sent to viewModel.onDateTimeChanged.
 */
@Composable
fun MaintenanceContactCard(viewModel: MaintenanceSubmitViewModel) {
    // The flag lives in remember, so it survives recomposition but is not saved across
    // configuration changes; a rotation while the dialog is open closes it.
    var showDateTimeDialog by remember { mutableStateOf(false) }
    val uiState = viewModel.uiState
    if (showDateTimeDialog) {
        // Both exits reset the flag. The positive path first forwards only dateTime and ignores
        // startDate and endDate, which this DATE_TIME picker is not used for here.
        WheelDateTimeDialog(
            title = "时间选择",
            type = DateTimeDialogTypeEnum.DATE_TIME,
            onCloseRequest = { showDateTimeDialog = false },
            onPositiveClick = { startDate, endDate, dateTime ->
                viewModel.onDateTimeChanged(dateTime)
                showDateTimeDialog = false
            }
        )
    }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.xfdp)) {
        Text(text = "报修人信息", fontSize = 14.xfsp, style = XFTheme.typography.body, color = Color.Black)
        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 5.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .background(color = Color.White, RoundedCornerShape(6.xfdp))
        ) {
            // The name field starts from initial = null rather than from uiState, so it is not
            // prefilled. Input is capped at 25 characters.
            InStoreArgumentInput(
                "姓名",
                initial = null,
                maxLength = 25,
                options = KeyboardOptions(keyboardType = KeyboardType.Text),
                onValueChange = { viewModel.onContactNameChanged(it) },
                hint = { ArgumentInputHint() }
            )
            // The phone field is prefilled from uiState.tel and capped at 11 characters. Its
            // divider is hidden in station mode because it is then the last row of the card.
            InStoreArgumentInput(
                "电话",
                initial = uiState.tel,
                divider = !uiState.inStationMode,
                maxLength = 11,
                options = KeyboardOptions(keyboardType = KeyboardType.Phone),
                onValueChange = { viewModel.onContactTelChanged(it) },
                hint = { ArgumentInputHint() }
            )
            // An empty reserveStart becomes "", so the section shows its placeholder text instead
            // of a time.
            if (!uiState.inStationMode) {
                MaintenanceArgumentSelectableSection(
                    "到店时间",
                    message = uiState.reserveStart ?: "",
                    divider = false,
                    onClick = {
                        showDateTimeDialog = true
                    },
                    suffix = {
                        Image(painter = painterResource(id = R.drawable.ic_common_arrow_right), contentDescription = null, modifier = Modifier.size(12.xfdp))
                    }
                )
            }
        }
    }
}

/**
 * One labelled text-input row. The label takes a fixed 100 width and the FormsInput fills the
 * rest. The default maxLength of Int.MAX_VALUE means no cap, and the default preprocessor is
 * TextPreprocessorImpl unless the caller passes its own.
 */
@Composable
private fun InStoreArgumentInput(
    label: String,
    initial: String? = null,
    divider: Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    options: KeyboardOptions,
    preprocessor: TextPreprocessor = TextPreprocessorImpl,
    onValueChange: (String) -> Unit,
    hint: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null
) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(45.xfdp)) {
        val (labelRef, inputRef, dividerRef) = createRefs()
        // The 100 width includes 15 padding on each side, leaving 70 for label text. Longer labels
        // are cut to one line with an ellipsis.
        Text(
            text = label,
            modifier = Modifier
                .width(100.xfdp)
                .padding(horizontal = 15.xfdp)
                .constrainAs(labelRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            style = XFTheme.typography.body,
            fontSize = 14.xfsp,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // fillToConstraints stretches the input from the label's end to the parent's end. Without
        // it the input would wrap its content and sit centred between those anchors.
        FormsInput(
            modifier = Modifier
                .fillMaxHeight()
                .constrainAs(inputRef) {
                    start.linkTo(labelRef.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
            initial = initial,
            singleLine = true,
            maxLength = maxLength,
            keyboardOptions = options,
            textPreprocessor = preprocessor,
            hint = hint,
            suffix = suffix,
            onValueChange = onValueChange
        )
        // The divider is anchored only to the bottom and the two sides. It is inset by 10
        // horizontally, so it never touches the card's rounded edges.
        if (divider) {
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(dividerRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 10.xfdp),
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}

/**
 * Builds the fault section: a read-only engine code, a numeric mileage-or-time input, a
 * fault-description row that opens a selection page, and the photo grid. All of these sit in one
 * white rounded card.
 */
@Composable
fun MaintenanceFaultCard(viewModel: MaintenanceSubmitViewModel) {
    val vehicleHintMode = viewModel.uiState.vehicleHintMode
    // A null faultCause becomes "". That makes the description row show its placeholder and sends
    // an empty faultCause query value to the selection page.
    val faultCause = viewModel.uiState.faultCause ?: ""
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 10.xfdp)) {
        Text(
            text = "故障描述",
            fontSize = 14.xfsp,
            style = XFTheme.typography.body,
            color = Color.Black
        )
        Column(Modifier
            .fillMaxWidth()
            .padding(top = 5.xfdp)
            .clip(RoundedCornerShape(6.xfdp))
            .background(color = Color.White, RoundedCornerShape(6.xfdp))) {
            InStoreReadonlyArgument("发动机编号", viewModel.uiState.engineCode ?: "")
            // The label, hint and suffix all come from vehicleHintMode, so this one field serves
            // whichever kind of value that mode describes. The view model receives the text
            // through a single callback either way.
            InStoreArgumentInput(
                label = vehicleHintMode.title,
                initial = null,
                maxLength = 10,
                options = KeyboardOptions(keyboardType = KeyboardType.Number),
                preprocessor = object : TextPreprocessor {
                    override fun process(text: String): String {
                        return text.replace("[^0-9]".toRegex(), "")
                    }
                },
                onValueChange = { text -> viewModel.onTotalMileageOrVehicleTimeChanged(text) },
                hint = { ArgumentInputHint(vehicleHintMode.hint) },
                suffix = {
                    Text(
                        text = vehicleHintMode.suffix,
                        fontSize = 14.xfsp,
                        color = Color.LightGray,
                        style = XFTheme.typography.body)
                }
            )
            // Uri.encode escapes the current text before it goes into the query string, so "a b&c"
            // becomes "a%20b%26c" and the & cannot split the parameter. The row can be clicked
            // only in FaultMaintenance mode; otherwise the arrow is also hidden.
            MaintenanceArgumentSelectableSection(
                "故障描述",
                message = faultCause,
                onClick = {
                    viewModel.navigateTo(route = "${DestHome.FaultDescriptionSelectPage.route}?faultCause=${Uri.encode(faultCause)}")
                },
                clickable = viewModel.uiState.mode == MaintenanceMode.FaultMaintenance,
                suffix = {
                    Image(painter = painterResource(id = R.drawable.ic_common_arrow_right), contentDescription = null, modifier = Modifier.size(12.xfdp))
                }
            )
            MaintenanceFaultImageItem(viewModel = viewModel)
        }
    }
}

/**
 * Shows a labelled image grid with up to 10 photos. Tapping "add" opens a media bottom sheet, and
 * each successful camera or gallery result is turned into a file path and passed to
 * viewModel.onImageSelected.
 */
@Composable
fun MaintenanceFaultImageItem(viewModel: MaintenanceSubmitViewModel) {
    var showGallerySelectDialog by remember { mutableStateOf(false) }
    if (showGallerySelectDialog) {
        // Both callbacks close the sheet before anything else. A result is used only when
        // isSuccess is true and mediaUri is non-null. The trailing lambda is the dismiss handler
        // and just resets the flag.
        MediaSelectionBottomSheet(
            onImageCameraCallback = { mediaInfo ->
                showGallerySelectDialog = false
                if (mediaInfo.isSuccess) {
                    mediaInfo.mediaUri?.let {
                        // When UriUtils.uri2File cannot resolve the uri, an empty path string is
                        // still passed to onImageSelected.
                        val filePath = UriUtils.uri2File(it)?.path ?: ""
                        viewModel.onImageSelected(filePath)
                    }
                }
            },
            onImageGalleryCallback = { mediaInfo ->
                showGallerySelectDialog = false
                if (mediaInfo.isSuccess) {
                    mediaInfo.mediaUri?.let {
                        val filePath = UriUtils.uri2File(it)?.path ?: ""
                        viewModel.onImageSelected(filePath)
                    }
                }
            },
        ) {
            showGallerySelectDialog = false
        }
    }
    // Modifier.Companion is the same object as Modifier, so this chain behaves like the ones in
    // the other rows.
    ConstraintLayout(modifier = Modifier.Companion
        .fillMaxWidth()
        .background(color = Color.White)) {
        val (labelRef, gridRef) = createRefs()
        // The label's top is tied to this 45 guideline and its bottom to the parent's bottom. It
        // is therefore centred in the band below the first 45, not over the whole grid height.
        val topGuideline = createGuidelineFromTop(45.xfdp)
        Text(
            text = "故障照片",
            modifier = Modifier
                .width(100.xfdp)
                .padding(horizontal = 15.xfdp)
                .constrainAs(labelRef) {
                    start.linkTo(parent.start)
                    top.linkTo(topGuideline)
                    bottom.linkTo(parent.bottom)
                },
            style = XFTheme.typography.body,
            fontSize = 14.xfsp,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The grid fills from the label's end to the parent's end, and its height sets the height
        // of the whole row. Taps on existing images are forwarded unchanged to
        // viewModel.onImageClicked.
        GridImageGallery(
            modifier = Modifier.constrainAs(gridRef) {
                start.linkTo(labelRef.end)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            maxImages = 10,
            images = viewModel.selectedImages,
            onAddImageClicked = {
                showGallerySelectDialog = true
            },
            onImageClicked = { item ->
                viewModel.onImageClicked(item)
            }
        )
    }
}

/**
 * A read-only row that shows a label and a message, with a suffix box on the right. Only that
 * suffix box is the click target, not the whole row. When clickable is false the suffix is not
 * drawn and clicks are disabled.
 */
@Composable
fun MaintenanceArgumentSelectableSection(
    label: String,
    message: String,
    divider: Boolean = true,
    onClick: () -> Unit,
    clickable: Boolean = true,
    suffix: @Composable (() -> Unit)? = null
) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(45.xfdp)) {
        val (labelRef, messageRef, clickRef, dividerRef) = createRefs()
        Text(
            text = label,
            modifier = Modifier
                .width(100.xfdp)
                .padding(horizontal = 15.xfdp)
                .constrainAs(labelRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            style = XFTheme.typography.body,
            fontSize = 14.xfsp,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // An empty message shows the placeholder string in the placeholder gray. Any other message
        // is drawn in black on one line with an ellipsis.
        Text(
            text = if (message.isEmpty()) "请选择" else message,
            fontSize = 14.xfsp,
            color = if (message.isEmpty()) Color(0xFFCCCCCC) else Color.Black,
            textAlign = TextAlign.Start,
            style = XFTheme.typography.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(start = 10.xfdp)
                .constrainAs(messageRef) {
                    start.linkTo(labelRef.end)
                    // The negative margin pulls the message's end 5 past the start of the click
                    // box. This slightly overlaps the box's area, giving the text a little more
                    // room next to the arrow.
                    end.linkTo(clickRef.start, margin = (-5).xfdp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
        )

        // The padding comes before debouncedClickable, so the 12 end padding lies outside the
        // clickable area. With no suffix, or when clickable is false, the box is just that padding
        // and offers almost nothing to tap.
        Box(
            modifier = Modifier
                .padding(end = 12.xfdp)
                .constrainAs(clickRef) {
                    start.linkTo(messageRef.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .debouncedClickable(enabled = clickable) {
                    onClick()
                }
        ) {
            if (clickable) {
                suffix?.invoke()
            }
        }
        // The divider is optional here, unlike in InStoreReadonlyArgument. Callers turn it off for
        // the last row of a card, as the arrival-time row does.
        if (divider) {
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(dividerRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 10.xfdp),
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}

/**
 * A display-only row. The message is linked only at its start, so it keeps its natural width
 * instead of filling to the parent's end. The divider is always drawn.
 */
@Composable
private fun InStoreReadonlyArgument(label: String, message: String) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(45.xfdp)) {
        val (labelRef, messageRef, dividerRef) = createRefs()
        Text(
            text = label,
            modifier = Modifier
                .width(100.xfdp)
                .padding(horizontal = 15.xfdp)
                .constrainAs(labelRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            style = XFTheme.typography.body,
            fontSize = 14.xfsp,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = message,
            fontSize = 14.xfsp,
            color = Color.Black,
            textAlign = TextAlign.Start,
            style = XFTheme.typography.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(start = 10.xfdp)
                .constrainAs(messageRef) {
                    start.linkTo(labelRef.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )
        HorizontalDivider(
            modifier = Modifier
                .constrainAs(dividerRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(horizontal = 10.xfdp),
            thickness = 1.xfdp,
            color = Color(0xFFEEEEEE)
        )
    }
}

/**
 * Shows the station header and, when uiState.station is set, a card with the station name and
 * location. An option to choose another station appears only when there is more than one to choose
 * from.
 */
@Composable
fun MaintenanceStationCard(viewModel: MaintenanceSubmitViewModel) {
    val uiState = viewModel.uiState
    val station = uiState.station

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 10.xfdp)) {

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "维修站",
                fontSize = 14.xfsp,
                style = XFTheme.typography.body,
                modifier = Modifier.weight(1f)
            )

            // With zero or one stationItems the "change" link is hidden. Otherwise it opens the
            // station page with chooseStation=true added through createRoute.
            if (uiState.stationItems.size > 1) {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.debouncedClickable(indication = null) {
                    viewModel.navigateTo(DestHome.ServiceStationPage.route.createRoute(mapOf("chooseStation" to true)))
                }) {
                    Image(painter = painterResource(id = R.drawable.ic_store_selector_cross_hair), contentDescription = null, modifier = Modifier.size(13.xfdp))
                    Text(
                        text = "换一家",
                        fontSize = 14.xfsp,
                        style = XFTheme.typography.body,
                        modifier = Modifier.padding(start = 8.xfdp, end = 0.xfdp)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(5.xfdp))
        // The content stays composed during the exit animation, after station has already become
        // null. The let below then renders nothing, so the empty white card shrinks and fades out
        // instead of throwing.
        AnimatedVisibility(visible = station != null, enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
            Column(Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.xfdp))
                .background(color = Color.White, RoundedCornerShape(6.xfdp))) {
                station?.let { station ->
                    Spacer(modifier = Modifier.height(12.xfdp))
                    // Each row pairs an icon with one text field of the station. The 12, 8 and 12
                    // spacers set the card's top padding, the gap between rows and the bottom
                    // padding.
                    InStoreStationArgument(
                        station.station,
                        R.drawable.ic_station_company_badge
                    )
                    Spacer(modifier = Modifier.height(8.xfdp))
                    InStoreStationArgument(
                        station.location,
                        R.drawable.ic_station_location_badge
                    )
                    Spacer(modifier = Modifier.height(12.xfdp))
                }
            }
        }

    }
}

/**
 * A 20 leading space, a 16 icon and a 15 gap come before the text. The text may wrap to two lines
 * before it is cut with an ellipsis, and keeps 15 of end padding.
 */
@Composable
fun InStoreStationArgument(title: String, resId: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(modifier = Modifier.width(20.xfdp))
        Image(painter = painterResource(id = resId), contentDescription = null, modifier = Modifier.size(16.xfdp))
        Spacer(modifier = Modifier.width(15.xfdp))
        Text(
            text = title,
            fontSize = 14.xfsp,
            style = XFTheme.typography.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.padding(start = 0.xfdp, end = 15.xfdp)
        )
    }
}

/**
 * @param modes 选中维修方式，主要用于内部判断是否选中的逻辑依赖
 */
@Composable
fun MaintenanceModeSelector(viewModel: MaintenanceSubmitViewModel, modes: List<TabItem<MaintenanceMode>>) {
    // Every tile has weight 1, so the tiles share the row width that remains after the 10-wide
    // spacers. Two tiles in a 360-wide row are each (360 - 10) / 2 = 175 wide.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White), verticalAlignment = Alignment.Top) {
        for (mode in modes) {
            // key(mode) ties each tile's composition to its TabItem rather than to its position in
            // the loop.
            key(mode) {
                // The stroke color also fills the corner badge, so the selected tile gets the
                // stronger border and the stronger badge together.
                val strokeColor = if (mode.selected) Color(0xFFFB453F) else Color(0xFFF9D1CF)
                Box(
                    Modifier
                        .weight(1f)
                        .height(78.xfdp)
                        .clip(RoundedCornerShape(4.xfdp))
                        .border(1.xfdp, strokeColor, RoundedCornerShape(4.xfdp))
                        .background(Color.White, RoundedCornerShape(4.xfdp))
                        .clickable(enabled = !mode.selected) {
                            viewModel.onModeChanged(mode.item)
                        }
                ) {
                    // The 16 by 16 badge sits at the top end. Its topEnd radius of 4 matches the
                    // tile's corner, and its bottomStart radius of 16 makes it a quarter-circle
                    // notch.
                    Box(modifier = Modifier
                        .width(16.xfdp)
                        .height(16.xfdp)
                        .align(Alignment.TopEnd)
                        .clip(RoundedCornerShape(topEnd = 4.xfdp, bottomStart = 16.xfdp))
                        .background(strokeColor, RoundedCornerShape(topEnd = 4.xfdp, bottomStart = 16.xfdp)), contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_home_instore_mode_check_badge),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 4.xfdp, top = 3.xfdp, end = 2.xfdp, bottom = 3.xfdp)
                        )
                    }

                    Column(
                        modifier = Modifier.align(alignment = Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each mode supplies two icon resources, and mode.selected picks between
                        // selectedId and defaultId.
                        Image(
                            painter = painterResource(id = if (mode.selected) mode.item.selectedId else mode.item.defaultId),
                            contentDescription = null,
                            modifier = Modifier
                                .width(40.xfdp)
                                .height(40.xfdp)
                        )
                        Spacer(modifier = Modifier.height(3.xfdp))
                        Text(
                            text = mode.item.title,
                            style = XFTheme.typography.body,
                            color = Color.Black,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The comparison uses equality with the last element, so a spacer follows every
                // tile except the last. Tiles are separated by spacers but none trails at the
                // row's end.
                if (mode != modes.last()) {
                    Spacer(modifier = Modifier.width(10.xfdp))
                }
            }
        }
    }
}
