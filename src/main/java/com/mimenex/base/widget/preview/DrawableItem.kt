/*
 * Describes a media item that can be passed between Android components as a Parcelable. It is
 * classed as image or video from the stored MIME type, or from the path's file extension when that
 * type is blank.
 */
package com.mimenex.base.widget.preview

import android.net.Uri
import android.os.Parcelable
import android.webkit.MimeTypeMap
import kotlinx.parcelize.Parcelize

@Parcelize
public data class DrawableItem(
    val id: String,
    val path: String,
    val uri: Uri?,
    val name: String,
    val mimeType: String
) : Parcelable {

    /**
     * Example: with a blank mimeType and path "a/b.jpg", the extension "jpg" maps to "image/jpeg",
     * so this is true. A path with no dot gives an empty extension, and a null lookup gives false.
     */
    public fun isImage(): Boolean {
        return if (mimeType.isBlank()) MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            path.substringAfterLast(
                '.',
                ""
            )
        )?.startsWith("image/") == true else mimeType.startsWith("image/")
    }

    /**
     * Same rule with the "video/" prefix. An item can be neither image nor video.
     */
    public fun isVideo(): Boolean {
        return if (mimeType.isBlank()) MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            path.substringAfterLast(
                '.',
                ""
            )
        )?.startsWith("video/") == true else mimeType.startsWith("video/")
    }
}
