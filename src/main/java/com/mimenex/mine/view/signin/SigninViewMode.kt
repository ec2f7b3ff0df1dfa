/*
 * Backs the sign-in screen: getSignCentreInfo fills a Compose list and today's flag from the
 * repository, and getsaveSign posts a result message through LiveData. Nothing loads at
 * construction, so the screen must call getSignCentreInfo itself; dataInit turns true on that
 * first call and nothing here sets it back to false.
 */
package com.mimenex.mine.view.signin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SigninViewMode @Inject constructor(
   private val repositoryUserInfo:RepositoryUserInfo): BaseViewModel(){
    val signinlist = mutableStateListOf<SigninItemMode>()


    var todayIsSign : Boolean? by mutableStateOf(false)

    val _signinData by lazy { MutableLiveData<String>() }
    val signinData : LiveData<String> get() = _signinData

    val dataInit  = MutableLiveData<Boolean>(false)

    fun getSignCentreInfo(){
        viewModelScope.launch {
            dataInit.value = true
            repositoryUserInfo.getSignCentreInfo().collectLatest {
                it.data?.signLog?.let{
                    // Replaces earlier entries, so every call or emission shows only the latest log.
                    signinlist.clear()
                    signinlist.addAll(it)
                }
                // This runs on every emission, even when data is null, and in that case it leaves
                // the flag null.
                todayIsSign = it.data?.todayIsSign
            }
        }
    }

    fun getsaveSign(){
        viewModelScope.launch {
            repositoryUserInfo.getsaveSign().collectLatest {
                // A null response counts as success; only a non-null response whose success is
                // false posts the failure message.
                if(it!=null && !it.success){
                    _signinData.value ="签到失败"
                }else{
                    _signinData.value = "签到成功"
                }
            }
        }
    }
}
