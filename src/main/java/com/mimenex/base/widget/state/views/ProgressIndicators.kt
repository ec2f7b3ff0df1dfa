package com.mimenex.base.widget.state.views

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import com.mimenex.base.widget.state.models.ProgressIndicator

/** Circular indicator: determinate when the model has a progress, else spinning. */
@Composable
fun CircularProgressIndicator(indicator: ProgressIndicator.Circular) {
    val progress = indicator.progress
    if (progress != null) CircularProgressIndicator(progress = { progress }) else CircularProgressIndicator()
}

/** Linear indicator: determinate when the model has a progress, else running. */
@Composable
fun LinearProgressIndicator(indicator: ProgressIndicator.Linear) {
    val progress = indicator.progress
    if (progress != null) LinearProgressIndicator(progress = { progress }) else LinearProgressIndicator()
}

/** The loading animation (no animation library here): an endless spinner. */
@Composable
fun LottieProgressIndicator() {
    CircularProgressIndicator()
}
