/*
 * Fetches the state detail for one vehicle, keyed by engine code, and exposes it as LiveData. Each
 * fetch clears dataQueryOver, collects the repository flow in viewModelScope and, on every
 * successful result, publishes the detail before setting dataQueryOver to true.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailModule
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SingleVehicleStateModel @Inject constructor(private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade) :
    BaseViewModel() {
    val dataQueryOver = MutableLiveData(false)

    private val _motorcadeVehicleState = MutableLiveData<SingleVehicleStateDetailModule?>()
    val motorcadeVehicleState: LiveData<SingleVehicleStateDetailModule?> get() = _motorcadeVehicleState

    fun fetchMotorcadeVehicleState(engineCode: String) {
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceMotorcade.getMotorcadeVehicleFault(engineCode)
                .collectLatest {
                    if (it.success) {
                        // A null payload publishes a default-constructed module, so the value is
                        // non-null after any success.
                        _motorcadeVehicleState.value =
                            it.data ?: SingleVehicleStateDetailModule()
                        // Set after the detail, so an observer reacting to true already finds the
                        // new value. A failure only shows a toast and leaves the flag false.
                        dataQueryOver.value = true
                    } else {
                        ToastUtils.showLong(it.error?.errorMessage)
                    }
                }
        }
    }

}
