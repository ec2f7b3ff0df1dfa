package com.mimenex.mine.viewmodel

import androidx.compose.runtime.mutableStateListOf

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.widget.cascade.AreaMode
import com.mimenex.base.widget.cascade.CascadeModel

/**
 * Flattened areas are appended to areaModelist, and the tree is then built from the whole list
 * into cascadeModels. Null data leaves both lists and dataInit unchanged.
 */
internal fun UserInfoViewModel.handleAreaAll(
    wrapper: LiveDataWrapper<List<AreaMode>>,
) {
    wrapper.data?.let {
        areaModelist.addAll(it)
        // Build the province -> city -> district tree from the flat area list
        areaModelist.forEach { province ->
            if (province.parentAreaId == 0) {
                // Provinces have parentAreaId 0, cities point at a province, and districts point
                // at a city. Any level below district is not included.
                val cityModels = mutableStateListOf<CascadeModel>()
                areaModelist.forEach { city ->
                    if (province.areaId == city.parentAreaId) {
                        val districtModels = mutableStateListOf<CascadeModel>()
                        // The whole list is rescanned for each province and each city, so the work
                        // grows with list size times their number.
                        areaModelist.forEach { district ->
                            if (city.areaId == district.parentAreaId) {
                                // Districts are leaves, so their children are null.
                                districtModels.add(
                                    CascadeModel(
                                        district.areaName,
                                        district.areaId.toString(),
                                        -1,
                                        null
                                    )
                                )
                            }
                        }
                        cityModels.add(
                            CascadeModel(
                                city.areaName,
                                city.areaId.toString(),
                                -1,
                                districtModels
                            )
                        )

                    }
                }
                cascadeModels.add(
                    CascadeModel(
                        province.areaName,
                        province.areaId.toString(),
                        -1,
                        cityModels
                    )
                )
            }
        }
        dataInit.value = true
    }
}
