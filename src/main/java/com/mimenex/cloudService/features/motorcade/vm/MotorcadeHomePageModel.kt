/*
 * Loads fleet ("motorcade") data from the repository's flows and publishes it as LiveData for the
 * fleet home screen. initHomeData reads the fleet list, makes its first entry the current fleet,
 * then hands that id (or the fallback id 88 when the list is empty) to fetchMotorcadeHomePage.
 * fetchMotorcadeHomePage publishes the fleet summary and the share of vehicles in each status.
 * fetchMotorcadeList refreshes the list, keeping the current fleet if it is still listed and
 * otherwise resetting to the first entry. fetchMotorcadeCurrentStateDetail loads per-vehicle
 * state, and the Boolean flags tell observers when each load has finished.
 */
package com.mimenex.cloudService.features.motorcade.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MotorcadeHomePageInfo
import com.mimenex.cloudService.model.response.MotorcadeInfoDto
import com.mimenex.cloudService.model.response.SingleVehicleInfoDtoListModule
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailDto
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MotorcadeHomePageModel @Inject constructor(
    private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade
) : BaseViewModel() {
    private val TAG = "#CloudService" + "-" +
        this::class.java.simpleName

    /**
     * Cleared when a home page or vehicle state load starts and set again only when that load
     * succeeds, so it stays false after a failed request.
     */
    val dataQueryOver =  MutableLiveData(false)
    val dataInit = MutableLiveData(false)
    val dataDetail = MutableLiveData(false)
    val switchMotorMode = MutableLiveData(false)

    private val _motorcadeHomePage = MutableLiveData<MotorcadeHomePageInfo?>()
    val motorcadeHomePage:LiveData<MotorcadeHomePageInfo?> = _motorcadeHomePage

    private val _badCountDetail = MutableLiveData<Double?>()
    val badCountDetail:LiveData<Double?> = _badCountDetail

    private val _goodCountDetail = MutableLiveData<Double?>()
    val goodCountDetail:LiveData<Double?> = _goodCountDetail

    private val _middleCountDetail = MutableLiveData<Double?>()
    val middleCountDetail:LiveData<Double?> = _middleCountDetail

    private val _nowActionDetail = MutableLiveData<Double?>()
    val nowActionDetail:LiveData<Double?> = _nowActionDetail

    private val _motorcadeSize = MutableLiveData<Int?>()
    val motorcadeSize:LiveData<Int?> = _motorcadeSize

    private val _motorcadeInfo = MutableLiveData<List<MotorcadeInfoDto>?>()
    val motorcadeInfo:LiveData<List<MotorcadeInfoDto>?> = _motorcadeInfo

    /**
     * Shows "--" until a fleet list or a name from setMotorCadeName arrives.
     */
    private val _motorcadeForHomeData = MutableLiveData<String?>("--")
    val motorcadeForHomeData:LiveData<String?> = _motorcadeForHomeData

    private val _motorcadeId = MutableLiveData<Long?>(0)
    val motorcadeId:LiveData<Long?> = _motorcadeId

    private val _motorcadeForHomeId = MutableLiveData<Long?>(0)
    val motorcadeForHomeId:LiveData<Long?> = _motorcadeForHomeId


    private val _motorcadeCount = MutableLiveData<Int?>(0)
    val motorcadeCount:LiveData<Int?> = _motorcadeCount

    /**
     * Holds the vehicle count as it was when the last home page load began.
     */
    private val _motorcadeEldCount = MutableLiveData<Int?>(0)
    val motorcadeEldCount:LiveData<Int?> = _motorcadeEldCount

    fun setMotorCadeName(motorcadeName: String) {
        _motorcadeForHomeData.value = motorcadeName
    }


    private val _searchMotorCadeName = MutableLiveData<List<String>?>()
    val searchMotorCadeName:LiveData<List<String>?> = _searchMotorCadeName

    fun setSearchMotorCadeName(list: List<String>) {
        _searchMotorCadeName.value = list
    }

    /*------------------------------------------------初始化首页车队数据-------------------------------------------*/
    fun initHomeData() {
        viewModelScope.launch {
            try {
                // collectLatest runs the block for each result the flow emits, and a newer result
                // cancels any unfinished run for the previous one.
                repositoryCloudServiceMotorcade.getMotorcadeList().collectLatest {
                    if (!it.success){
                        ToastUtils.showLong(it.error?.errorMessage)
                        return@collectLatest
                    }
                    _motorcadeSize.value = it.data?.size
                    // A successful result with null data throws here and lands in the catch below,
                    // so dataInit is not set for it.
                    it.data!!.let { data ->
                        _motorcadeInfo.value = data
                        // 演示车队
                        _motorcadeForHomeData.value = it.data?.firstOrNull()?.motorcadeName ?: "演示车队"
                        _motorcadeCount.value = it.data?.firstOrNull()?.vehicleCount?:0
                        _motorcadeId.value= it.data?.firstOrNull()?.motorcadeId ?: 88
                        _motorcadeForHomeId.value = it.data?.firstOrNull()?.motorcadeId ?: 88
                        // A non-empty list whose first fleet has a null id starts no home page
                        // load, because neither this branch nor the empty-list branch below
                        // applies.
                        it.data?.firstOrNull()?.motorcadeId?.let {
                            fetchMotorcadeHomePage(it)
                        }
                        if (it.data!!.isEmpty()) {
                            fetchMotorcadeHomePage(88)
                        }
                    }
                    // Set as soon as the list is applied; the home page load started above sets it
                    // again when it succeeds.
                    dataInit.value=true
                }
            } catch (e: Exception) {
                // Only exceptions raised while collecting the list reach here; failures inside the
                // coroutine that fetchMotorcadeHomePage launches are not caught by this block.
                Log.e(TAG,"An error occurred while getting the bind list", e)
            }
        }

    }
    /*----------------------------------------------------车队有效信息-----------------------------------------------*/
    suspend fun fetchMotorcadeHomePage(motorcadeId: Long) {
        // Nothing here suspends, because the request runs in its own launched coroutine, so
        // callers get control back before the data arrives. The flags and ids are set first, so
        // observers see the new fleet id and a cleared flag straight away.
        dataQueryOver.value = false
        _motorcadeId.value = motorcadeId
        _motorcadeForHomeId.value = motorcadeId
        // Called from initHomeData, the count has already been replaced by the new fleet's count,
        // so both values match at that point.
        _motorcadeEldCount.value = _motorcadeCount.value
        viewModelScope.launch {
            repositoryCloudServiceMotorcade.getMotorcadeHomePageInfo(motorcadeId).collectLatest { ret->
                if (!ret.success){
                    ToastUtils.showLong(ret.error?.errorMessage)
                    return@collectLatest
                }

                // A null payload is replaced by a default object, so observers still get a
                // non-null summary.
                _motorcadeHomePage.value = ret.data ?: MotorcadeHomePageInfo()
                // The share is the status count divided by the fleet's vehicleCount, for example 5
                // bad out of 20 vehicles gives 0.25. A null count gives null, and a vehicleCount
                // of 0 gives a NaN or infinite double rather than an exception.
                _badCountDetail.value = ret.data?.vehicleCount?.let {
                    ret.data?.badCount?.toDouble()?.div(
                        it.toDouble()
                    )
                }
                _goodCountDetail.value = ret.data?.vehicleCount?.let {
                    ret.data?.goodCount?.toDouble()?.div(
                        it.toDouble()
                    )
                }
                _middleCountDetail.value = ret.data?.vehicleCount?.let {
                    ret.data?.middleCount?.toDouble()?.div(
                        it.toDouble()
                    )
                }
                _nowActionDetail.value = ret.data?.vehicleCount?.let {
                    ret.data?.noDataCount?.toDouble()?.div(
                        it.toDouble()
                    )
                }

                dataQueryOver.value = true
                dataInit.value = true
            }
        }
    }

    /**
     * Unlike initHomeData, this has no try/catch and never sets dataInit or starts a home page
     * load.
     */
    fun fetchMotorcadeList() {
        viewModelScope.launch {
                repositoryCloudServiceMotorcade.getMotorcadeList().collectLatest {
                    if (!it.success){
                        ToastUtils.showLong(it.error?.errorMessage)
                        return@collectLatest
                    }
                    _motorcadeSize.value = it.data?.size
                    _motorcadeInfo.value = it.data
                    // 当前车队仍在列表中时只更新车辆数
                    _motorcadeInfo.value?.let { data ->
                        for (item in data) {
                            Log.e(TAG,"MotorcadeHomePage, item.motorcadeId: ${item.motorcadeId}, _motorcadeId.value:${_motorcadeId.value}")
                            // If the current fleet is still in the list, only its vehicle count is
                            // refreshed, and the return skips the reset below, so the name and id
                            // stay as they are.
                            if (item.motorcadeId == _motorcadeId.value) {
                                _motorcadeCount.value = item.vehicleCount?:0
                                Log.e(TAG, "MotorcadeHomePage, _motorcadeCount: ${_motorcadeCount.value}")
                                return@collectLatest
                            }
                        }
                    }
                    // 首页默认车队
                    _motorcadeForHomeData.value = it.data?.firstOrNull()?.motorcadeName ?: "演示车队"
                    // The reset changes the name, id and count but not motorcadeForHomeId, so that
                    // id can still point to the previous fleet.
                    _motorcadeId.value= it.data?.firstOrNull()?.motorcadeId ?: 88
                    _motorcadeCount.value = it.data?.firstOrNull()?.vehicleCount?:0
                }
        }
    }


    private val _motorcadeCurrentStateDetail = MutableLiveData<SingleVehicleInfoDtoListModule?>()
    val motorcadeCurrentStateDetail :LiveData<SingleVehicleInfoDtoListModule?> = _motorcadeCurrentStateDetail

    private val _singleVehicleStateDetailDto =  MutableLiveData<List<SingleVehicleStateDetailDto>?>()
    val singleVehicleStateDetailDto: LiveData<List<SingleVehicleStateDetailDto>?> = _singleVehicleStateDetailDto

    fun fetchMotorcadeCurrentStateDetail(motorcadeId: Long) {
        dataQueryOver.value =false
        viewModelScope.launch {
            repositoryCloudServiceMotorcade.getMotorcadeVehicleState(motorcadeId).collectLatest {
                if (!it.success) {
                    // dataDetail is raised even on failure so the detail view can stop waiting,
                    // while dataQueryOver stays false.
                    dataDetail.value=true
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                // As with the home page, a null payload is replaced by an empty module so
                // observers are not given null.
                _motorcadeCurrentStateDetail.value = it.data ?: SingleVehicleInfoDtoListModule()
                // An empty or null list is published too, so no earlier fleet's vehicles stay shown.
                _singleVehicleStateDetailDto.value = it.data?.singleVehicleInfoDtoList
                dataQueryOver.value = true
                dataDetail.value = true
            }

        }
    }

}
