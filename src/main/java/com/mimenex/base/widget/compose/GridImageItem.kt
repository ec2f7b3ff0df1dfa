/*
 * Grid image entry: id, optional image URL, and a preview flag that defaults to off.
 */
package com.mimenex.base.widget.compose

data class GridImageItem(val id: Int, val imageUrl: String?, val previewMode: Boolean = false)
