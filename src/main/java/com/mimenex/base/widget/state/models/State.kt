/*
 * Models the three outcomes a state view can show; each subclass overrides the shared label and
 * custom view, so they can be read through the State base type.
 */
package com.mimenex.base.widget.state.models

import androidx.compose.runtime.Composable

/** 状态视图的状态：加载中 / 成功 / 失败，带可选文字和自定义视图 */
sealed class State(
    open val labelText: String? = null,
    open val customView: (@Composable () -> Unit)? = null,
) {
    /**
     * Data-class equality includes indicator, and Circular compares by identity, so two Loading()
     * built with the default indicator are not equal.
     */
    data class Loading(
        override val labelText: String? = null,
        val indicator: ProgressIndicator? = ProgressIndicator.Circular(),
        override val customView: (@Composable () -> Unit)? = null,
    ) : State(labelText, customView)

    data class Success(
        override val labelText: String? = null,
        override val customView: (@Composable () -> Unit)? = null,
    ) : State(labelText, customView)

    data class Failure(
        override val labelText: String? = null,
        override val customView: (@Composable () -> Unit)? = null,
    ) : State(labelText, customView)
}
