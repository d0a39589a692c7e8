/*
 * Carries client credentials and device details for activation; operatingSystem defaults to
 * "ANDROID" but may be null, and framework has no default.
 */
package com.welnolin.idcheckio.gateway.model.request.activation

import com.welnolin.idcheckio.sdk.bean.Framework

data class ActivationRequest(
    val clientId: String,
    val clientSecret: String,
    val bundleId: String,
    val operatingSystem: String? = "ANDROID",
    val deviceId: String,
    val deviceModel: String,
    val sdkVersion: String,
    val framework: Framework?
)
