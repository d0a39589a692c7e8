/*
 * Names steps. onStepFinished takes one to request a following step, and NONE means no next step.
 */
package com.welnolin.idcheckio.sdk.manager.steps

enum class StepId {
    NONE,
    SIDE_1_SCAN,
    SIDE_2_SCAN,
    SIDE_1,
    SIDE_2,
    START_EMRTD,
    START_DOC_LIVENESS_SIDE_1,
    START_DOC_LIVENESS_SIDE_2,
    START_LIVENESS,
}
