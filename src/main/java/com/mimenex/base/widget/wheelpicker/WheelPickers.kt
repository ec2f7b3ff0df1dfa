/*
 * Date, time and date-time pickers all convert their values to LocalDateTime and share one private
 * composable that lays out year/month/day and/or hour/minute wheel columns. Each column reports
 * its snapped index, which is merged into the current value, clamped into min..max and passed to
 * the caller. When clamping changes the value, the clamped value becomes a scroll target, so every
 * column moves back into range.
 */
package com.mimenex.base.widget.wheelpicker

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import com.mimenex.base.widget.wheelpicker.core.SelectorProperties
import com.mimenex.base.widget.wheelpicker.core.TimeFormat
import com.mimenex.base.widget.wheelpicker.core.WheelColumn
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth

@Composable
fun WheelTimePicker(
    startTime: LocalTime, minTime: LocalTime, maxTime: LocalTime, timeFormat: TimeFormat,
    size: DpSize, rowCount: Int, textStyle: TextStyle, textColor: Color, selectorProperties: SelectorProperties,
    onSnappedTime: (LocalTime) -> Unit,
) {
    // Time-only values are put on today's date, and only the time part is reported back, so the
    // date only has to be the same for start, min and max.
    val day = LocalDate.now()
    Wheels(day.atTime(startTime), day.atTime(minTime), day.atTime(maxTime), date = false, time = true,
        size, rowCount, textStyle, textColor, selectorProperties) { onSnappedTime(it.toLocalTime()) }
}

@Composable
fun WheelDatePicker(
    startDate: LocalDate, minDate: LocalDate, maxDate: LocalDate,
    size: DpSize, rowCount: Int, textStyle: TextStyle, textColor: Color, selectorProperties: SelectorProperties,
    onSnappedDate: (LocalDate) -> Unit,
) {
    Wheels(startDate.atStartOfDay(), minDate.atStartOfDay(), maxDate.atStartOfDay(), date = true, time = false,
        size, rowCount, textStyle, textColor, selectorProperties) { onSnappedDate(it.toLocalDate()) }
}

@Composable
fun WheelDateTimePicker(
    startDateTime: LocalDateTime, minDateTime: LocalDateTime, maxDateTime: LocalDateTime, timeFormat: TimeFormat,
    size: DpSize, rowCount: Int, textStyle: TextStyle, textColor: Color, selectorProperties: SelectorProperties,
    onSnappedDateTime: (LocalDateTime) -> Unit,
) {
    Wheels(startDateTime, minDateTime, maxDateTime, date = true, time = true,
        size, rowCount, textStyle, textColor, selectorProperties, onSnappedDateTime)
}

/** Year/month/day and/or hour/minute wheels; a value outside [min]..[max] is pulled back in. */
@Composable
private fun Wheels(
    start: LocalDateTime, min: LocalDateTime, max: LocalDateTime, date: Boolean, time: Boolean,
    size: DpSize, rowCount: Int, textStyle: TextStyle, textColor: Color, selectorProperties: SelectorProperties,
    onSnapped: (LocalDateTime) -> Unit,
) {
    // Seconds and nanoseconds are dropped because no wheel shows them, and then the start is
    // clamped into range.
    var value by remember { mutableStateOf(start.withSecond(0).withNano(0).coerceIn(min, max)) }
    var target by remember { mutableStateOf<LocalDateTime?>(null) }
    fun update(next: LocalDateTime) {
        val clamped = next.coerceIn(min, max)
        value = clamped
        // A target is set only when clamping changed the value. For example, with min
        // 2021-03-01T00:00 and value 2021-05-10T10:30, choosing 2020 stores 2021-03-01T00:00 and
        // scrolls every wheel there; otherwise null leaves the wheels where the user put them.
        target = if (clamped != next) clamped else null
        onSnapped(clamped)
    }
    // The width is split evenly among the visible columns: three for a date, two for a time, five
    // for both.
    val columnSize = DpSize(size.width / ((if (date) 3 else 0) + (if (time) 2 else 0)), size.height)
    @Composable
    fun column(count: Int, index: Int, label: (Int) -> String, scrollTo: Int?, onIndex: (Int) -> Unit) =
        WheelColumn(count, index, label, columnSize, rowCount, textStyle, textColor, selectorProperties, scrollTo, onIndex)
    Row {
        if (date) {
            // Index 0 is min.year, so the rows run from min.year to max.year inclusive.
            column(max.year - min.year + 1, value.year - min.year, { "${min.year + it}年" }, target?.let { it.year - min.year }) {
                update(value.withDate(year = min.year + it))
            }
            column(12, value.monthValue - 1, { "${it + 1}月" }, target?.let { it.monthValue - 1 }) {
                update(value.withDate(month = it + 1))
            }
            // The day wheel's row count follows the current year and month, so it has 28 to 31
            // rows and changes when either of them changes.
            column(YearMonth.of(value.year, value.monthValue).lengthOfMonth(), value.dayOfMonth - 1, { "${it + 1}日" },
                target?.let { it.dayOfMonth - 1 }) { update(value.withDate(day = it + 1)) }
        }
        if (time) {
            // Hours and minutes are zero-padded to two digits, so 5 shows as 05.
            column(24, value.hour, { "%02d时".format(it) }, target?.hour) { update(value.withHour(it)) }
            column(60, value.minute, { "%02d分".format(it) }, target?.minute) { update(value.withMinute(it)) }
        }
    }
}

/** Same time of day on the given date; the day is cut to the month's length (31 Jan -> Feb: 28/29). */
private fun LocalDateTime.withDate(year: Int = this.year, month: Int = monthValue, day: Int = dayOfMonth): LocalDateTime =
    withDayOfMonth(1).withYear(year).withMonth(month).withDayOfMonth(minOf(day, YearMonth.of(year, month).lengthOfMonth()))
