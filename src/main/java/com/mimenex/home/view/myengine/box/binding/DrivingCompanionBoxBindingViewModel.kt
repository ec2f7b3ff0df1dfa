/*
 * Holds the form state for binding a box to an engine's vehicle record and turns it into
 * repository calls. The UI fills the Compose-backed fields, and selection handlers keep each
 * chosen label together with its index. A submit runs bindingBox, which validates in a fixed order
 * and writes the vehicle file, then activates the box. Whether the file is created or updated
 * depends on vehicleId, which getVehicleBoxInfoByEngineCode must fill beforehand for an existing
 * vehicle. Repository flows are turned into suspend results by resuming a suspendCoroutine from a
 * coroutine launched in viewModelScope.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.arch.repository.RepositoryDataDict
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.R
import com.mimenex.home.model.param.VehicleFiles
import com.mimenex.home.model.response.BoxInfo
import com.mimenex.home.model.response.Extension
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.repository.RepositoryHome

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Receives RepositoryHome, used for vehicle files, ECU types, photo uploads and box activation,
 * and RepositoryDataDict, used for purpose lists and the road or non-road lookup.
 */
class DrivingCompanionBoxBindingViewModel @Inject constructor(
    private val repositoryHome: RepositoryHome,
    private val repositoryDataDict: RepositoryDataDict
) :
    BaseViewModel() {

    /**
     * Set by the caller before any request; it is sent both as carEngineNum and as targetId, and
     * uploads send "" while it is null.
     */
    var engineCode: String? = null

    var plateNumber: String? = null

    /**
     * Null or empty means bindingBox creates a new vehicle file; any other value makes it update
     * that file and reuse the id for activation.
     */
    private var vehicleId: String? = null

    val dataInit = MutableLiveData(false)

    /**
     * Filled once in init with four slots in a fixed order, so uploadPic can address a photo by
     * its position.
     */
    val boxPhotoList = mutableStateListOf<BoxPhoto>()

    /**
     * Stays null until the lookup answers, and only true switches validation to vehicleModel,
     * model and material; null and false both require vinNo.
     */
    var showNonRoad by mutableStateOf<Boolean?>(null)
    var vehicleModel by mutableStateOf<String?>(null)
    var model by mutableStateOf<String?>(null)
    var material by mutableStateOf<String?>(null)
    var vinNo by mutableStateOf<String?>(null)

    /**
     * A plain list, not snapshot state, so filling it after the request does not by itself trigger
     * recomposition.
     */
    var ecuList = mutableListOf<String>()
    var ecu by mutableStateOf<String?>(null)
    /**
     * -1 means no ECU is selected yet; the other selected-index fields below use the same
     * convention.
     */
    var ecuSelectedIndex = mutableIntStateOf(-1)

    var boxNo by mutableStateOf<String?>(null)
    var activationCode by mutableStateOf<String?>(null)

    /**
     * Plain list like ecuList; its contents come from getVehiclePurposeListByIndustryCode.
     */
    val vehiclePurposeNameList = mutableListOf<String>()
    var vehiclePurpose by mutableStateOf<String?>(null)
    var vehiclePurposeSelectedIndex = mutableIntStateOf(-1)

    /**
     * Fixed option lists; a selection stores both the label and its position in the matching index
     * state.
     */
    val vehicleBelongingList = listOf("个人", "租赁", "公司")
    var vehicleBelonging by mutableStateOf<String?>(null)
    var vehicleBelongingSelectedIndex = mutableIntStateOf(-1)

    var ratedBucketCapacity by mutableStateOf<String?>(null)
    val userIdentityList = listOf("车主", "雇佣司机")
    var userIdentity by mutableStateOf<String?>(null)
    var userIdentityListSelectedIndex = mutableIntStateOf(-1)
    var userName by mutableStateOf<String?>(null)

    val commonWorkingConditionList = listOf("运输", "整理", "装车", "打垛")
    var commonWorkingCondition by mutableStateOf<String?>(null)
    var commonWorkingConditionSelectedIndex = mutableIntStateOf(-1)

    val commonJobMaterialList = listOf("土壤", "煤炭", "沙子", "石子", "商混", "其他")
    var commonJobMaterial by mutableStateOf<String?>(null)
    var commonJobMaterialSelectedIndex = mutableIntStateOf(-1)

    val isLengthenArmList = listOf("是", "否")
    var isLengthenArm by mutableStateOf<String?>(null)
    var changeMatrixModel by mutableStateOf<String?>(null)
    var gearboxModel by mutableStateOf<String?>(null)
    var axleModel by mutableStateOf<String?>(null)

    /**
     * Holds the message of the first failed check in bindingBox, which submitInfo emits when
     * validation fails.
     */
    var submitMsg by mutableStateOf("")

    init {
        initBoxPhotoList()
    }

    /**
     * A null or empty lookup result leaves showNonRoad as it was; otherwise it becomes true only
     * on an exact code match.
     */
    fun ifNonRoadByVehiclePurposeCode(vehiclePurposeCode: String) {
        viewModelScope.launch {
            val ifNonRoad =
                repositoryDataDict.getRoadOrNonRoadByVehicleCode(vehiclePurposeCode)
            if (ifNonRoad.isNullOrEmpty())
                return@launch
            // "30321002" is the non-road code
            showNonRoad = ifNonRoad == "30321002"
        }
    }

    fun getEcuTypeByEngineCode(engineCode: String) {
        // Cleared synchronously before the request, so old ECU types disappear at once; each
        // emitted response appends its data.
        ecuList.clear()
        viewModelScope.launch {
            repositoryHome.getEcuTypeByEngineCode(engineCode).collectLatest { response ->
                response.data?.let { data ->
                    ecuList.addAll(data)
                }
            }
        }
    }

    /**
     * The index is set to the first name equal to vehiclePurposeName, e.g. names ["A","B"] with
     * "B" gives 1; if none matches, the previous index is kept. The names are added after the
     * index is set.
     */
    fun getVehiclePurposeListByIndustryCode(industryCode: String, vehiclePurposeName: String) {
        vehiclePurposeNameList.clear()
        viewModelScope.launch {
            val vehiclePurposeData = repositoryDataDict.getVehiclePurposeListByIndustryCode(industryCode).map {
                it.name
            }
            // 更新单选按钮选中下标
            for ((index, name) in vehiclePurposeData.withIndex()) {
                if (name == vehiclePurposeName) {
                    vehiclePurposeSelectedIndex.intValue = index
                    break
                }
            }
            vehiclePurposeNameList.addAll(vehiclePurposeData)
        }
    }

    /**
     * picType "1" to "4" identifies each photo to the upload request and follows the list order.
     */
    private fun initBoxPhotoList() {
        boxPhotoList.clear()

        val boxPhotoEngine =
            BoxPhoto(
                "发动机铭牌",
                R.mipmap.ic_engine_nameplate,
                picType = "1"
            )
        val boxPhotoVehicle =
            BoxPhoto(
                "整车铭牌",
                R.mipmap.ic_vehicle_nameplate,
                picType = "2"
            )
        val boxPhotoBox =
            BoxPhoto(
                "盒子照片",
                R.mipmap.ic_box,
                picType = "3"
            )
        val boxPhotoVehicleOperationEnv =
            BoxPhoto(
                "整车作业环境",
                R.mipmap.ic_vehicle_working_environment,
                picType = "4"
            )

        boxPhotoList.apply {
            add(boxPhotoEngine)
            add(boxPhotoVehicle)
            add(boxPhotoBox)
            add(boxPhotoVehicleOperationEnv)
        }
    }

    /**
     * An empty data list returns early and keeps vehicleId. Null data is not caught by the size
     * check, so a default BoxInfo is used and vehicleId becomes "", which bindingBox treats as
     * having no file.
     */
    fun getVehicleBoxInfoByEngineCode(engineCode: String, userId: String = "1") {
        viewModelScope.launch {
            repositoryHome.getVehicleBoxInfoByEngineCode(engineCode, userId)
                .collectLatest {
                    if (it.data?.size == 0)
                        return@collectLatest
                    val vehicleFile = it.data?.get(0) ?: BoxInfo()
                    vehicleId = vehicleFile.carId ?: ""
                }
        }
    }

    /**
     * Returns false after setting submitMsg at the first missing field. Otherwise it returns the
     * failed add or update result, or the activation result. Only the first group of checks
     * depends on showNonRoad; the rest run in both cases.
     */
    suspend fun bindingBox(): Any {
        if (showNonRoad == true) {
            if (vehicleModel.isNullOrEmpty()) {
                submitMsg = "请输入车辆型号！"
                return false
            }
            if (model.isNullOrEmpty()) {
                submitMsg = "请输入型号！"
                return false
            }
            if (material.isNullOrEmpty()) {
                submitMsg = "请输入物料！"
                return false
            }
        } else {
            if (vinNo.isNullOrEmpty()) {
                submitMsg = "请输入车架号！"
                return false
            }
        }

        if (ecu.isNullOrEmpty()) {
            submitMsg = "请选择ECU！"
            return false
        }
        if (boxNo.isNullOrEmpty()) {
            submitMsg = "请输入盒子号！"
            return false
        }
        if (activationCode.isNullOrEmpty()) {
            submitMsg = "请输入激活码！"
            return false
        }
        if (vehiclePurpose.isNullOrEmpty()) {
            submitMsg = "请选择整车用途！"
            return false
        }
        if (vehicleBelonging.isNullOrEmpty()) {
            submitMsg = "请选择车辆所属！"
            return false
        }
        if (ratedBucketCapacity.isNullOrEmpty()) {
            submitMsg = "请输入定额斗容！"
            return false
        }

        if (userName.isNullOrEmpty()) {
            submitMsg = "请输入使用者姓名！"
            return false
        }
        if (userIdentity.isNullOrEmpty()) {
            submitMsg = "请选择使用者身份！"
            return false
        }
        if (commonWorkingCondition.isNullOrEmpty()) {
            submitMsg = "请选择常用工况！"
            return false
        }
        if (commonJobMaterial.isNullOrEmpty()) {
            submitMsg = "请选择常用作业物料！"
            return false
        }
        if (isLengthenArm.isNullOrEmpty()) {
            submitMsg = "请选择是否加长臂！"
            return false
        }

        // changeMatrixModel, gearboxModel and axleModel are not checked and may be null; the whole
        // extension is sent as a JSON string in VehicleFiles.extension.
        val extendData = Extension(
            carUsage = vehiclePurpose,
            carBelong = vehicleBelonging,
            ratedBucketCapacity = ratedBucketCapacity,
            userName = userName,
            userRole = userIdentity,
            commonConditionZzj = commonWorkingCondition,
            commonWorkMaterial = commonJobMaterial,
            isLengtheningArm = isLengthenArm,
            tccTypeId = changeMatrixModel,
            gearboxTypeId = gearboxModel,
            axleTypeId = axleModel
        )
        // targetId repeats the engine code, and userId is fixed at "1".
        val vehicleFile = VehicleFiles(
            mineCarId = vehicleId,
            carEngineNum = engineCode,
            carType = model,
            material = material,
            carBrandVin = vinNo,
            carSubTypeName = vehicleModel,
            ecuType = ecu,
            extension = GsonUtils.toJson(extendData),
            serialNo = boxNo,
            password = activationCode,
            mineCarPlateNum = plateNumber,
            targetId = engineCode,
            userId = "1"
        )
        // Suspends the caller until the launched chain resumes it once with either a failed file
        // result or the activation result.
        return suspendCoroutine { rtn ->
            viewModelScope.launch {
                // no vehicle file yet: create one, otherwise update the existing one
                val addVehicleFileResult =
                    if (vehicleId.isNullOrEmpty()) addVehicleFile(vehicleFile) else updateVehicleFile(vehicleFile)
                // A failed create or update is returned unchanged, and activation is not
                // attempted.
                if (!addVehicleFileResult.success) {
                    rtn.resume(addVehicleFileResult)
                    return@launch
                }
                // Only a newly created file takes its id from the response data; an update keeps
                // the id it already had.
                if (vehicleId.isNullOrEmpty())
                    vehicleId = addVehicleFileResult.data

                // Activation needs only the identifiers and box credentials, so the vehicle
                // details are left out.
                val activateBoxParam = VehicleFiles(
                    mineCarId = vehicleId,
                    carEngineNum = engineCode,
                    serialNo = boxNo,
                    password = activationCode,
                    targetId = engineCode,
                    userId = "1"
                )
                rtn.resume(activateBox(activateBoxParam))
            }
        }
    }

    /**
     * The index must be the position of item in boxPhotoList, since a successful upload replaces
     * that slot with a copy marked photoStatus "2". On failure the list is left as is and the
     * unchanged item is returned.
     */
    suspend fun uploadPic(index: Int, item: BoxPhoto): BoxPhoto = suspendCoroutine { rtn ->
        viewModelScope.launch {
            repositoryHome.uploadVehiclePic(
                engineCode = engineCode ?: "",
                picType = item.picType ?: "",
                localPath = item.localPhotoPath ?: ""
            ).collectLatest { response ->
                if (response.success) {
                    // Replacing the slot, rather than changing the item in place, is what the
                    // snapshot list records as a change, so observers see the new status.
                    boxPhotoList[index] = item.copy(photoStatus = "2")
                    rtn.resume(boxPhotoList[index])
                } else {
                    rtn.resume(item)
                }
            }
        }
    }

    /**
     * Resumes with the first response whether it succeeded or not; on success its data is the new
     * vehicle id read by bindingBox.
     */
    private suspend fun addVehicleFile(param: VehicleFiles): LiveDataWrapper<String> = suspendCoroutine { rtn ->
        viewModelScope.launch {
            repositoryHome.addVehicleFile(param).collectLatest {
                rtn.resume(it)
            }
        }
    }

    /**
     * Same bridge as addVehicleFile, used when vehicleId is already known.
     */
    private suspend fun updateVehicleFile(param: VehicleFiles): LiveDataWrapper<String> = suspendCoroutine { rtn ->
        viewModelScope.launch {
            repositoryHome.updateVehicleFile(param).collectLatest {
                rtn.resume(it)
            }
        }
    }

    /**
     * Its Boolean result decides, through success, the message that submitInfo emits.
     */
    private suspend fun activateBox(param: VehicleFiles): LiveDataWrapper<Boolean> = suspendCoroutine { rtn ->
        viewModelScope.launch {
            repositoryHome.activateBox(param).collectLatest {
                rtn.resume(it)
            }
        }
    }

    // 五类证明材料照片: 上传后的地址, 状态 "1" 表示已处理
    var qstxPhotos by mutableStateOf<String?>(null)
    var qstxStatus by mutableStateOf<String?>(null)
    var ecuPhotos by mutableStateOf<String?>(null)
    var ecuStatus by mutableStateOf<String?>(null)
    var operatorLicencePhotos by mutableStateOf<String?>(null)
    var operatorLicenceStatus by mutableStateOf<String?>(null)
    var expectationDriverPhotos by mutableStateOf<String?>(null)
    var expectationDriverStatus by mutableStateOf<String?>(null)
    var anomalyCardPhotos by mutableStateOf<String?>(null)
    var anomalyCardStatus by mutableStateOf<String?>(null)

    /** 提交结果提示文字, 每次提交发出一条 */
    val submitInfoEvent = MutableSharedFlow<String>(replay = 1)

    /**
     * Each handler builds a new helper around this ViewModel and invokes it at once; no helper is
     * kept between calls. isLengthenArmClicked passes the item to the constructor instead of the
     * call.
     */
    fun onToolbarBack() = NavigateUpAction(this)()
    fun ecuSelected(index: Int, item: String) = EcuSelector(this)(index, item)
    fun vehiclePurposeSelected(index: Int, item: String) = SelectVehiclePurpose(this)(index, item)
    fun vehicleBelongingSelected(index: Int, item: String) = SelectVehicleBelonging(this)(index, item)
    fun userIdentitySelected(index: Int, item: String) = SelectUserIdentity(this)(index, item)
    fun commonWorkingConditionSelected(index: Int, item: String) = SelectCommonWorkingCondition(this)(index, item)
    fun commonJobMaterialSelected(index: Int, item: String) = SelectCommonJobMaterial(this)(index, item)
    fun isLengthenArmClicked(item: String) = SetLengthenArm(this, item)()

    /** 上传证明材料照片, 返回图片地址; 失败时返回 null */
    suspend fun commonUploadImgs(localPath: String): String? = uploadEvidencePic(localPath, "5")

    /** ECU 照片单独归类上传 */
    suspend fun commonUploadImg2(localPath: String): String? = uploadEvidencePic(localPath, "6")

    /**
     * picType "5" and "6" keep these evidence photos apart from the four box photos; the uploaded
     * address is the response data, or null on failure.
     */
    private suspend fun uploadEvidencePic(localPath: String, picType: String): String? = suspendCoroutine { rtn ->
        viewModelScope.launch {
            repositoryHome.uploadVehiclePic(engineCode ?: "", picType, localPath).collectLatest {
                rtn.resume(if (it.success) it.data else null)
            }
        }
    }

    /** 提交绑定: 校验失败或请求结果都以一条提示发出 */
    fun submitInfo() {
        viewModelScope.launch {
            // false marks a validation failure, a LiveDataWrapper carries a request result with
            // its error text falling back to a generic failure message, and any other value is
            // treated as failure.
            val message = when (val result = bindingBox()) {
                false -> submitMsg
                is LiveDataWrapper<*> -> if (result.success) "绑定成功" else result.error?.errorMessage ?: "绑定失败"
                else -> "绑定失败"
            }
            submitInfoEvent.emit(message)
            // Navigation depends on the exact success text, so changing that string in the when
            // branch also requires changing it here; the engine code is passed back under the
            // "backToMyEnginePage" key.
            if (message == "绑定成功") popBackStackInclusiveWithResult(DestHome.MyEnginePage.route, "backToMyEnginePage", engineCode ?: "")
        }
    }
}
