/*
 * Gives map view models one way to start map work in viewModelScope, so that work is cancelled
 * when the view model is cleared.
 */
package com.mimenex.base.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 地图页ViewModel基类：地图相关任务在viewModelScope中按指定调度器执行。
 */
abstract class BaseMapViewModel : BaseViewModel() {

    /**
     * Runs on Main unless another dispatcher is given; the returned Job allows cancelling earlier.
     */
    fun launchMapJob(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(dispatcher, block = block)
}
