package com.mimenex.base.ex

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

/** Padding given in design units (see xfdp). */
fun Modifier.xfPadding(start: Number = 0, top: Number = 0, end: Number = 0, bottom: Number = 0): Modifier =
    padding(start = start.xfdp, top = top.xfdp, end = end.xfdp, bottom = bottom.xfdp)
