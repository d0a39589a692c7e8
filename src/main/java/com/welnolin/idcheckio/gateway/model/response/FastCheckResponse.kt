/*
 * Carries a fast check's quality flag, security error codes, liveness readiness and task uid.
 */
package com.welnolin.idcheckio.gateway.model.response

data class FastCheckResponse (
    val qualityOk: Boolean,
    val securityCheckErrors: List<Int>?,
    val livenessReadiness: LivenessReadiness?,
    val taskUid : String?
)
