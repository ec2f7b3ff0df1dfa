/*
 * Constants for the unselected state; position -1 matches no list index.
 */
package com.mimenex.base.widget.cascade

object CascadeConstant {
     const val UNSELECT_TIP = "请选择"
     const val UNSELECT_POSITION = -1
}
