/*
 * Collects the inputs for a new motorcade and submits them through the motorcade repository.
 * fetchCreateMotorcade loads the engine options into createMotorcade. updateCreateMotorcadeList
 * keeps a list of selected strings. The three-argument createMotorcade stores name, type and
 * engine codes in Compose state. The suspending createMotorcade() reads that state, so the
 * three-argument call must come first. It validates the name, puts any error text in submitMsg,
 * and resumes with false or the server response.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.CreateMotorcade
import com.mimenex.cloudService.model.response.CreateMotorcadeModule
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 创建车队
 */
class AddMotorcadeModel @Inject constructor(
    private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade
) : BaseViewModel() {
    /**
     * Reset to false at the start of each fetchCreateMotorcade call.
     */
    val dataQueryOver = MutableLiveData(false)

    private val _createMotorcade = MutableLiveData<List<CreateMotorcade>>()
    val createMotorcade: LiveData<List<CreateMotorcade>> = _createMotorcade

    private val _createMotorcadeList = MutableLiveData<List<String>>()
    val createMotorcadeList: LiveData<List<String>> = _createMotorcadeList

    /**
     * Updates replace the whole CreateMotorcadeModule value. Callers copy the current one, so
     * fields they do not pass are kept.
     */
    private val uiMotorcadeStateHolder = mutableStateOf(CreateMotorcadeModule())
    private var uiMotorcadeState: CreateMotorcadeModule by uiMotorcadeStateHolder

    private val submitMsgHolder = mutableStateOf("")
    var submitMsg by submitMsgHolder

    private fun emitState(newUiState: CreateMotorcadeModule) {
        viewModelScope.launch {
            uiMotorcadeState = newUiState
        }
    }

    fun createMotorcade(
        engineCodeList: List<String>,
        motorcadeName: String,
        motorcadeType: Int
    ) {
        // The copy changes only these three fields. Any other field of the previous state stays as
        // it was.
        emitState(
            uiMotorcadeState.copy(
                engineCodeList = engineCodeList,
                motorcadeName = motorcadeName,
                motorcadeType = motorcadeType,
            )
        )
    }


    /**
     * A call made while the list is still null starts it with the given item when adding, or as an
     * empty list when removing.
     */
    fun updateCreateMotorcadeList(createMotorcade: String, isAdd: Boolean = false) {
        val oldMotorcade = _createMotorcadeList.value?.toMutableList()
        // 列表尚未初始化时直接初始化
        if (oldMotorcade == null) {
            _createMotorcadeList.value = if (isAdd) listOf(createMotorcade) else emptyList()
            return
        }
        if (isAdd) {
            // Duplicates are ignored. Adding "A" twice leaves ["A"], and the LiveData is not
            // re-posted.
            if (oldMotorcade.contains(createMotorcade)) {
                return
            }
            oldMotorcade.add(createMotorcade)
            _createMotorcadeList.value = oldMotorcade
        } else {
            // Removes only the first match. If the item is absent, the unchanged copy is still
            // posted and observers fire.
            oldMotorcade.remove(createMotorcade)
            _createMotorcadeList.value = oldMotorcade
        }
    }

    /**
     * 获取创建车队的发动机
     */
    fun fetchCreateMotorcade(powerType: Int) {
        dataQueryOver.value = false
        viewModelScope.launch {
            // With collectLatest, a new emission cancels the handling of the previous one if it is
            // still running.
            repositoryCloudServiceMotorcade.getCreateMotorcade(powerType).collectLatest {
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                // A null or empty result keeps whatever engine list was shown before.
                if (!it.data.isNullOrEmpty()) {
                    _createMotorcade.value = it.data!!
                }
            }
        }
    }

    /**
     * 创建车队
     */
    suspend fun createMotorcade(): Any = suspendCoroutine { continuation ->
        if (uiMotorcadeState.motorcadeName.isNullOrEmpty()) {
            submitMsg = "请输入车队名称"
            continuation.resume(false)
            return@suspendCoroutine
        }
        // The length counts UTF-16 chars. A 20-char name passes and a 21-char name is rejected.
        if (uiMotorcadeState.motorcadeName!!.length > 20) {
            submitMsg = "车队名称不能超过20个字符"
            continuation.resume(false)
            return@suspendCoroutine
        }
        // Only the three stored fields are sent. Other fields take the constructor defaults.
        val params = CreateMotorcadeModule(
            motorcadeName = uiMotorcadeState.motorcadeName,
            motorcadeType = uiMotorcadeState.motorcadeType,
            engineCodeList = uiMotorcadeState.engineCodeList,
        )
        // A successful response resumes the caller with it. A failed one shows a toast and resumes with false.
        viewModelScope.launch {
            repositoryCloudServiceMotorcade.createMotorcade(params).collectLatest {
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    continuation.resume(false)
                    return@collectLatest
                }
               // The caller receives the whole response object. That is why the return type is Any
               // rather than Boolean.
               continuation.resume(it)
            }
        }
    }




}
