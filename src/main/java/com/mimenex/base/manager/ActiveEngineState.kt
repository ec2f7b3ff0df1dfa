/*
 * Loading state: NotLoaded until set, then Active with an engine or null.
 */
package com.mimenex.base.manager

import com.mimenex.base.model.ActiveEngine

sealed class ActiveEngineState {
    class Active(val engine: ActiveEngine?) : ActiveEngineState()
    data object NotLoaded : ActiveEngineState()
}
