/*
 * Process-wide holder of the current engine; isEngineActive returns false when none is bound.
 */
package com.dornetra.call.engine

object CallEngineHandler {

    var engine: CallEngine? = null

    fun bindLiveEngine(engine: CallEngine?) {
        this.engine = engine
    }

    fun isEngineActive(): Boolean {
        return engine?.isEngineActive() == true
    }

}
