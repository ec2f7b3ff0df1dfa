/*
 * Keeps a list of fault causes from the data dictionary repository in LiveData. It fills the full
 * list on creation and replaces it with name-filtered results on search, then sends a chosen cause
 * back to the previous screen as JSON. Both loads run in viewModelScope and write the same
 * LiveData, so whichever finishes last sets the shown list.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.arch.repository.RepositoryDataDict
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class MaintenanceFaultSelectViewModel @Inject constructor(
    private val repositoryDataDict: RepositoryDataDict,
) : BaseViewModel() {

    /** 故障原因列表 */
    private val _faultCauseLiveData = MutableLiveData<List<FaultCauseDataDict>>()
    /**
     * Returns the same mutable holder that the init load and the search write into, so observers
     * get each whole-list replacement.
     */
    fun faultCauseLiveData() = _faultCauseLiveData

    init {
        viewModelScope.launch {
            val faultCauseList = repositoryDataDict.getAllFaultCauseList()
            _faultCauseLiveData.value = faultCauseList
        }
    }

    /* -------- 搜索关键字 -------- */

    var keyword by mutableStateOf("")

    fun onKeywordChanged(keyword: String) {
    }

    /**
     * Queries by the passed argument, not the keyword property, and overwrites whatever list the
     * init load set.
     */
    fun onSearchClicked(keyword: String) {
        viewModelScope.launch {
            val faultCauseList = repositoryDataDict.getFaultCauseListByName(keyword)
            _faultCauseLiveData.value = faultCauseList
        }
    }

    /** 选中故障描述: 以 JSON 回传给维修提交页 */
    fun submitFaultCause(item: FaultCauseDataDict) =
        popBackStackWithResult(MaintenanceFaultSelectModule.MAINTENANCE_FAULT_KEY, GsonUtils.toJson(item))
}
