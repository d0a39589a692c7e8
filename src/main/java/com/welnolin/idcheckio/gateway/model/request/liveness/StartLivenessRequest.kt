/*
 * Holds a required consent flag and reference document uid, plus device capabilities defaulting to
 * null.
 */
package com.welnolin.idcheckio.gateway.model.request.liveness

import com.welnolin.idcheckio.gateway.model.request.DeviceCapabilities

data class StartLivenessRequest(val biometricConsent: Boolean,
                                val referenceDocumentUid: String,
                                val deviceCapabilities: DeviceCapabilities? = null)
