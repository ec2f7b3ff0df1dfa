/*
 * Holds default values for preview settings and a composable that keeps a PreviewSettingState
 * across recomposition and saved-state restoration through its saver.
 */
package com.mimenex.base.widget.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import com.origeek.imageViewer.previewer.VerticalDragType

@Composable
fun rememberSettingState() =
    rememberSaveable(saver = PreviewSettingState.saver) { PreviewSettingState() }

const val DEFAULT_ANIMATION_DURATION = 400

const val DEFAULT_DATA_REPEAT = 1

const val DEFAULT_LOADER_ERROR = false

const val DEFAULT_TRANSFORM_ENTER = true

const val DEFAULT_TRANSFORM_EXIT = true

/**
 * Enabled vertical drag allows both up and down gestures, and it is the default.
 */
val VERTICAL_DRAG_ENABLE = VerticalDragType.UpAndDown
val VERTICAL_DRAG_DISABLE = VerticalDragType.None
val DEFAULT_VERTICAL_DRAG = VERTICAL_DRAG_ENABLE
