/*
 * Holds the home screen's Compose state and refreshes it each time the screen resumes. onResume
 * starts separate coroutines in viewModelScope: one fills four local dictionary tables only when
 * each is empty, one hands recommended engine codes to ActiveEngineManager, and three fetch the
 * maintenance order, banner and news from RepositoryHome. Each successful response is merged into
 * uiState by copying the current state and replacing one field, so responses can arrive in any
 * order. Only this class can write uiState, and it does so through emitState.
 */
package com.mimenex.home.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.db.LocalDB
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.arch.repository.db.bean.IndustryDataDict
import com.mimenex.base.arch.repository.db.bean.VehicleBrandDataDict
import com.mimenex.base.arch.repository.db.bean.VehiclePurposeDataDict
import com.mimenex.base.manager.ActiveEngineManager
import com.mimenex.base.model.ActiveEngine
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.service.tracking.MaintenanceStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val homeService: RepositoryHome,
    internal val localDB: LocalDB,
) : BaseViewModel() {

    /**
     * Backed by mutableStateOf, so composables that read uiState recompose whenever it is
     * replaced. It starts with an empty banner list, no maintenance info and the status messages
     * from MaintenanceStatus.
     */
    var uiState by mutableStateOf(
        HomeUiState(
            bannerItems = emptyList(),
            maintenanceInfo = null,
            maintenanceStatusList = MaintenanceStatus.statusMessages()
        )
    )
        private set


    /**
     * Every resume issues all the requests again. The dictionary step writes nothing once all four
     * tables report data.
     */
    fun onResume() {
        fetchDictDataToDatabase()
        queryRecommendEngines()
        queryMaintenanceOrder()
        queryBanner()
        queryInformation()
    }


    private fun fetchDictDataToDatabase() {


        // The four checks run one after another in a single coroutine, because
        // getDictDataListByCode suspends until its flow completes. The codes map to tables as
        // follows: 0001 to industry, 0003 to fault cause, 0004 to vehicle purpose and 1000 to
        // vehicle brand.
        viewModelScope.launch {

            // Only download the dictionaries that are not yet cached locally.
            if (!(localDB.industryDataDictDao().hasIndustryData())) {


                getDictDataListByCode("0001")

            }


            if (!(localDB.faultCauseDataDictDao().hasFaultCauseData())) {

                getDictDataListByCode("0003")
            }


            if (!(localDB.vehiclePurposeDataDictDao().hasVehiclePurposeData())) {


                getDictDataListByCode("0004")
            }



           if (!(localDB.vehicleBrandDataDictDao().hasVehicleBrandData())) {


                getDictDataListByCode("1000")
            }

        }


    }


    private fun queryInformation() {
        viewModelScope.launch {

            // collectLatest drops the handling of an earlier emission when a newer one arrives. A
            // failed response, or one with null data, leaves newsItems as it was.
            homeService.tmInformationList().collectLatest {
                if (it.success) {
                    it.data?.let {
                        emitState(uiState.copy(newsItems = it))
                    }
                }
            }
        }
    }

    private fun queryBanner() {
        viewModelScope.launch {
            homeService.getAdvertInfo().collectLatest {
                if (it.success) {
                    it.data?.let {
                        emitState(uiState.copy(bannerItems = it.elements))
                    }
                }
            }

        }
    }

    private fun queryMaintenanceOrder() {
        viewModelScope.launch {
            homeService.queryMaintenanceOrder().collectLatest {
                if (it.success) {
                    // Only the first order in the list is kept. Unlike banner and news, a
                    // successful response with a null or empty list sets maintenanceInfo to null.
                    emitState(uiState.copy(maintenanceInfo = it.data?.firstOrNull()))
                }
            }
        }
    }

    private fun queryRecommendEngines() {
        viewModelScope.launch {
            homeService.queryRecommendThree().collectLatest {
                if (it.success) {
                    // Null data becomes an empty list, so a successful response with no data still
                    // calls setEngines, with an empty list. A null engineCode is stored as an
                    // empty string.
                    val data = it.data ?: emptyList()
                    ActiveEngineManager.setEngines(data.map { engine ->
                        ActiveEngine(
                            engineCode = engine.engineCode.orEmpty()
                        )
                    })

                }
            }
        }
    }

    private suspend fun getDictDataListByCode(dictCode: String) {
        // The branch is chosen by the code that was requested, not by anything in the response. A
        // code outside the four cases writes nothing, and a response whose data is null passes an
        // empty list to the insert.
        homeService.getDictListByDictCode(dictCode).collectLatest { it ->

            when (dictCode) {

                "0001" -> {

                    val industryDataList = mutableListOf<IndustryDataDict>()


                    it.data?.forEach { dictInfo ->

                        industryDataList.add(
                            IndustryDataDict(
                                id = dictInfo.id.orEmpty(),
                                name = dictInfo.name.orEmpty(),
                                code = dictInfo.code.orEmpty(),
                                industry = dictInfo.industry.orEmpty()
                            )
                        )
                    }

                    localDB.industryDataDictDao().insertAllIndustryDataDict(industryDataList)


                }
                "0003" -> {

                    val faultCauseDataList = mutableListOf<FaultCauseDataDict>()

                    it.data?.forEach { dictInfo ->

                        faultCauseDataList.add(
                            FaultCauseDataDict(
                                id = dictInfo.id.orEmpty(),
                                name = dictInfo.name.orEmpty(),
                                code = dictInfo.code.orEmpty(),
                                industry = dictInfo.industry.orEmpty()
                            )
                        )
                    }

                    localDB.faultCauseDataDictDao().insertAllFaultCauseDataDict(faultCauseDataList)

                }
                "0004" -> {

                    val purposeDataList = mutableListOf<VehiclePurposeDataDict>()


                    // Only the purpose rows also keep roadorno. In every branch, null fields are
                    // stored as empty strings.
                    it.data?.forEach { dictInfo ->

                        purposeDataList.add(
                            VehiclePurposeDataDict(
                                id = dictInfo.id.orEmpty(),
                                name = dictInfo.name.orEmpty(),
                                code = dictInfo.code.orEmpty(),
                                industry = dictInfo.industry.orEmpty(),
                                roadorno = dictInfo.roadorno.orEmpty(),
                            )
                        )
                    }

                    localDB.vehiclePurposeDataDictDao().insertAllVehiclePurposeDataDict(purposeDataList)


                }
                "1000" -> {

                    val brandDataList = mutableListOf<VehicleBrandDataDict>()

                    it.data?.forEach { dictInfo ->

                        brandDataList.add(
                            VehicleBrandDataDict(
                                id = dictInfo.id.orEmpty(),
                                name = dictInfo.name.orEmpty(),
                                code = dictInfo.code.orEmpty(),
                                industry = dictInfo.industry.orEmpty()
                            )
                        )
                    }

                    localDB.vehicleBrandDataDictDao().insertAllVehicleBrandDataDict(brandDataList)


                }

            }


        }


    }


    /**
     * The state is applied from a coroutine in viewModelScope, so once that scope is cancelled no
     * further state is applied.
     */
    private fun emitState(newUiState: HomeUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }
}
