/*
 * Chooses the loading visual from the type of the Loading state's indicator: circular and linear
 * variants receive the indicator itself, while Lottie takes no arguments.
 */
package com.mimenex.base.widget.state.views

import androidx.compose.runtime.Composable

import com.mimenex.base.widget.state.models.ProgressIndicator
import com.mimenex.base.widget.state.models.State

@Composable
fun StateLoadingComponent(state: State.Loading) {
    when (val indicator = state.indicator) {
        is ProgressIndicator.Circular -> {
            CircularProgressIndicator(indicator = indicator)
        }

        is ProgressIndicator.Linear -> {
            LinearProgressIndicator(indicator = indicator)
        }

        is ProgressIndicator.Lottie -> {
            LottieProgressIndicator()
        }

        else -> {
            // Any other indicator falls back to the state's custom view, and a null custom view
            // draws nothing.
            state.customView?.invoke()
        }
    }
}
