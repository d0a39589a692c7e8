/*
 * Implements Serializable, so every value put in params and extraParams must be serializable too.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import java.io.Serializable
import java.util.HashMap

data class SdkConfiguration(
    val docType: DocType,
    val params: HashMap<String, Any>,
    val extraParams: HashMap<String,Any>
): Serializable
