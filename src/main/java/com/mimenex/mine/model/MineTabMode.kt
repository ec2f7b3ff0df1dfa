/*
 * Describes a tab entry with an Int image id, a label and two Compose Modifiers.
 */
package com.mimenex.mine.model

import androidx.compose.ui.Modifier

class MineTabMode (val imageid: Int,
                   val textname:String,
                   val tmodifier: Modifier,
                   val smodifier: Modifier)
{
}
