/*
 * Holds the state of the cloud-service home screen and loads it from RepositoryCloudService. Each
 * value is exposed as read-only LiveData backed by a private MutableLiveData. initHomeData fetches
 * the bind list once and picks a code: the first engine code, else the first BMS code, else the
 * fixed code "WCP88888888". It then calls fetchHomePageData, which requests the home page for that
 * code and turns its functionList into one function-list module for the oil, gas or machinery
 * domain. refreshBindList reloads the bind list and changes the selected code and domain only when
 * the current selection is no longer in it. All writes use value, so they rely on the main thread,
 * which viewModelScope's default dispatcher provides.
 */
package com.mimenex.cloudService.features.home.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.features.home.view.MachineryFunctionListModule
import com.mimenex.cloudService.features.home.view.OilFunctionListModule
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.model.response.MachineryRealData
import com.mimenex.cloudService.model.response.UserBindingList
import com.mimenex.cloudService.respository.RepositoryCloudService
import com.mimenex.cloudService.utils.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository through the injected constructor.
 */
@HiltViewModel
class CloudServiceViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
): BaseViewModel() {

    /**
     * Log tag shared by every error log in this class.
     */
    private val TAG = "#CloudService-CloudServiceViewModel"
    /**
     * Logged with every caught exception and also for function codes that a domain branch does not
     * map, so the same text appears in both cases.
     */
    private val mExceptionMsgStr: String = "An error occurred while getting the bind list"

    /**
     * Starts true and is set false synchronously when fetchHomePageData begins. It returns to true
     * after the launched request finishes or throws, so it is false only while a request runs.
     * With overlapping calls, the first request to finish sets it true.
     */
    val dataQueryOver = MutableLiveData(true)
    /**
     * Starts false and is set true by a home-page response, whether it succeeds or fails. Nothing
     * here resets it to false, and a null engine code or a thrown exception leaves it unchanged.
     */
    val dataInit = MutableLiveData(false)

    /**
     * Written only by fetchVehicleInfo, once per emission of the vehicle-data flow.
     */
    private val _vehicleData = MutableLiveData<MachineryRealData>()
    val vehicleData: LiveData<MachineryRealData> = _vehicleData

    /** 标记是否为车队车 */
    private val _isMotorcade = MutableLiveData(false)
    /**
     * Changed only through setMotorcade; nothing in this class reads it.
     */
    val isMotorcade: LiveData<Boolean> = _isMotorcade

    /** 同步用户引擎服务商是否支持，否:不支持;是:支持 */
    private val _isEngineSupport = MutableLiveData(true)
    /**
     * Starts true and is set true on every successful home-page response. It becomes false only
     * when a failed response's error message contains one of the two substrings checked in
     * fetchHomePageData; otherwise it keeps its previous value.
     */
    val isEngineSupport: LiveData<Boolean> = _isEngineSupport

    /** 当前云服务领域 */
    private val _cloudServiceDomain = MutableLiveData<Int>()
    /**
     * Holds a Constants domain value. It is first set to oil or battery from the bind list, then
     * replaced by the domain the home-page response reports, defaulting to oil.
     */
    val cloudServiceDomain: LiveData<Int> = _cloudServiceDomain

    /**
     * Set on every successful bind-list response, including one whose data is null.
     */
    private val _bindList = MutableLiveData<UserBindingList>()
    val bindList: LiveData<UserBindingList> = _bindList

    /**
     * Holds whatever list is passed to setEngineCodeSearchList; this class never derives it.
     */
    private val _engineCodeSearchList = MutableLiveData<List<String>>()
    val engineCodeSearchList: LiveData<List<String>> = _engineCodeSearchList

    /**
     * Same as engineCodeSearchList, for BMS codes passed to setBmsSearchList.
     */
    private val _bmsSearchList = MutableLiveData<List<String>>()
    val bmsSearchList: LiveData<List<String>> = _bmsSearchList

    /**
     * Like the two setters below, this assigns with value, so it must be called on the main
     * thread.
     */
    fun setEngineCodeSearchList(list: List<String>) {
        _engineCodeSearchList.value = list
    }

    fun setBmsSearchList(list: List<String>) {
        _bmsSearchList.value = list
    }

    fun setMotorcade(isMotorcade: Boolean) {
        _isMotorcade.value = isMotorcade
    }

    /**
     * Each emission replaces vehicleData with the response's data, which may be null.
     * collectLatest drops the handling of an older emission if a newer one arrives first. Repeated
     * calls launch separate coroutines, and the last write wins.
     */
    fun fetchVehicleInfo(engineCode: String) {
        viewModelScope.launch {
            repositoryCloudService.getVehicleDataFromNetwork(engineCode)
                .collectLatest {
                    _vehicleData.value = it.data
                }
        }
    }

    /** 当前主页领域信息,给ELD用的引擎码 */
    private val _engineCodeForEld = MutableLiveData("--")
    /**
     * Starts as "--" and mirrors the code passed to fetchHomePageData. refreshBindList does not
     * update it, so after a refresh it can differ from engineCodeForHomeData.
     */
    val engineCodeForEld: LiveData<String> = _engineCodeForEld

    /** 当前主页数据领域信息,给主页数据用的引擎码 */
    private val _engineCodeForHomeData = MutableLiveData("--")
    /**
     * refreshBindList checks this value against both bind lists. The initial "--" counts as absent
     * unless a list contains it.
     */
    val engineCodeForHomeData: LiveData<String> = _engineCodeForHomeData

    /**
     * After a failed response this holds a default-constructed CloudServiceHomeData instead of the
     * last good data.
     */
    private val _cloudServiceHomeData = MutableLiveData<CloudServiceHomeData>()
    val cloudServiceHomeData: LiveData<CloudServiceHomeData> = _cloudServiceHomeData

    /**
     * Published only when the response domain is CLOUD_SERVICE_DOMAIN_OIL; the gas and machinery
     * lists below follow the same rule for their domains. A list published earlier is kept when
     * another domain loads.
     */
    private val _dieselCarFunctionList = MutableLiveData<OilFunctionListModule>()
    val dieselCarFunctionList: LiveData<OilFunctionListModule> = _dieselCarFunctionList

    private val _gasCarFunctionList = MutableLiveData<GasFunctionListModule>()
    val gasCarFunctionList: LiveData<GasFunctionListModule> = _gasCarFunctionList

    /**
     * Starts false and is reset to false at the start of each fetchHomePageData call. It is set
     * true only when that call's response fails.
     */
    private val _bmsHomeData = MutableLiveData(false)
    val bmsHomeData: LiveData<Boolean> = _bmsHomeData

    private val _machineryFunctionList = MutableLiveData<MachineryFunctionListModule>()
    val machineryFunctionList: LiveData<MachineryFunctionListModule> = _machineryFunctionList

    /**更新当前云服务领域*/
    fun updateCloudServiceDomain(cloudServiceDomain: Int) {
        // Overwrites the domain chosen by initHomeData, refreshBindList or a home-page response;
        // the next response replaces it again.
        _cloudServiceDomain.value = cloudServiceDomain
    }

    /**首次进入主页按钮加载*/
    fun initHomeData(){
        // Without a connection, a toast is shown and nothing else changes: the bind list, the
        // domain and the progress flags are all left alone.
        viewModelScope.launch {
            try {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("网络异常，请检查网络！")
                    return@launch
                }

                // collectLatest cancels an unfinished block if the flow emits again. Any exception
                // from the flow or the block reaches the catch below.
                repositoryCloudService.getBindList()
                    .collectLatest {
                        // A failed response leaves all state as it was. bindList is set even when
                        // data is null, and the null case then stops before a code is chosen.
                        if (!it.success) return@collectLatest
                        _bindList.value = it.data
                        if (it.data == null) return@collectLatest

                        // Engine codes win over BMS codes. With engineCodeList ["A"] and bmsList
                        // ["B"], "A" is chosen with the oil domain. An empty or null
                        // engineCodeList falls through to the first BMS code with the battery
                        // domain.
                        val firstEngineCode = it.data?.engineCodeList?.firstOrNull()
                        if (firstEngineCode != null) {
                            _engineCodeForEld.value = firstEngineCode
                            // 第一次进入主页领域信息随便填一个，填第一个引擎码
                            _engineCodeForHomeData.value = firstEngineCode

                            // Set before the request so observers see a domain at once;
                            // fetchHomePageData later replaces it with the domain the response
                            // reports.
                            _cloudServiceDomain.value = Constants.CLOUD_SERVICE_DOMAIN_OIL
                            // 初次进入主页时拉取主页数据
                            fetchHomePageData(firstEngineCode)
                        } else{
                            val firstBmsCode = it.data?.bmsList?.firstOrNull()
                            if (firstBmsCode != null) {
                                _engineCodeForEld.value = firstBmsCode
                                // 第一次进入主页领域信息随便填一个，填第一个BMS码
                                _engineCodeForHomeData.value = firstBmsCode

                                _cloudServiceDomain.value = Constants.CLOUD_SERVICE_DOMAIN_BATTERY
                                // 初次进入主页时拉取BMS主页数据
                                fetchHomePageData(firstBmsCode)
                            } else {
                                // 默认给个ED
                                _engineCodeForEld.value = "WCP88888888"
                                // When neither list holds a code, the fixed code is used for both
                                // values together with the oil domain.
                                _engineCodeForHomeData.value = "WCP88888888"

                                // The call below passes the value just set, so it requests home
                                // data for "WCP88888888".
                                _cloudServiceDomain.value = Constants.CLOUD_SERVICE_DOMAIN_OIL
                                // 初次进入主页时拉取主页数据
                                fetchHomePageData(_engineCodeForHomeData.value)
                            }
                        }
                    }
            } catch (e: Exception) {
                // Logs and swallows the failure; bindList and the selected code keep their earlier
                // values.
                Log.e(TAG, mExceptionMsgStr ,e)
            }
        }
    }

    /**刷新绑定列表，改变主页领域信息*/
    fun refreshBindList(){
        // Unlike initHomeData, this makes no connectivity check and no home-page request. Only
        // bindList, the domain and engineCodeForHomeData change here, and engineCodeForEld stays
        // as it was.
        viewModelScope.launch {
            try {
                repositoryCloudService.getBindList()
                    .collectLatest {
                        if (!it.success) return@collectLatest
                        _bindList.value = it.data

                        //当前选中领域信息在列表中存在则不刷新
                        if (it.data?.bmsList?.contains(_engineCodeForHomeData.value) == true || it.data?.engineCodeList?.contains(_engineCodeForHomeData.value) == true) return@collectLatest

                        // Replacement follows the same order as initHomeData. If the current code
                        // "X" is absent and engineCodeList is ["A","B"], the domain becomes oil
                        // and the code "A". With only bmsList ["C"], it becomes battery and "C".
                        // With both lists empty or null, it becomes oil and the fixed fallback
                        // code.
                        if (it.data?.engineCodeList?.isNotEmpty() == true) {
                            _cloudServiceDomain.value = Constants.CLOUD_SERVICE_DOMAIN_OIL
                            // The !! here and below are reached only after isNotEmpty returned
                            // true on the same list.
                            _engineCodeForHomeData.value = it.data!!.engineCodeList!!.first()
                        } else if (it.data?.bmsList?.isNotEmpty() == true) {
                            _cloudServiceDomain.value = Constants.CLOUD_SERVICE_DOMAIN_BATTERY
                            _engineCodeForHomeData.value = it.data!!.bmsList!!.first()
                        } else{
                            _cloudServiceDomain.value = Constants.CLOUD_SERVICE_DOMAIN_OIL
                            _engineCodeForHomeData.value = "WCP88888888"
                        }
                    }
            } catch (e: Exception) {
                // Logs and swallows the failure, as in initHomeData.
                Log.e(TAG, mExceptionMsgStr ,e)
            }
        }
    }

    /**
     * Sets the progress flags and both engine-code values synchronously, then launches the request
     * and returns at once, so being suspend does not make callers wait for the data. A null
     * engineCode stores "WCP88888888" in both values but sends no request. dataQueryOver then goes
     * back to true while dataInit, the home data and the function lists stay unchanged.
     */
    suspend fun fetchHomePageData(engineCode: String?) {
        dataQueryOver.value = false
        _bmsHomeData.value = false
        _engineCodeForEld.value = engineCode ?: "WCP88888888"
        _engineCodeForHomeData.value = engineCode ?: "WCP88888888"
        // Launched in viewModelScope, so this collection runs on its own. It is not cancelled when
        // a caller's collectLatest block is cancelled.
        viewModelScope.launch {
            try {
                if (engineCode != null){
                    repositoryCloudService.getCloudServeHomePage(engineCode)
                        .collectLatest { response ->
                            if (!response.success){
                                // These are substring checks on the server's error text. Any other
                                // failure leaves isEngineSupport at its last value, but still sets
                                // the BMS flag, sets dataInit and publishes an empty home-data
                                // object.
                                if (response.error?.errorMessage?.contains("未查询到[") == true) {
                                    _isEngineSupport.value = false
                                } else if (response.error?.errorMessage?.contains("暂不支持云服务") == true) {
                                    _isEngineSupport.value = false
                                }

                                _bmsHomeData.value = true

                                dataInit.value = true
                                _cloudServiceHomeData.value = CloudServiceHomeData()
                                return@collectLatest
                            }
                            _isEngineSupport.value = true

                            _cloudServiceHomeData.value = response.data
                            // A null domain publishes oil here, but the when below matches the raw
                            // value, so no function list is published for it. A domain matching
                            // none of the three branches also publishes none, and dataInit is
                            // still set true.
                            _cloudServiceDomain.value = response.data?.cloudServiceDomain ?: Constants.CLOUD_SERVICE_DOMAIN_OIL
                            when(response.data?.cloudServiceDomain){
                                Constants.CLOUD_SERVICE_DOMAIN_OIL -> {
                                    // Built fresh for each response. A function code absent from
                                    // this response keeps the module's default value, not the
                                    // value from an earlier response.
                                    val dieselCarFunctionList = OilFunctionListModule()
                                    // A null functionList gives no entries, so an empty function
                                    // list is published and dataInit is still set.
                                    for (i in 0 until (response.data?.functionList?.size ?: 0)) {
                                        val functionListOil = response.data?.functionList?.get(i)
                                        // The !! calls below repeat the authCode read that this
                                        // check has just found non-null.
                                        if (functionListOil?.authCode == null) continue

                                        when(functionListOil.functionCode){
                                            // An entry with a null authCode is skipped. A later
                                            // entry with the same functionCode
                                            // overwrites an earlier one. For example, entries
                                            // (12004, a) and (12999, b) give ota = a, and 12999 is
                                            // only logged.
                                            12001 ->dieselCarFunctionList.motorcade = functionListOil.authCode!!
                                            12002 ->dieselCarFunctionList.oilRank = functionListOil.authCode!!
                                            12003 ->dieselCarFunctionList.vehicleAnalysis = functionListOil.authCode!!
                                            12004 ->dieselCarFunctionList.ota = functionListOil.authCode!!
                                            12005 ->dieselCarFunctionList.threeData = functionListOil.authCode!!
                                            12006 ->dieselCarFunctionList.vehicleInspect = functionListOil.authCode!!
                                            12007 ->dieselCarFunctionList.fuelTankLevel = functionListOil.authCode!!
                                            12008 ->dieselCarFunctionList.shortTruck = functionListOil.authCode!!
                                            12009 ->dieselCarFunctionList.customizedEcoVersion = functionListOil.authCode!!
                                            12010 ->dieselCarFunctionList.maintenanceRecord = functionListOil.authCode!!
                                            12011 ->dieselCarFunctionList.vehicleLocation = functionListOil.authCode!!
                                            12012 ->dieselCarFunctionList.monthlyData = functionListOil.authCode!!
                                            12013 ->dieselCarFunctionList.drivingAdvice = functionListOil.authCode!!
                                            12014 ->dieselCarFunctionList.highEndCustomization = functionListOil.authCode!!
                                            12015 ->dieselCarFunctionList.visitorFloatingButton = functionListOil.authCode!!
                                            else-> Log.e(TAG, mExceptionMsgStr)
                                        }

                                    }
                                    // Published even when no entry matched, so observers get a
                                    // module for every oil-domain response.
                                    _dieselCarFunctionList.value = dieselCarFunctionList
                                }
                                Constants.CLOUD_SERVICE_DOMAIN_GAS -> {
                                    // Mirrors the oil branch with codes 12600 to 12611; the same
                                    // skip, overwrite and logging rules apply.
                                    val gasCarFunctionList = GasFunctionListModule()
                                    for (i in 0 until (response.data?.functionList?.size ?: 0)) {
                                        val functionListGas = response.data?.functionList?.get(i)
                                        if (functionListGas?.authCode == null) continue

                                        when(functionListGas.functionCode){
                                            12600 -> gasCarFunctionList.motorcade = functionListGas.authCode!!
                                            12601 -> gasCarFunctionList.gasRank = functionListGas.authCode!!
                                            12602 -> gasCarFunctionList.vehicleAnalysis = functionListGas.authCode!!
                                            12603 -> gasCarFunctionList.ota = functionListGas.authCode!!
                                            12604 -> gasCarFunctionList.threeData = functionListGas.authCode!!
                                            12605 -> gasCarFunctionList.vehicleInspect = functionListGas.authCode!!
                                            12606 -> gasCarFunctionList.fuelTankLevel = functionListGas.authCode!!
                                            12607 -> gasCarFunctionList.customizedEcoVersion = functionListGas.authCode!!
                                            12608 -> gasCarFunctionList.maintenanceRecord = functionListGas.authCode!!
                                            12609 -> gasCarFunctionList.vehicleLocation = functionListGas.authCode!!
                                            12610 -> gasCarFunctionList.monthlyData = functionListGas.authCode!!
                                            12611 -> gasCarFunctionList.drivingAdvice = functionListGas.authCode!!
                                            else-> Log.e(TAG, mExceptionMsgStr)
                                        }
                                    }
                                    _gasCarFunctionList.value = gasCarFunctionList
                                }
                                Constants.CLOUD_SERVICE_DOMAIN_MACHINERY -> {
                                    // Same pattern as the oil branch with codes 12700 to 12708.
                                    val machineryFunctionList = MachineryFunctionListModule()
                                    for (i in 0 until (response.data?.functionList?.size ?: 0)) {
                                        val functionListMachinery = response.data?.functionList?.get(i)
                                        if (functionListMachinery?.authCode == null) continue

                                        when(functionListMachinery.functionCode){
                                            12700 -> machineryFunctionList.motorcade = functionListMachinery.authCode!!
                                            12701 -> machineryFunctionList.gasRank = functionListMachinery.authCode!!
                                            12702 -> machineryFunctionList.vehicleAnalysis = functionListMachinery.authCode!!
                                            12703 -> machineryFunctionList.ota = functionListMachinery.authCode!!
                                            12704 -> machineryFunctionList.threeData = functionListMachinery.authCode!!
                                            12705 -> machineryFunctionList.machineryInspect = functionListMachinery.authCode!!
                                            12706 -> machineryFunctionList.realtimeWorkCondition = functionListMachinery.authCode!!
                                            12707 -> machineryFunctionList.fuelTankLevel = functionListMachinery.authCode!!
                                            12708 -> machineryFunctionList.vehicleLocation = functionListMachinery.authCode!!
                                            else-> Log.e(TAG, mExceptionMsgStr)
                                        }
                                    }
                                    _machineryFunctionList.value = machineryFunctionList
                                }
                            }
                            // Reached after every successful response, whatever the domain, so
                            // dataInit becomes true even when no function list was published.
                            dataInit.value = true
                        }
                }
            } catch (e: Exception) {
                // Any exception from the request or the mapping is logged. The line after the try
                // still runs, so dataQueryOver returns to true.
                Log.e(TAG, mExceptionMsgStr ,e)
            }
            // Runs once collection ends, either normally or through an exception. While the flow
            // keeps emitting without completing, dataQueryOver stays false.
            dataQueryOver.value = true
        }
    }
}
