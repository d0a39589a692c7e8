package com.welnolin.idcheckio.gateway.model.request.document

/**
 * CIS API gateway, legal entity object.
 *
 * @property uid unique identifier
 */
data class InputLegalEntityDataCISApi(
    val uid: String? = null
)
