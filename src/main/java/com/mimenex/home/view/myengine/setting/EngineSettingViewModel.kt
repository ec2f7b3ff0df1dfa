/*
 * Wraps the home repository's engine calls for the engine settings screen, turning each returned
 * flow into one suspend result that callers await. Each method launches collection in
 * viewModelScope and resumes the caller with an emitted LiveDataWrapper, so the caller stays
 * suspended until the repository flow emits. engineInfo holds the current engine that
 * UnbindCodeHandler reads its codes from.
 */
package com.mimenex.home.view.myengine.setting

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.model.param.UnBindEngineParam
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.repository.RepositoryHome
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class EngineSettingViewModel @Inject constructor(
    private val repositoryHome: RepositoryHome
) : BaseViewModel() {
    /**
     * 是否有数据初始化
     */
    val dataInit = MutableLiveData(false)

    /**
     * Held in Compose state so readers recompose when a new EngineInfo is assigned; it starts as a
     * default EngineInfo.
     */
    var engineInfo by mutableStateOf(EngineInfo())

    suspend fun setFirstEngine(engineId: String): LiveDataWrapper<Boolean> {
        // Collection runs in viewModelScope rather than the caller's scope, and resume hands the
        // emitted wrapper back to the suspended caller.
        return suspendCoroutine { rtn ->
            viewModelScope.launch {
                repositoryHome.setFirstEngine(engineId).collectLatest {
                    rtn.resume(it)
                }
            }
        }
    }


    suspend fun unBindEngine(param: UnBindEngineParam) : LiveDataWrapper<Boolean>{
        return suspendCoroutine { rtn ->
            viewModelScope.launch {
                repositoryHome.unBindEngine(param).collectLatest {
                    rtn.resume(it)
                }
            }
        }
    }

    suspend fun sendVerifyCode(mobile: String): LiveDataWrapper<Any> {
        return suspendCoroutine { rtn ->
            viewModelScope.launch {
                repositoryHome.sendUnbindVerifyCode(mobile).collectLatest {
                    rtn.resume(it)
                }
            }
        }
    }
}
