/*
 * Applies an engine lookup result to the scanner form view model. On success it rebuilds rawData
 * from the lookup and emits a UI state in which each looked-up field falls back to the user's
 * stored entry for the same engine code when empty. It then loads purposes for the industry and
 * road status for the purpose. On failure it shows the error message.
 */
package com.mimenex.home.view.scanner

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.ex.ifNullOrEmpty
import com.mimenex.home.model.param.EngineRawRecordInfo

// 发动机信息查询结果：成功时写回 rawData 并刷新界面，字段为空时回退到用户已录入的数据
internal fun ScannerFormsViewModel.handleEngineInfo(
    engineCode: String,
    wrapper: LiveDataWrapper<EngineRawRecordInfo>,
) {
    val engineInfo = wrapper.data
    if (wrapper.success && engineInfo != null) {
        isEngineInfoFromEngineSearch = true
        // Only engineCode is kept from the stored entry, and it is null when the map has no entry
        // for this code.
        val oldData = rawDataMap[engineCode]
        rawData = ScannerFormsPrepareParams(
            engineCode = oldData?.engineCode,
            carTime = engineInfo.buyDate,
            industry = engineInfo.industry,
            vehiclePurpose = engineInfo.purpose,
            vehicleBrand = engineInfo.brandName,
            orderNo = engineInfo.orderNo,
            engineModel = engineInfo.engineModel
        )
        val userRawData = rawDataMap[engineCode]
        emitState(
            uiState.copy(
                orderNo = engineInfo.orderNo,
                engineSeries = engineInfo.engineSeries,
                engineModel = engineInfo.engineModel,
                industry = engineInfo.industry.ifNullOrEmpty {
                    // Example: if the lookup industry is empty and the stored industry is set, the
                    // stored value is shown; if both are missing, the field becomes an empty
                    // string.
                    userRawData?.industry.orEmpty()
                },
                industryType = engineInfo.industryCode.ifNullOrEmpty {
                    userRawData?.industryCode.orEmpty()
                },
                brandName = engineInfo.brandName.ifNullOrEmpty {
                    userRawData?.vehicleBrand.orEmpty()
                },
                brandCode = engineInfo.brandCode.ifNullOrEmpty {
                    userRawData?.vehicleBrandCode.orEmpty()
                },
                vehiclePurpose = engineInfo.purpose.ifNullOrEmpty {
                    userRawData?.vehiclePurpose.orEmpty()
                },
                vehiclePurposeCode = engineInfo.purposeCode.ifNullOrEmpty {
                    userRawData?.vehiclePurposeCode.orEmpty()
                },
                carTime = engineInfo.buyDate.ifNullOrEmpty {
                    userRawData?.carTime.orEmpty()
                }
            )
        )

        // Read back from uiState so that the industry code chosen above, including any fallback,
        // drives the purpose list.
        val industryType = uiState.industryType
        if (!industryType.isNullOrEmpty()) {
            getVehiclePurposeListByIndustryCode(industryType)
        } else {
            // Without an industry code there is no purpose list to choose from, so the purpose
            // name and code are cleared.
            emitState(uiState.copy(vehiclePurpose = null, vehiclePurposeCode = null))
        }
        uiState.vehiclePurposeCode?.let {
            refreshRoadStatusByVehiclePurposeCode(it)
        }
    } else {
        // An error with no message yields an empty error text.
        messageState = HudMessageState.Error(wrapper.error?.message.orEmpty())
    }
    // This runs after both branches.
    messageState = HudMessageState.Free
}
