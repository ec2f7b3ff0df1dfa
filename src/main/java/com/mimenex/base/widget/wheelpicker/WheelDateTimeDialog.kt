/*
 * Shows a modal info dialog with one wheel picker, chosen by the type argument, and returns the
 * picked value when the confirm button is pressed. Each picker reports its snapped value through a
 * callback that writes to one of three remembered state holders. The confirm lambda reads all
 * three at click time and passes them to onPositiveClick in time, date, date-time order. Closing
 * through the dialog state is reported to onCloseRequest.
 */
package com.mimenex.base.widget.wheelpicker

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.maxkeppeker.sheets.core.models.base.SelectionButton
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.info.InfoDialog
import com.maxkeppeler.sheets.info.models.InfoBody
import com.maxkeppeler.sheets.info.models.InfoSelection
import com.mimenex.base.widget.enums.DateTimeDialogTypeEnum
import com.mimenex.base.widget.wheelpicker.core.SelectorProperties
import com.mimenex.base.widget.wheelpicker.core.TimeFormat
import com.mimenex.base.widget.wheelpicker.core.WheelPickerDefaults
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Only the start, min and max arguments that match the type are used; the rest are ignored. The
 * defaults are a 24-hour format, three visible rows, a 256 by 150 dp wheel, and ranges from
 * 1990-01-01 up to the largest value java.time allows.
 */
@Composable
fun WheelDateTimeDialog(
    title: String? = null,
    type: DateTimeDialogTypeEnum,
    onCloseRequest: ((state: UseCaseState) -> Unit)?,
    onPositiveClick: (LocalTime?, LocalDate?, LocalDateTime?) -> Unit,
    size: DpSize = DpSize(256.dp, 150.dp),
    rowCount: Int = 3,
    textStyle: TextStyle = MaterialTheme.typography.titleSmall,
    textColor: Color = LocalContentColor.current,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    timeFormat: TimeFormat = TimeFormat.HOUR_24,
    startTime: LocalTime = LocalTime.now(),
    minTime: LocalTime = LocalTime.of(0, 0, 0),
    maxTime: LocalTime = LocalTime.of(23, 59, 59),
    startDate: LocalDate = LocalDate.now(),
    minDate: LocalDate = LocalDate.of(1990, 1, 1),
    maxDate: LocalDate = LocalDate.MAX,
    startDateTime: LocalDateTime = LocalDateTime.now(),
    minDateTime: LocalDateTime = LocalDateTime.of(1990, 1, 1, 0, 0, 0),
    maxDateTime: LocalDateTime = LocalDateTime.MAX
) {
    // Only the value of the picker for the given type is set; the others stay null
    var selectTime by remember {
        // Stays null until the time picker reports a snapped value, so a confirm before any snap
        // passes null for the time.
        mutableStateOf<LocalTime?>(null)
    }

    var selectDate by remember {
        mutableStateOf<LocalDate?>(null)
    }

    var selectDateTime by remember {
        mutableStateOf<LocalDateTime?>(null)
    }

    // With visible = true the dialog appears as soon as it is composed.
    val useCaseState = rememberUseCaseState(visible = true, onCloseRequest = onCloseRequest)
    // The positional arguments are dismissOnBackPress and dismissOnClickOutside, both false, so
    // the back key and taps outside the dialog do not close it.
    val properties = DialogProperties(false, false)

    // A null title is shown as an empty string.
    InfoDialog(
        state = useCaseState,
        selection = InfoSelection(
            positiveButton = SelectionButton("确定"),
            negativeButton = SelectionButton("取消"),
            onPositiveClick = remember(onPositiveClick) {
                {
                    // Keyed only on onPositiveClick, so the lambda survives recomposition. It
                    // still sees new picks because each delegated read goes to the MutableState at
                    // click time. For example, with the TIME type and the picker snapped to 09:30,
                    // the call is (09:30, null, null).
                    onPositiveClick(
                        selectTime, selectDate, selectDateTime
                    )
                }
            }
        ),
        body = InfoBody.Default(
            title ?: "",
            postBody = {
                when (type) {
                    // Each branch passes the same size, row count, text style, color and selector
                    // settings; only the range arguments and the snap callback differ.
                    DateTimeDialogTypeEnum.TIME -> {
                        WheelTimePicker(
                            startTime = startTime,
                            minTime = minTime,
                            maxTime = maxTime,
                            timeFormat = timeFormat,
                            size = size,
                            rowCount = rowCount,
                            textStyle = textStyle,
                            textColor = textColor,
                            selectorProperties = selectorProperties,
                            onSnappedTime = { time -> selectTime = time })
                    }

                    // The date branch passes no timeFormat, and its picks go only into selectDate.
                    DateTimeDialogTypeEnum.DATE -> {
                        WheelDatePicker(
                            startDate = startDate,
                            minDate = minDate,
                            maxDate = maxDate,
                            size = size,
                            rowCount = rowCount,
                            textStyle = textStyle,
                            textColor = textColor,
                            selectorProperties = selectorProperties,
                            onSnappedDate = { date -> selectDate = date })
                    }

                    // For DATE_TIME the combined value goes only into selectDateTime, so
                    // selectTime and selectDate stay null on confirm.
                    DateTimeDialogTypeEnum.DATE_TIME -> {
                        WheelDateTimePicker(
                            startDateTime = startDateTime,
                            minDateTime = minDateTime,
                            maxDateTime = maxDateTime,
                            timeFormat = timeFormat,
                            size = size,
                            rowCount = rowCount,
                            textStyle = textStyle,
                            textColor = textColor,
                            selectorProperties = selectorProperties,
                            onSnappedDateTime = { dateTime -> selectDateTime = dateTime })
                    }
                }
            }
        ),
        properties = properties
    )
}
