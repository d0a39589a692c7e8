/*
 * The values a step's moduleRequirements map assigns to each EnumModule.
 */
package com.welnolin.idcheckio.sdk.manager.steps

enum class ModuleRequirement {
    NEEDED,
    NOT_NEEDED,
    FORCE_DESTROY,
    FORCE_RESTART,
}
