/*
 * Holds a single Onboarding, declared non-null, with no other fields.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import com.welnolin.idcheckio.gateway.model.response.pvid.onboarding.Onboarding

data class StartIpsResponse(
    val onboarding: Onboarding
)
