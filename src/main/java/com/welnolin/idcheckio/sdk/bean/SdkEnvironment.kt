package com.welnolin.idcheckio.sdk.bean

/**
 * enum class containing environments for IDCheckSDK
 */
enum class SdkEnvironment {
    /**
     * fromSdkEnvironment maps these by name, so renaming a constant here must be mirrored in
     * SdkEnvironmentInternal.
     */
    NONE,
    DEMO,
    PROD,
    PVID_PROD,
    IDCHECK_NG,
    IDCHECK_SANDBOX
}
