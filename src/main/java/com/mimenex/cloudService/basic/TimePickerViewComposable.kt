/*
 * Shows a wheel-style date/time picker from Compose by building a TimePickerView in an AndroidView
 * factory and opening it at once. The chosen Date goes to onTimeSelected and closing goes to
 * onDismiss, while the composable draws only an empty placeholder.
 */
package com.mimenex.cloudService.basic

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.bigkoo.pickerview.TimePickerView
import java.util.Calendar
import java.util.Date

@Composable
fun TimePickerViewComposable(
    showYear:Boolean = true,
    showMonth:Boolean = true,
    showDay:Boolean = true,
    showHour:Boolean = true,
    showMinute:Boolean = true,
    showSecond:Boolean = true,
    onTimeSelected: (Date) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // Read at each composition, so the picker opens at the current moment.
    val selectedDate = Calendar.getInstance()

    // Calendar months are zero-based, so 0 is January and 11 below is December, giving 1 Jan 2020
    // to 31 Dec 2035.
    val startDate = Calendar.getInstance().apply {
        set(2020, 0, 1) // 开始日期
    }
    val endDate = Calendar.getInstance().apply {
        set(2035, 11, 31) // 结束日期
    }

    // The factory runs once per view, and update does nothing, so later flag or callback changes
    // never reach the picker.
    AndroidView(
        factory = { context: Context ->

            // 初始化 TimePickerView
            val timePickerView = TimePickerView.Builder(context) { date, view ->
                onTimeSelected(date)
            }.setType(
                booleanArrayOf(
                    showYear,
                    showMonth,
                    showDay,
                    showHour,
                    showMinute,
                    showSecond))
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build()

            timePickerView.setOnDismissListener {
                onDismiss()
            }

            // 显示选择器
            timePickerView.show(View(context))

            // 返回一个空的 ComposeView 占位（因为 TimePickerView 已经显示了对话框）
            ComposeView(context)
        },
        update = { view ->
            // 不需要更新
        }
    )
}
