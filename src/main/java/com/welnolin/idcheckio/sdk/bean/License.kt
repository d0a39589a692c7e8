package com.welnolin.idcheckio.sdk.bean

/**
 * Class containing all informations about your license for SDK initialization
 * @param clientId your client identifier
 * @param clientSecret your client secret
 * @param androidBundleIds Android bundle identifiers
 * @param iosBundleIds iOS bundle identifiers
 * @param environment SDK environment to use, see [SdkEnvironment]
 * */
data class License(
    val clientId:String? = null,
    val clientSecret: String?  = null,
    val androidBundleIds: List<String>? = null,
    val iosBundleIds: List<String>? = null,
    val expirationDate: String? = null,
    val hideLogo: Boolean? = false,
    val environment: SdkEnvironment = SdkEnvironment.NONE
)
