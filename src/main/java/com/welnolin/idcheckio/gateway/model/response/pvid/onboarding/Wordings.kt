package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

import java.util.HashMap

import kotlin.Pair as Pair2

/**
 * Keyed by a pair of strings; the field is null until assigned, and can be reassigned.
 */
data class Wordings(
    var documentsWordingsMap: HashMap<Pair2<String, String>, Map<String, String>>? = null
)
