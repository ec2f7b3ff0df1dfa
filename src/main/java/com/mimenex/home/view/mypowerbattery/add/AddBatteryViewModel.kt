/*
 * Keeps the VIN input and a HUD message state for adding a battery. onScanSucceed turns a scanned
 * code into a VIN through queryBmsVinByScan and fills vinKeyword. onAddBatterySubmit binds the
 * current vinKeyword through bindBms and suspends until a result arrives. Both set messageState to
 * Loading first, then to Free, Success or Error.
 */
package com.mimenex.home.view.mypowerbattery.add

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.ex.ifNullOrMessageEmpty
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AddBatteryViewModel @Inject constructor(private val homeService: RepositoryHome) : BaseViewModel() {

    var vinKeyword by mutableStateOf("")
    var messageState by mutableStateOf<HudMessageState>(HudMessageState.Free)

    suspend fun onAddBatterySubmit(): LiveDataWrapper<String> = suspendCoroutine { rtn ->
        messageState = HudMessageState.Loading
        viewModelScope.launch {
            homeService.bindBms(vinKeyword).collectLatest {
                // On success the wrapper's data is overwritten with the submitted VIN, so the
                // caller gets the VIN back instead of the service's payload.
                rtn.resume(it.apply {
                    messageState =
                        if (this.success) {
                            data = vinKeyword
                            HudMessageState.Success("添加成功")
                        } else HudMessageState.Error(ifNullOrMessageEmpty(this.error) {
                            "解析出错"
                        })
                })
            }
        }
    }

    fun onScanSucceed(scanCode: String) {
        // An empty scan code is ignored and leaves both vinKeyword and messageState unchanged.
        if (scanCode.isNotEmpty()) {
            messageState = HudMessageState.Loading
            viewModelScope.launch {
                homeService.queryBmsVinByScan(scanCode).collectLatest {
                    messageState =
                        if (it.success) {
                            // A successful lookup with null data clears the VIN field to an empty
                            // string.
                            vinKeyword = it.data ?: ""
                            // Free only clears the loading HUD, so a successful scan shows no
                            // message.
                            HudMessageState.Free
                        } else HudMessageState.Error(ifNullOrMessageEmpty(it.error) {
                            "解析出错"
                        })
                }
            }
        }
    }
}
