/*
 * Holds the state of a shopping web-view screen: Compose-observable page title, URL, coordinates
 * and address fields, a LiveData init flag and a custom loading overlay. getuploadphoto shows the
 * overlay, collects the repository's upload flow in viewModelScope, and forwards each result to
 * uploadData for observers that read the wrapped ReportPhotoMode.
 */
package com.mimenex.shoppingMall.viewmodel

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.shoppingMall.respository.FakeReportMall
import com.mimenex.shoppingMall.view.report.ReportPhotoMode
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ShoppingWebviewViewMode @Inject constructor(private val fakeReportMall: FakeReportMall) :
    BaseViewModel() {

    var webTitle: String by mutableStateOf("")

    //加载网页
    public var longitude: String by mutableStateOf("0")
    public var latitude: String by mutableStateOf("0")
    public var addrId: String by mutableStateOf("0")
    public var updateType: Int? by mutableStateOf(0)
    var webUrl by mutableStateOf("")
    var isaskLocation: Boolean? by mutableStateOf(false)
    /**
     * Starts false; datainit sets it true through setValue, so it must be called on the main
     * thread, and each call notifies observers again even when the value is already true.
     */
    val dataInit = MutableLiveData(false)

    fun datainit() {
        dataInit.value = true
    }

    //加载框
    var isCustomLoading = androidx.compose.runtime.mutableStateOf(false)
    var customTitleLoading = androidx.compose.runtime.mutableStateOf("上传中...")

    /**
     * 上传图片
     */
    internal val _uploadData: MutableLiveData<LiveDataWrapper<ReportPhotoMode>> by lazy {
        // Created on first access through either _uploadData or uploadData; it holds no value
        // until the first upload result arrives.
        MutableLiveData<LiveDataWrapper<ReportPhotoMode>>()
    }

    val uploadData: LiveData<LiveDataWrapper<ReportPhotoMode>>
        get() = _uploadData

    fun getuploadphoto(file: File) {
        // Set before the coroutine starts so the overlay appears at once; if the flow completes
        // without emitting, nothing here sets it back to false.
        isCustomLoading.value = true
        // Launched in viewModelScope, so an upload still in progress is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            val flow = fakeReportMall.getUploadPhoto(file)
            // Every emission, not only the last, clears the loading flag and is published to
            // uploadData; a null url is logged as an empty string.
            flow.collectLatest {
                isCustomLoading.value = false
                _uploadData.value = it
                Log.v("uploadphoto", it.data?.url ?: "")
            }

        }
    }
}
