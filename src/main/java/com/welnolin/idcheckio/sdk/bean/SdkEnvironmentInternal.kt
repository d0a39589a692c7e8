/*
 * Lists internal environments; each public SdkEnvironment except NONE has a same-named entry.
 */
package com.welnolin.idcheckio.sdk.bean

enum class SdkEnvironmentInternal {
    VAGONBREI,
    QUALIF,
    DEMO,
    PREPROD,
    PROD,
    PVID_PROD,
    PVID_QUALIF,
    IDCHECK_NG,
    IDCHECK_PREPROD_NG,
    IDCHECK_SANDBOX;

    companion object {
        /**
         * valueOf matches by name, so NONE throws IllegalArgumentException.
         */
        fun fromSdkEnvironment(input: SdkEnvironment): SdkEnvironmentInternal
                = valueOf(input.name)
    }
}
