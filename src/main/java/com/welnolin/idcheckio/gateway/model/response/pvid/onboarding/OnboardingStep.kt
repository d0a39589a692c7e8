/*
 * Describes one onboarding step by its required document type; every other field is nullable and
 * defaults to null, so callers may omit it.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

data class OnboardingStep(
    val type: OnboardingDocumentType,
    val docTypes: List<String>? = null,
    val reference: Boolean? = null,
    val liveness: Boolean? = null,
    val emrtd: Boolean? = null,
    val code: String? = null
)
