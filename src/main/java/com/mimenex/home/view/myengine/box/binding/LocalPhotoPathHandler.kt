/*
 * Handles a photo path chosen for one slot of the view model's photo list. An empty path clears
 * that slot and sets its status to "0". Any other path is stored on the item, and a loading
 * overlay is shown. The upload then runs in the given coroutine scope, and when uploadPic returns,
 * the overlay is hidden and a success or failure message is shown on the given view.
 */
package com.mimenex.home.view.myengine.box.binding

import android.view.View

import androidx.compose.runtime.MutableState

import com.mimenex.base.widget.hud.HudHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocalPhotoPathHandler(
    private val viewModel: DrivingCompanionBoxBindingViewModel,
    private val index: Int,
    private val item: BoxPhoto,
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val loadingText: MutableState<String>,
    private val localView: View
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.isEmpty()) {
            viewModel.boxPhotoList[index] = item.copy(localPhotoPath = null, photoStatus = "0")
            return
        }

        // Changes the captured item in place so that uploadPic sees the new path; in this branch
        // the list entry is only replaced when the upload fails.
        item.localPhotoPath = value
        isLoading.value = true
        loadingText.value = "上传中，请稍候..."
        scope.launch {
            val resultMessage = viewModel.uploadPic(index, item)
            isLoading.value = false
            // A returned status of "0" is treated as a failed upload.
            if (resultMessage.photoStatus == "0") {
                viewModel.boxPhotoList[index] = item.copy(photoStatus = "1", localPhotoPath = value)
                HudHelper.showErrorMessage(localView, "上传失败")
            } else {
                HudHelper.showSuccessMessage(localView, "上传成功")
            }
        }
    }
}
