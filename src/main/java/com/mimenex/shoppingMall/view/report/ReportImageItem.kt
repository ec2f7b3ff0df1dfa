/*
 * Shows one grid cell of the report's image and video list.
 */
package com.mimenex.shoppingMall.view.report

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key

@Composable
internal fun LazyGridItemScope.ReportImageItem(
    index: Int,
    item: Any,
    listImageNum: List<Any>
) {
    // Items must be Strings; the URL also keys the composition, so each cell's state follows its
    // URL, not its position.
    val url = item as String
    key(url) {
        // Only a list longer than three gets a nonzero count: five entries give 5 - 3 = 2, while
        // three or fewer give 0.
        val number = listImageNum.size - 3
        imagelist(
            url = url,
            imagenum = if (listImageNum.size <= 3) 0 else number,
            index,
            1 + (1.takeIf {
                !url.contains("MP4", ignoreCase = true)
            } ?: 0)

        )
    }
}
