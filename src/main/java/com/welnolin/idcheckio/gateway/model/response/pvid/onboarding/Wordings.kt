/*
 * Holds a nullable map from string pairs to string-to-string maps; being a var, it can be replaced
 * after construction.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid.onboarding

import java.util.HashMap


data class Wordings(
    var documentsWordingsMap: HashMap<Pair<String, String>, Map<String, String>>? = null
)
