/*
 * Holds the Compose and LiveData state for a counterfeit-goods report screen: the member's report
 * list, the member phone number, uploaded image and video evidence, and the report being
 * submitted. Uploads go through getuploadphoto, which shows the loading overlay and then appends
 * an image entry or sets both video fields. submitFakeReport checks the images, fills
 * addFakeReport in place and hands it to saveFakeReport. That call clears the loading flag and
 * publishes the repository result through fakeReportData.
 */
package com.mimenex.shoppingMall.view.report

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.takephoto.PictureResult
import com.mimenex.base.widget.takephoto.VideoResult
import com.mimenex.shoppingMall.respository.FakeReportMall

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CounterfeitGoodsReportViewMode @Inject constructor(private val fakeReportMall: FakeReportMall) :
    BaseViewModel() {
    var mbrMobile: String? by mutableStateOf(null)
    var reportId: String? by mutableStateOf(null)
    var videoUrl: String? by mutableStateOf(null)
    val photoUrlList = mutableStateListOf<String>()
    val photoimageUrlList = mutableStateListOf<ReportPhotoUrlMode>()
    var videoUrl1: String? by mutableStateOf(null)
    var isCustomLoading = mutableStateOf(false)
    var customTitleLoading = mutableStateOf("上传中")
    val dataInit = MutableLiveData(false)
    /**
     * Created lazily on first access and exposed read-only through fakeReportData.
     */
    private val _fakeReportData: MutableLiveData<LiveDataWrapper<FakeReportAddMode>> by lazy { MutableLiveData() }
    val fakeReportData: LiveData<LiveDataWrapper<FakeReportAddMode>> get() = _fakeReportData
    val addFakeReport = mutableStateOf(FakeReportAddMode())
    val fakeReportList = mutableStateListOf<FakeReportItemMode>()
    var fakeReportPage = mutableIntStateOf(1)
    var imagePage = mutableIntStateOf(0)
    var fakeReportItem = mutableStateOf(FakeReportItemMode())
    fun saveFakeReport(mode: FakeReportAddMode) {
        viewModelScope.launch {
            fakeReportMall.saveFakeReport(mode).collectLatest {
                // Each emission hides the loading overlay before the result is published, which
                // undoes the flag that submitFakeReport set.
                isCustomLoading.value = false
                _fakeReportData.value = it
            }
        }
    }

    fun getmbrPageList(page: Int) {
        viewModelScope.launch {
            fakeReportMall.getmbrPageList(page).collectLatest {
                // The list is cleared based on fakeReportPage, not on the page argument. A caller
                // loading page 2 must raise fakeReportPage first, or each response replaces the
                // list instead of extending it.
                if (fakeReportPage.value == 1) {
                    fakeReportList.clear()
                }
                // A response with null data or a null list leaves the list as it is, so a first
                // page with no list ends up empty.
                it.data?.list?.let { list ->
                    fakeReportList.addAll(list)
                }

            }
        }
    }

    fun getMbrInfo() {
        viewModelScope.launch {
            fakeReportMall.getMbrInfo().collectLatest {
                mbrMobile = it.data?.mbrMobile
            }
        }
    }

    fun onResume() {
        fakeReportPage.value = 1
        getmbrPageList(fakeReportPage.value)
    }

    fun getuploadphoto(file: File, type: Int = 1) {
        // The flag is set before the coroutine starts, so the overlay shows at once.
        isCustomLoading.value = true
        viewModelScope.launch {
            fakeReportMall.getUploadPhoto(file).collectLatest {
                isCustomLoading.value = false
                // type 1 is an image, anything else is a video
                if (type == 1) {
                    // Missing response fields become empty strings. The imageUrlN getters read
                    // imageurl, while submitFakeReport joins url.
                    photoimageUrlList.add(ReportPhotoUrlMode(it.data?.val2 ?: "", it.data?.url ?: ""))
                } else {
                    videoUrl1 = it.data?.val2 ?: ""
                    videoUrl = it.data?.url ?: ""
                }
            }
        }
    }

    // 图片凭证的五个格子，依次显示已上传的图片
    val imageUrl1: String? get() = photoimageUrlList.getOrNull(0)?.imageurl
    val imageUrl2: String? get() = photoimageUrlList.getOrNull(1)?.imageurl
    val imageUrl3: String? get() = photoimageUrlList.getOrNull(2)?.imageurl
    val imageUrl4: String? get() = photoimageUrlList.getOrNull(3)?.imageurl
    val imageUrl5: String? get() = photoimageUrlList.getOrNull(4)?.imageurl
    /**
     * Index of the slot last tapped; it starts at 0 and is only changed by setPhotoPosition.
     */
    private var photoPosition = 0

    /** 记下点击的格子，新图片替换该格子原有的图片 */
    fun setPhotoPosition(index: Int) {
        photoPosition = index
    }

    fun onPhotoCloseClick(index: Int) {
        // An index at or past the end is ignored. A removal shifts later images down by one:
        // removing index 1 from three images moves the third image into slot 2.
        if (index < photoimageUrlList.size) photoimageUrlList.removeAt(index)
    }

    /** 相册选图 */
    fun onPhotoEditSavePhotoClick(result: PictureResult) {
        // The image in the tapped slot is removed before the new result is passed on. If that slot
        // is empty, nothing is removed.
        onPhotoCloseClick(photoPosition)
        ReportPhotoUriUploader(this)(result)
    }

    /** 拍照 */
    fun onPhotoEditSavePhotoClick(context: Context, result: PictureResult) {
        onPhotoCloseClick(photoPosition)
        ReportPhotoCacheUploader(this, context)(result)
    }

    fun onVideoEditSavePhotoClick(result: VideoResult) = ReportVideoUriUploader(this)(result)

    fun onVideoCloseClick() = ClearVideoUrlsAction(this)()

    /** 提交举报：图片地址以逗号连接 */
    fun submitFakeReport(goodsName: String, content: String) {
        // A report is never submitted without at least one image.
        if (photoimageUrlList.isEmpty()) {
            ToastUtils.showShort("图片不能为空~")
            return
        }
        // With two images whose urls are a and b, this yields "a,b".
        addFakeReport.value.picAttachUrl = photoimageUrlList.joinToString(",") { it.url }
        // A null or empty videoUrl leaves videoAttachUrl at whatever value it already held.
        if ((videoUrl ?: "") != "") addFakeReport.value.videoAttachUrl = videoUrl ?: ""
        customTitleLoading.value = "提交中"
        isCustomLoading.value = true
        addFakeReport.value.goodsName = goodsName
        addFakeReport.value.reportReason = content
        // The fields were set on the object held by addFakeReport, and that same object is saved.
        saveFakeReport(addFakeReport.value)
    }

    fun getfakeReport(id: String) {
        viewModelScope.launch {
            fakeReportMall.getFakeReport(id).collectLatest {
                // Null data keeps the previously shown item.
                it.data?.let { data -> fakeReportItem.value = data }
            }
        }
    }
}
