/*
 * Settings view model that runs logout, account closure and version checks through RepositoryMine
 * inside viewModelScope. Each result emitted by the repository is pushed into LiveData or Compose
 * state for the UI to observe.
 */
package com.mimenex.mine.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.mimenex.app.iat.model.CodeInfo
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryMine
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SetViewModel  @Inject constructor(
    private val repositoryMine: RepositoryMine
): BaseViewModel(){

    /**
     * Set to true on each getcheckVersion call and never reset here.
     */
    val  dataInit = MutableLiveData(false)

    //版本更新地址
    var versionUrl by mutableStateOf<String?>(null)

     //登出
    private val _loginOutLiveData by lazy { MutableLiveData<LiveDataWrapper<CodeInfo>>() }
    val loginOutLiveData: LiveData<LiveDataWrapper<CodeInfo>>
        get() = _loginOutLiveData

     //注销账号
    private val _closeAccountLiveData by lazy { MutableLiveData<LiveDataWrapper<Boolean>>() }
    val closeAccountLiveData: LiveData<LiveDataWrapper<Boolean>>
        get() = _closeAccountLiveData

    /**
     * Compose state for the dialog's visibility; no method in this class changes it.
     */
    var isShowDeterDialog: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 用户登出
     */
    fun loginOut() {
        // Only logs the stored loginType; the request below does not use it.
        Log.e("InStoreRepairViewModel",MMKV.defaultMMKV()?.decodeInt("loginType").toString())
        viewModelScope.launch {
            // Logout is always requested with the fixed argument 3, and each emitted wrapper
            // overwrites the previous LiveData value.
            repositoryMine.loginOut(3).collectLatest {
                _loginOutLiveData.value = it
            }
        }
    }

    /**
     * 注销账号
     */
    fun closeAccount(){
        viewModelScope.launch {
            repositoryMine.closeAccount().collectLatest {
                _closeAccountLiveData.value = it
            }
        }
    }

    /*
    * 版本更新检查
    * */
    fun getcheckVersion(versionNo:String){
        dataInit.value = true
        viewModelScope.launch {
            repositoryMine.getcheckVersion(versionNo).collectLatest {
                // A null data or url1 sets versionUrl back to null.
                versionUrl =it.data?.url1
            }
        }
    }


}
