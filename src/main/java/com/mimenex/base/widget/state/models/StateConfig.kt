/*
 * Holds the icons that state views draw; the one icon defaults to Material's rounded check mark.
 */
package com.mimenex.base.widget.state.models

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** 状态视图的配置（图标） */
class StateConfig(val icons: StateIcons = StateIcons())

class StateIcons(val check: ImageVector = Icons.Rounded.Check)
