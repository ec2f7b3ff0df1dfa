/*
 * Parcelable preview entry that pairs a url with its type.
 */
package com.mimenex.base.widget.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PreviewItem(
    val url: String, val type: PreviewType = PreviewType.Image
) : Parcelable
