/*
 * Runs a maintenance-order rating form with three selections: satisfaction level, fault status and
 * arrival timing. Each change handler overwrites one selection and publishes a fresh
 * MaintenanceOrderScoreUiState through emitState. onSubmitClicked builds an EvaMaintenanceParam
 * from the current selections, shows a loading HUD and suspends until the repository flow delivers
 * a wrapper. It then sets a success or error HUD and returns the outcome.
 */
package com.mimenex.home.view.service.maintenance.record.score

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.ex.ifNullOrMessageEmpty
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.model.param.EvaMaintenanceParam
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import com.mimenex.home.view.service.maintenance.record.MaintenanceOrderScorePrepareParams
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class MaintenanceOrderScoreViewModel @Inject constructor(
    private val homeService: RepositoryHome
) : BaseViewModel() {

    /**
     * HUD feedback for submission; it starts Free and only onSubmitClicked moves it to Loading,
     * then Success or Error.
     */
    private val messageStateHolder: MutableState<HudMessageState> = mutableStateOf(HudMessageState.Free)
    var messageState by messageStateHolder

    /**
     * Each default is the first constant of its enum, which matches the initial uiState built
     * below.
     */
    private var level: ScoreLevel = ScoreLevel.Lv1

    /**
     * Option lists hold every enum constant in declaration order and are never reassigned in this
     * class.
     */
    private var levelItems: List<ScoreLevel> = ScoreLevel.entries.toList()

    private var status: ScoreStatus = ScoreStatus.Completed

    private var statusItems: List<ScoreStatus> = ScoreStatus.entries.toList()

    private var appointment: ScoreAppointment = ScoreAppointment.OnTime

    private var appointmentItems: List<ScoreAppointment> = ScoreAppointment.entries.toList()

    private val uiStateHolder: MutableState<MaintenanceOrderScoreUiState> = mutableStateOf(
        MaintenanceOrderScoreUiState(
            level = level,
            levelItems = levelItems,
            status = status,
            statusItems = statusItems,
            appointment = appointment,
            appointmentItems = appointmentItems
        )
    )

    /**
     * Only emitState writes this, so the UI receives selections as whole snapshots.
     */
    var uiState by uiStateHolder
        private set

    private fun emitState() {
        val state = MaintenanceOrderScoreUiState(
            level = level,
            levelItems = levelItems,
            status = status,
            statusItems = statusItems,
            appointment = appointment,
            appointmentItems = appointmentItems
        )
        // The write runs in a launched coroutine, so uiState changes after the handler returns
        // rather than during it.
        viewModelScope.launch { uiState = state }
    }

    fun onScoreChanged(selected: ScoreLevel) {
        level = selected
        emitState()
    }

    fun onStatusChanged(selected: ScoreStatus) {
        status = selected
        emitState()
    }

    fun onAppointmentChanged(selected: ScoreAppointment) {
        appointment = selected
        emitState()
    }

    /**
     * Selections are read at call time: for Lv2, Uncompleted and Late, the request carries
     * satisfiedLv "1", ifFinish "1" and ifOnTime "1".
     */
    suspend fun onSubmitClicked(prepareParams: MaintenanceOrderScorePrepareParams) : Boolean {
        // tel comes from AccountKeeper, and time is the current epoch milliseconds written as a
        // decimal string.
        val params = EvaMaintenanceParam(
            wpNo = prepareParams.workNumber,
            ifFinish = status.flag,
            ifOnTime = appointment.flag,
            remarks = "维修单评价",
            satisfiedLv = level.flag,
            tel = AccountKeeper.getCurrentMobile(),
            time = "${System.currentTimeMillis()}",
        )
        messageState = HudMessageState.Loading
        // Suspends until the submission result has been collected.
        return suspendCoroutine { rtn ->
            viewModelScope.launch {
                // The request is collected in viewModelScope while the caller stays suspended; the
                // caller resumes with true or false taken from the wrapper's success flag.
                homeService.evaMaintenance(params)
                    .collectLatest { wrapper ->
                        if (wrapper.success) {
                            messageState = HudMessageState.Success(message = "评价成功")
                            rtn.resume(value = true)
                        } else {
                            // The shown error text comes from wrapper.error through
                            // ifNullOrMessageEmpty, with the literal as its fallback.
                            messageState = HudMessageState.Error(message = wrapper.error.ifNullOrMessageEmpty { "未能成功评价" })
                            rtn.resume(value = false)
                        }
                    }
            }
        }
    }

}
