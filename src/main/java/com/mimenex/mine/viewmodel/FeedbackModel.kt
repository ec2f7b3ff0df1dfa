/*
 * Holds the feedback screen's state as Compose snapshot state and LiveData, and loads or posts
 * data through RepositoryUserInfo inside viewModelScope. A picked photo goes through addPhotoData,
 * which turns its uri into a File, raises the loading flag and calls getuploadphoto. Each upload
 * that returns a url appends to photoimageUrlList, which feedBackPhotoList maps into the photo
 * grid plus a trailing add slot. onResume resets the page to 1 and reloads the list. The loading
 * flag is cleared by every response of the upload, submit and list flows, but not by the item
 * load.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.AddFeedbackMode
import com.mimenex.mine.model.FeedBackItemMode
import com.mimenex.mine.model.FeedBackTypeMode
import com.mimenex.mine.model.PhotoUrlMode
import com.mimenex.mine.repository.RepositoryUserInfo

import java.io.File
import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.widget.takephoto.PictureResult

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FeedbackModel @Inject constructor(
    private val repositoryUserInfo: RepositoryUserInfo
) : BaseViewModel() {
    private val _feedBackData: MutableLiveData<LiveDataWrapper<FeedBackItemMode>> by lazy { MutableLiveData() }
    val feedBackData: LiveData<LiveDataWrapper<FeedBackItemMode>>
        get() = _feedBackData

    /**
     * Loading flag, shown with customTitleLoading as its label; addPhotoData resets both before
     * each upload.
     */
    var isCustomLoading: MutableState<Boolean> = mutableStateOf(false)
    var customTitleLoading: MutableState<String> = mutableStateOf("上传中")

    /**
     * Current list page; in this class only onResume writes it, setting it back to 1.
     */
    var feedbackPage: MutableIntState = mutableIntStateOf(1)

    val feedBackTypeList: SnapshotStateList<FeedBackTypeMode> = mutableStateListOf<FeedBackTypeMode>()

    val feedbackList: SnapshotStateList<FeedBackItemMode> = mutableStateListOf<FeedBackItemMode>()

    val photoUrlList: SnapshotStateList<String> = mutableStateListOf<String>()

    val photoimageUrlList: SnapshotStateList<PhotoUrlMode> = mutableStateListOf<PhotoUrlMode>()

    val addFeedback: MutableState<AddFeedbackMode> = mutableStateOf(AddFeedbackMode())

    val feedBackItemMode: MutableState<FeedBackItemMode> = mutableStateOf(FeedBackItemMode())

    /**
     * Fixed feedback categories, each a label with id 1, 2 or 3 in that order.
     */
    init {
        feedBackTypeList.add(FeedBackTypeMode("功能问题", 1))
        feedBackTypeList.add(FeedBackTypeMode("优化建议", 2))
        feedBackTypeList.add(FeedBackTypeMode("其他", 3))

    }

    fun onResume() {
        feedbackPage.intValue = 1
        getfeedbackList(feedbackPage.intValue)
    }

    /**
     * collectLatest cancels the block for an older emission when a new one arrives; every emission
     * clears the loading flag, even one that carries no url.
     */
    fun getuploadphoto(file: File) {
        viewModelScope.launch {
            repositoryUserInfo.getuploadphoto(file).collectLatest {
                isCustomLoading.value = false

                // Each response with an uploaded url adds exactly one entry; a missing val2
                // becomes an empty string.
                it.data?.takeIf { d -> !d.url.isNullOrEmpty() }?.let { d -> photoimageUrlList.add(PhotoUrlMode(d.val2 ?: "", d.url ?: "")) }
            }
        }
    }

    fun addFeedbackMode(mode: AddFeedbackMode) {
        viewModelScope.launch {
            repositoryUserInfo.addFeedback(mode).collectLatest {
                isCustomLoading.value = false
                // Every emitted wrapper is passed unchanged to feedBackData for observers.
                _feedBackData.value = it
            }
        }
    }

    fun getfeedbackList(page: Int) {
        viewModelScope.launch {
            repositoryUserInfo.getfeedbackList(page).collectLatest {
                isCustomLoading.value = false
                // Page 1 replaces the list on each emission, so a refresh from onResume drops old
                // rows; other pages append. A null data or list adds nothing.
                if (page == 1) {
                    feedbackList.clear()
                }
                feedbackList.addAll(it.data?.list ?: emptyList())
            }
        }
    }

    fun getfeedbackItem(id: String) {
        viewModelScope.launch {
            repositoryUserInfo.getfeedbackItem(id).collectLatest {
                // A null data keeps the previously loaded item.
                it.data?.let { d -> feedBackItemMode.value = d }
            }
        }
    }

    // 反馈图片：uploaded photos, then an empty slot (the add tile) while fewer than 3.
    var photoItemIndex: Int = -1
    /**
     * Example: two uploads give [url1, url2, ""]; three give only the three urls, with no add
     * slot.
     */
    val feedBackPhotoList: List<String>
        get() = photoimageUrlList.map { it.url } + if (photoimageUrlList.size < 3) listOf("") else emptyList()

    fun onPhotoItemClick(index: Int) {
        photoItemIndex = index
    }

    fun removePhotoData(index: Int) {
        // Out-of-range indices are ignored, including the add slot at index size.
        if (index in photoimageUrlList.indices) photoimageUrlList.removeAt(index)
    }

    fun addPhotoData(result: PictureResult, context: Context) {
        // Without a uri nothing is uploaded and the loading state stays unchanged.
        val uri = result.uri ?: return
        // When UriUtils yields no file, a path under cacheDir/img_files/ named from the uri string
        // is used instead; nothing here creates that file.
        val file = UriUtils.uri2File(uri)
            ?: File(context.cacheDir.absolutePath + "/img_files/" + FileUtils.getFileName(uri.toString()))
        customTitleLoading.value = "上传中"
        isCustomLoading.value = true
        getuploadphoto(file)
    }
}
