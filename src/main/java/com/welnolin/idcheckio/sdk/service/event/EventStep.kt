/*
 * Holds mutable timing and retry data for one step, each with its own fresh EventQA by default;
 * addDate fills in the end time and duration.
 */
package com.welnolin.idcheckio.sdk.service.event

import java.util.Date

data class EventStep(
    var stepStartedTime: Long? = null,
    var stepEndedTime: Long? = null,
    var stepDuration: Float? = null,
    var nbRetryDone: Int? = null,
    var useUpload: Boolean? = null,
    val eventQA: EventQA = EventQA(),
    var retryCause: String = "",
    var timeSpentOnLoader: Float = 0f,
    var timeSpentOnFirstTutorial: Float? = null
) {

    fun addDate() {
        val now = Date().time
        this.stepEndedTime = now
        // Needs stepStartedTime set first or the !! throws; milliseconds become seconds, e.g. 2500
        // ms gives 2.5.
        this.stepDuration = (now.minus(this.stepStartedTime!!) / 1000f)
    }
}
