/*
 * Two callbacks handle the signed-url reply for scanned coupon images. On success, each signed url
 * is paired with the local image file whose path model.tempIdToImagePathMap holds under that
 * entry's key. The pairs are uploaded through RxObjectStorage, and results are observed on the
 * main thread. Only after the upload stream completes is submitWithSignedUrls launched in
 * viewModelScope. Progress is shown through model.messageState, which moves to Loading and then to
 * Free or Error.
 */
package com.mimenex.home.view.scanner

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.manager.RxObjectStorage
import com.mimenex.home.model.param.ScanCouponInfoParam
import com.mimenex.home.model.response.BatchSignedUrlInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

internal class ScannerFormsViewModelUploadImagesError(private val model: ScannerFormsViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("TAG", "RxObjectStorage error: ${error.message}")
        // A null error message becomes an empty string.
        model.messageState = HudMessageState.Error(error.message ?: "")
    }
}

internal class ScannerFormsViewModelUploadImages(
    private val model: ScannerFormsViewModel,
    private val couponInfoParam: ScanCouponInfoParam
) : (LiveDataWrapper<List<BatchSignedUrlInfo>>) -> Unit {
    override fun invoke(wrapper: LiveDataWrapper<List<BatchSignedUrlInfo>>) {
        val list = wrapper.data
        Log.e("ScannerFormsViewModel", "getObjectStorageUrl ret: $list")
        // An unsuccessful, null or empty reply is treated as an error, so nothing is uploaded.
        if (wrapper.success && list != null && list.isNotEmpty()) {
            Log.e("ScannerFormsViewModel", "onSignedUrls: $list")

            // Pair each signed upload url with the local image file of its key
            val urlFileList = list.map {
                val file = FileUtils.getFileByPath(model.tempIdToImagePathMap[it.key])
                Pair(it.url!!, file)
            }

            RxObjectStorage.put(urlFileList)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    model.messageState = HudMessageState.Loading
                }
                .doOnComplete {
                    // Submission runs only once the upload stream completes without error; an
                    // error goes to the error callback and skips it.
                    model.messageState = HudMessageState.Free
                    model.viewModelScope.launch {
                        model.submitWithSignedUrls(couponInfoParam, list)
                    }
                }
                .toList()
                .subscribe(
                    { },
                    ScannerFormsViewModelUploadImagesError(model)
                )
        } else {
            model.messageState = HudMessageState.Error("Failed to obtain the image signedUrl")
        }
    }
}
