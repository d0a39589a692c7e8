package com.welnolin.android.etrace

import android.util.Log

/**
 * Trace points of the capture engine. Each type of trace point has a level (0 = off) and an
 * optional selector, a regular expression that a text must match to be traced.
 */
class RemoteTrace {

    enum class TracePointType {
        Text
    }

    fun setTraceLevel(type: TracePointType, level: Int) {
        levels[type] = level
    }

    fun setTraceSelector(type: TracePointType, selector: String) {
        selectors[type] = Regex(selector)
    }

    companion object {
        private const val TAG = "RemoteTrace"
        private val levels = HashMap<TracePointType, Int>()
        private val selectors = HashMap<TracePointType, Regex>()

        /** Writes [text] to the log, unless text tracing is off or its selector rejects the text. */
        @JvmStatic
        fun trace(text: String) {
            if ((levels[TracePointType.Text] ?: 1) <= 0) return
            if (selectors[TracePointType.Text]?.matches(text) == false) return
            Log.i(TAG, text)
        }
    }
}
