/*
 * Backs a box-unbinding screen: it loads one vehicle's box record into Compose-observable fields,
 * sends an unbind request, and navigates back on success. ifNonRoadByVehiclePurposeCode should
 * resolve showNonRoad before getVehicleBoxInfoByEngineCode runs, because the loader reads
 * showNonRoad to choose between the model/material fields and the VIN. If showNonRoad is still
 * null, the VIN branch runs. The loader sets mineCarId, which is the only record value the unbind
 * request carries, so unbinding before the record arrives sends an empty string. unbindBox wraps
 * the suspend unBindingBox with a loading flag and calls backToHome, which returns engineCode to
 * the engine page.
 */
package com.mimenex.home.view.myengine.box.unbinding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.arch.repository.RepositoryDataDict
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.model.param.VehicleFiles
import com.mimenex.home.model.response.BoxInfo
import com.mimenex.home.model.response.Extension
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.repository.RepositoryHome
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Receives the home repository for box lookups and unbinding, and the data dictionary repository
 * for the road/non-road classification.
 */
class DrivingCompanionBoxUnbindingViewModel @Inject constructor(
    private val repositoryHome: RepositoryHome,
    private val repositoryDataDict: RepositoryDataDict) : BaseViewModel() {

    val dataInit = MutableLiveData<Boolean>(false)

    //车辆表主键id
    var mineCarId = ""

    /**
     * Each field pairs a private MutableState with a delegated var, so any composable reading the
     * var recomposes when the loader writes it.
     */
    private val engineCodeState = mutableStateOf<String?>(null)
    var engineCode: String? by engineCodeState

    /**
     * 是否为非道路车辆，决定展示车型/型号/物料还是 VIN 号
     */
    private val showNonRoadState = mutableStateOf<Boolean?>(null)
    /**
     * Null means the classification has not been resolved yet; the loader treats null like a road
     * vehicle and fills the VIN.
     */
    var showNonRoad: Boolean? by showNonRoadState

    private val vehicleModelState = mutableStateOf<String?>(null)
    var vehicleModel: String? by vehicleModelState

    private val modelState = mutableStateOf<String?>(null)
    var model: String? by modelState

    private val materialState = mutableStateOf<String?>(null)
    var material: String? by materialState

    private val vinNoState = mutableStateOf<String?>(null)
    var vinNo: String? by vinNoState

    private val ecuState = mutableStateOf<String?>(null)
    var ecu: String? by ecuState

    private val boxNoState = mutableStateOf<String?>(null)
    var boxNo: String? by boxNoState

    private val vehiclePurposeNameState = mutableStateOf<String?>(null)
    var vehiclePurposeName: String? by vehiclePurposeNameState

    private val vehicleBelongingState = mutableStateOf<String?>(null)
    var vehicleBelonging: String? by vehicleBelongingState

    private val ratedBucketCapacityState = mutableStateOf<String?>(null)
    var ratedBucketCapacity: String? by ratedBucketCapacityState

    private val userIdentityState = mutableStateOf<String?>(null)
    var userIdentity: String? by userIdentityState

    private val userNameState = mutableStateOf<String?>(null)
    var userName: String? by userNameState

    private val commonWorkingConditionState = mutableStateOf<String?>(null)
    var commonWorkingCondition: String? by commonWorkingConditionState

    private val commonJobMaterialState = mutableStateOf<String?>(null)
    var commonJobMaterial: String? by commonJobMaterialState

    private val isLengthenArmState = mutableStateOf<String?>(null)
    var isLengthenArm: String? by isLengthenArmState

    private val changeMatrixModelState = mutableStateOf<String?>(null)
    var changeMatrixModel: String? by changeMatrixModelState

    private val gearboxModelState = mutableStateOf<String?>(null)
    var gearboxModel: String? by gearboxModelState

    private val axleModelState = mutableStateOf<String?>(null)
    var axleModel: String? by axleModelState

    /**
     * Only a non-empty dictionary answer changes showNonRoad: the non-road code gives true, and
     * any other non-empty code gives false. A null or empty answer leaves the previous value in
     * place.
     */
    fun ifNonRoadByVehiclePurposeCode(vehiclePurposeCode: String){
        viewModelScope.launch {
            val roadOrNonRoad = repositoryDataDict.getRoadOrNonRoadByVehicleCode(vehiclePurposeCode)
            roadOrNonRoad?.let {
                if (it.isNotEmpty()) {
                    // 30321002 表示非道路
                    showNonRoad = roadOrNonRoad == "30321002"
                }
            }
        }
    }

    fun getVehicleBoxInfoByEngineCode(engineCode : String, userId : String = "1"){
        viewModelScope.launch{
            // collectLatest runs the block for each emission and cancels an unfinished block when
            // a newer emission arrives.
            repositoryHome.getVehicleBoxInfoByEngineCode(engineCode, userId).collectLatest {
                // An empty list returns early and keeps every field as it was, while null data
                // falls through to an empty BoxInfo.
                if(it.data?.isEmpty() == true){
                    return@collectLatest
                }
                // Only the first record is used, even when several are returned.
                val boxInfo = it.data?.get(0) ?: BoxInfo()
                mineCarId = (boxInfo.carId ?: "")
                if(showNonRoad == true){
                    vehicleModel = boxInfo.carSubTypeName
                    model = boxInfo.carType
                    material = boxInfo.material
                } else {
                    // The VIN is only overwritten when non-empty, so a blank value never clears
                    // one shown earlier.
                    if(!boxInfo.carBrandVin.isNullOrEmpty()){
                        vinNo = boxInfo.carBrandVin
                    }
                }
                ecu = boxInfo.ecuType
                boxNo = boxInfo.serialNo
                // The extension is a JSON string parsed into Extension. Each of its values is
                // copied only when non-empty, so absent keys keep the prior state.
                if(!boxInfo.extension.isNullOrEmpty()){
                    val extension = GsonUtils.fromJson(boxInfo.extension!!, Extension::class.java)
                    if(!extension.carUsage.isNullOrEmpty()){
                        vehiclePurposeName = extension.carUsage
                    }
                    if(!extension.carBelong.isNullOrEmpty()){
                        vehicleBelonging = extension.carBelong
                    }
                    if(!extension.ratedBucketCapacity.isNullOrEmpty()){
                        ratedBucketCapacity = extension.ratedBucketCapacity
                    }
                    if(!extension.userName.isNullOrEmpty()){
                        userName = extension.userName
                    }
                    if(!extension.userRole.isNullOrEmpty()){
                        userIdentity = extension.userRole
                    }
                    if(!extension.commonConditionZzj.isNullOrEmpty()){
                        commonWorkingCondition = extension.commonConditionZzj
                    }
                    if(!extension.commonWorkMaterial.isNullOrEmpty()){
                        commonJobMaterial = extension.commonWorkMaterial
                    }
                    if(!extension.isLengtheningArm.isNullOrEmpty()){
                        isLengthenArm = extension.isLengtheningArm
                    }
                    if(!extension.tccTypeId.isNullOrEmpty()){
                        changeMatrixModel = extension.tccTypeId
                    }
                    if(!extension.gearboxTypeId.isNullOrEmpty()){
                        gearboxModel = extension.gearboxTypeId
                    }
                    if(!extension.axleTypeId.isNullOrEmpty()){
                        axleModel = extension.axleTypeId
                    }
                }
            }
        }
    }

    /**
     * suspendCoroutine turns the repository flow into a single result: the caller resumes with the
     * first wrapper the flow emits.
     */
    suspend fun unBindingBox(): LiveDataWrapper<Boolean> {
        return suspendCoroutine {
            // Arguments are positional; apart from the two fixed "1" values, mineCarId in the
            // fifteenth slot is the only value taken from the loaded record.
            val vehicleFiles = VehicleFiles(
                null, null, null, null, null, null, null, null, null, null, null, null,
                "1", null, mineCarId, null, null, null, null, null, null, null, null, "1")
            viewModelScope.launch {
                repositoryHome.unBindingBox(vehicleFiles).collectLatest { re->
                    it.resume(re)
                }
            }
        }
    }

    /** 解绑盒子: isShow 控制加载层, 成功后回到我的发动机页并刷新 */
    fun unbindBox(isShow: MutableState<Boolean>) {
        viewModelScope.launch {
            // The loading flag is raised before the suspend call and cleared once the result
            // arrives, whatever its outcome.
            isShow.value = true
            val result = unBindingBox()
            isShow.value = false
            // Navigation happens only when the wrapper reports success and its data is exactly
            // true. Any other result leaves the user on this screen, with no message shown here.
            if (result.success && result.data == true) backToHome(true)
        }
    }

    fun backToHome(refresh: Boolean) {
        // With refresh, it passes the MyEnginePage route, the key "backToMyEnginePage" and
        // engineCode, or an empty string when null, to popBackStackInclusiveWithResult. Otherwise
        // it simply navigates up.
        if (refresh) popBackStackInclusiveWithResult(DestHome.MyEnginePage.route, "backToMyEnginePage", engineCode ?: "")
        else navigateUp()
    }
}
