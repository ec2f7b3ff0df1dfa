/*
 * Contract for the active-engine holder. It covers the current engine and the list with their
 * setters, a coroutine Flow of the loading state, RxJava Flowables for list and active-engine
 * changes, and loaded and empty checks.
 */
package com.mimenex.base.manager

import com.mimenex.base.model.ActiveEngine
import io.reactivex.Flowable
import java.util.Optional
import kotlinx.coroutines.flow.Flow

interface IActiveEngineManager {
    val activeEngine: ActiveEngine?
    fun setActiveEngine(activeEngine: ActiveEngine)
    val engines: List<ActiveEngine>
    fun setEngines(engines: List<ActiveEngine>)
    val activeEngineStateFlow: Flow<ActiveEngineState>
    val enginesObservable: Flowable<List<ActiveEngine>>
    val activeEngineObservable: Flowable<Optional<ActiveEngine>>
    fun isEnginesLoaded(): Boolean
    fun isEnginesEmpty(): Boolean
}
