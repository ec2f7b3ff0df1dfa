/*
 * Holds the engine list and the active engine, and publishes changes three ways. Two RxJava
 * PublishSubjects are exposed as buffered Flowables, and a StateFlow starts at NotLoaded.
 * setEngines makes the first engine active, and an empty list still marks loading done with
 * Active(null). The subjects do not replay, so late Rx subscribers see only later emissions, while
 * StateFlow collectors get the current state at once.
 */
package com.mimenex.base.manager

import com.mimenex.base.model.ActiveEngine
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object ActiveEngineManager : IActiveEngineManager {
    private var _activeEngine: ActiveEngine? = null
    override val activeEngine: ActiveEngine?
        get() = _activeEngine

    private var _engines: List<ActiveEngine> = emptyList()
    override val engines: List<ActiveEngine>
        get() = _engines

    private val enginesSubject: PublishSubject<List<ActiveEngine>> = PublishSubject.create()
    private val activeEngineSubject: PublishSubject<Optional<ActiveEngine>> = PublishSubject.create()

    private val _activeEngineStateFlow: MutableStateFlow<ActiveEngineState> = MutableStateFlow(ActiveEngineState.NotLoaded)
    override val activeEngineStateFlow: Flow<ActiveEngineState>
        get() = _activeEngineStateFlow

    /**
     * Each access wraps the subject in a new Flowable; BUFFER holds items without limit for a slow
     * consumer.
     */
    override val enginesObservable: Flowable<List<ActiveEngine>>
        get() = enginesSubject.toFlowable(BackpressureStrategy.BUFFER)

    override val activeEngineObservable: Flowable<Optional<ActiveEngine>>
        get() = activeEngineSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * True after any setEngines or setActiveEngine call, even with an empty list.
     */
    override fun isEnginesLoaded(): Boolean {
        return _activeEngineStateFlow.value != ActiveEngineState.NotLoaded
    }

    override fun isEnginesEmpty(): Boolean {
        return engines.isEmpty()
    }

    /**
     * Example: with A active, setEngines([A, B]) emits no active change; with none active, A
     * becomes active and is emitted before the list.
     */
    override fun setEngines(engines: List<ActiveEngine>) {
        if (engines.isNotEmpty()) {
            val current = engines.first()
            if (current != _activeEngine) {
                _activeEngine = current
                setActiveEngine(current)
            }
        } else {
            // 空的列表返回：Active(null)，表示已加载
            _activeEngine = null
            _activeEngineStateFlow.value = ActiveEngineState.Active(null)
        }
        // Stored and emitted after the active-engine handling, so active-engine subscribers hear
        // about the change first.
        _engines = engines
        enginesSubject.onNext(engines)
    }

    override fun setActiveEngine(activeEngine: ActiveEngine) {
        _activeEngine = activeEngine
        activeEngineSubject.onNext(Optional.ofNullable(activeEngine))
        // Active has no equals override, so each new instance differs and the StateFlow emits even
        // when the same engine is set twice.
        _activeEngineStateFlow.update { ActiveEngineState.Active(_activeEngine) }
    }
}
