package com.welnolin.idcheckio.gateway.model.request.document

/**
 * CIS API gateway, info object.
 *
 * @property documentNumber document number
 * @property documentType document type
 * @property expirationDay expiration day
 * @property expirationMonth expiration month
 * @property expirationYear expiration year
 * @property personalNumber personal number
 * @property referenceDocument reference document
 * @property extra free fields
 */
data class InputInfoDataCISApi(
    val documentNumber: String? = null,
    val documentType: String? = null,
    val expirationDay: String? = null,
    val expirationMonth: String? = null,
    val expirationYear: String? = null,
    val personalNumber: String? = null,
    val referenceDocument: String? = null,
    val extra: List<MapItemCISApi>? = null
)
