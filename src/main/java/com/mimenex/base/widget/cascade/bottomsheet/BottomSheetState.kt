package com.mimenex.base.widget.cascade.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

enum class BottomSheetValue { Expanded }

/** The cascade panel's sheet state: the value it was opened with. */
class BottomSheetState(val currentValue: BottomSheetValue)

@Composable
fun rememberBottomSheetState(initialValue: BottomSheetValue = BottomSheetValue.Expanded): BottomSheetState =
    remember { BottomSheetState(initialValue) }
