/*
 * Parcelable value holding one engine code for Android component transfer.
 */
package com.mimenex.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActiveEngine(
    val engineCode: String // Code
) : Parcelable
