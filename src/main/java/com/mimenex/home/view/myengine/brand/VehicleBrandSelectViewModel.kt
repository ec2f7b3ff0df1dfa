/*
 * Loads every vehicle brand from RepositoryDataDict once, when the view model is created, into a
 * private cache. search filters that cache by name into an observable list for the UI, and
 * clearSearch empties the observable list again.
 */
package com.mimenex.home.view.myengine.brand

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.arch.repository.RepositoryDataDict
import com.mimenex.base.arch.repository.db.bean.VehicleBrandDataDict
import com.mimenex.base.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class VehicleBrandSelectViewModel @Inject constructor(
    private val repositoryDataDict: RepositoryDataDict
) : BaseViewModel() {





    /**
     * Full brand list, filled only by getBrandList, never shown directly.
     */
    private val _vehicleBrandList: MutableList<VehicleBrandDataDict> = mutableListOf()

    /**
     * Observable list for the UI; it starts empty and changes only through search and clearSearch.
     */
    val vehicleBrandList: SnapshotStateList<VehicleBrandDataDict> = mutableStateListOf()





    // Filters the locally loaded brand list by name
    fun search(brandName:String){

        // Inputs shorter than two characters show a toast and leave the current results as they
        // are.
        if(brandName.length >= 2){
            vehicleBrandList.clear()

            val resultList = mutableListOf<VehicleBrandDataDict>()
            _vehicleBrandList.forEach {

                // A case-sensitive substring match, so "ab" matches "xaby" but not "AB".
                if (it.name.contains(brandName))
                    resultList.add(it)
            }
            vehicleBrandList.addAll(resultList)

        }else{
            ToastUtils.showShort("请最少输入两个汉字")
        }
    }

    fun clearSearch(){
        vehicleBrandList.clear()
    }

    private fun getBrandList()
    {
        _vehicleBrandList.clear()
        // Loading runs asynchronously, so a search that starts before it finishes filters an empty
        // or partial cache.
        viewModelScope.launch {
            _vehicleBrandList.addAll(repositoryDataDict.getAllVehicleBrandList())
        }
    }

    init {
        getBrandList()
    }

}
