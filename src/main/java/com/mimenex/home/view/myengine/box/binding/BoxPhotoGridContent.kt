/*
 * Fills a lazy grid with one BoxPhotoItem cell per entry of viewModel.boxPhotoList, showing each
 * photo's type id, name, local path and status. Each cell's callback builds a new
 * LocalPhotoPathHandler from that cell's index and photo, plus the shared isLoading, scope,
 * loadingText and view, then passes the callback's argument to it.
 */
package com.mimenex.home.view.myengine.box.binding

import android.view.View
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** 盒子绑定：车辆照片网格，每格显示一张照片及其状态。*/
private class BoxPhotoGridContent(
    private val viewModel: DrivingCompanionBoxBindingViewModel,
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val loadingText: MutableState<String>,
    private val localView: View
) : (LazyGridScope) -> Unit {
    /**
     * This call only registers the items; the lazy grid composes each cell when that cell is
     * shown.
     */
    override fun invoke(gridScope: LazyGridScope) {
        // The list is read once per call, and an empty list adds no cells.
        val boxPhotoList = viewModel.boxPhotoList
        // index is the photo's position in boxPhotoList and is passed on to LocalPhotoPathHandler; a null
        // photoDesId is shown as type 0.
        gridScope.itemsIndexed(boxPhotoList) { index, photo ->
            BoxPhotoItem(
                resId = photo.photoDesId ?: 0,
                name = photo.name,
                localPhotoPath = photo.localPhotoPath,
                photoStatus = photo.photoStatus,
                callBack = {
                    LocalPhotoPathHandler(viewModel, index, photo, isLoading, scope, loadingText, localView)(it)
                }
            )
        }
    }
}
