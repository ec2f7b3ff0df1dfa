/*
 * Describes an order-status entry with a count, a label, an Int image id and a Compose Modifier.
 */
package com.mimenex.mine.model

import androidx.compose.ui.Modifier

class MineOrderMode (val numtext: Int,
                     val nametext:String,
                     val imageid:Int,
                     val omodifier: Modifier)
{
}
