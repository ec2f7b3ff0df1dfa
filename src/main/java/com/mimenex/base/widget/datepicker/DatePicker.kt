/*
 * Shows a Material3 single-date or date-range picker inside an AnyPopDialog, with a
 * primary-coloured confirm button under the calendar. Two variants show or hide themselves from a
 * caller-owned MutableState<Boolean>: dismissing the dialog sets it to false, and so does clicking
 * confirm. The other single-date variant is shown whenever it is composed, and it leaves dismissal
 * to an onDismissRequest lambda. The selection stays in the picker state passed in (remembered by
 * default) and is read only when confirm is clicked, then passed to callBack as the picker's
 * selected millis.
 */
package com.mimenex.base.widget.datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.mimenex.base.R
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.widget.dialog.AnyPopDialog

/**
 * Description:  日期选择
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDatePicker(
    isShow:MutableState<Boolean>,
    datePickerState: DatePickerState = rememberDatePickerState(),
    callBack: (Long) -> Unit
){
    // The default picker state is remembered before this check, so the selection survives hiding
    // and showing again; while false nothing is composed.
    if(isShow.value){
        // The background is drawn with the rounded shape and then clipped with the same shape, so
        // the picker content is cut to the 16 corners too.
        AnyPopDialog(
            modifier = Modifier.background(Color.White, RoundedCornerShape(16.xfdp)).clip(RoundedCornerShape(16.xfdp)).clipToBounds(),
            onDismissRequest = { isShow.value = false }
        )  {
            Column{
                // With the title, headline and mode toggle removed, only the calendar grid is left
                // for input.
                DatePicker(
                    state = datePickerState,
                    title = null,
                    headline = null,
                    showModeToggle = false,
                    colors = DatePickerDefaults.colors(selectedDayContainerColor = colorResource(R.color.primary), todayContentColor = colorResource(R.color.primary), todayDateBorderColor = colorResource(R.color.primary))
                )
                Box(
                    Modifier.fillMaxWidth().padding(start = 60.xfdp, end = 60.xfdp, bottom = 15.xfdp).height(45.xfdp).background(colorResource(R.color.primary), RoundedCornerShape(8.xfdp)).clip(RoundedCornerShape(8.xfdp)).clipToBounds().debouncedClickable {
                        // The dialog is hidden before the selection is read; this only takes
                        // effect on the next recomposition, so the state read below is still
                        // current.
                        isShow.value = false
                        // If no day is selected, the click still closes the dialog but callBack is
                        // not called.
                        datePickerState.selectedDateMillis?.let {
                            callBack(it)
                        }
                    },
                    contentAlignment = Alignment.Center){
                    Text("确定", fontSize = 15.xfsp, color = Color.White)
                }
            }
        }
    }
}

/**
 * Has no visibility flag, so the caller decides whether to compose it; both a dismiss from outside
 * and the confirm click go through onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDatePicker(
    datePickerState: DatePickerState = rememberDatePickerState(),
    onDismissRequest: () -> Unit,
    callBack: (Long) -> Unit
){
        AnyPopDialog(
            modifier = Modifier.background(Color.White, RoundedCornerShape(16.xfdp)).clip(RoundedCornerShape(16.xfdp)).clipToBounds(),
            onDismissRequest = onDismissRequest
        ) {
            Column(){
                DatePicker(
                    state = datePickerState,
                    title = null,
                    headline = null,
                    showModeToggle = false,
                    colors = DatePickerDefaults.colors(selectedDayContainerColor = colorResource(R.color.primary), todayContentColor = colorResource(R.color.primary), todayDateBorderColor = colorResource(R.color.primary))
                )
                Box(
                    Modifier.fillMaxWidth().padding(start = 60.xfdp, end = 60.xfdp, bottom = 15.xfdp).height(45.xfdp).background(colorResource(R.color.primary), RoundedCornerShape(8.xfdp)).clip(RoundedCornerShape(8.xfdp)).clipToBounds().debouncedClickable {
                        // Here callBack runs before onDismissRequest, the reverse of the
                        // flag-based variant, so the callback sees the dialog still in
                        // composition.
                        datePickerState.selectedDateMillis?.let {
                            callBack(it)
                        }
                        // Called whether or not a date was chosen, so confirm always closes the
                        // dialog.
                        onDismissRequest()
                    },
                    contentAlignment = Alignment.Center){
                    Text("确定", fontSize = 15.xfsp, color = Color.White)
                }
            }
        }
}

/**
 * Range variant of the flag-driven picker; it reports a start and an end millis value together.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDateRangePicker(
    isShow:MutableState<Boolean>,
    dateRangePickerState: DateRangePickerState = rememberDateRangePickerState(),
    callBack: (Long, Long) -> Unit
){
    if(isShow.value) {
        // The 440 height cap bounds the dialog; inside it, the weighted picker takes whatever
        // height is left after the fixed 45-high button and its 15 bottom padding.
        AnyPopDialog(
            modifier = Modifier
                .heightIn(max = 440.xfdp)
                .background(Color.White, RoundedCornerShape(16.xfdp))
                .clip(RoundedCornerShape(16.xfdp))
                .clipToBounds(),
            onDismissRequest = { isShow.value = false }
        ) {
            Column {
                DateRangePicker(
                    modifier = Modifier.weight(1f),
                    state = dateRangePickerState,
                    title = null,
                    headline = null,
                    showModeToggle = false,
                    colors = DatePickerDefaults.colors(selectedDayContainerColor = colorResource(R.color.primary), todayContentColor = colorResource(R.color.primary), todayDateBorderColor = colorResource(R.color.primary))
                )
                Box(
                    Modifier.fillMaxWidth().padding(start = 40.xfdp, end = 40.xfdp, bottom = 15.xfdp).height(45.xfdp).background(colorResource(R.color.primary), RoundedCornerShape(8.xfdp)).clip(RoundedCornerShape(8.xfdp)).clipToBounds().debouncedClickable {
                        isShow.value = false
                        val startDate= dateRangePickerState.selectedStartDateMillis
                        val endDate= dateRangePickerState.selectedEndDateMillis
                        // Both ends must be set; a start-only selection closes the dialog without
                        // calling callBack.
                        if (startDate!=null && endDate!=null){
                            callBack(startDate, endDate)
                        }
                    },
                    contentAlignment = Alignment.Center){
                    Text("确定", fontSize = 15.xfsp, color = Color.White)
                }
            }
        }
    }
}
