package com.welnolin.idcheckio.gateway.model.request.document

/**
 * CIS API gateway, job object.
 *
 * @property employer employer
 * @property siret siret
 * @property income income
 * @property extra free fields
 */
data class InputJobDataCISApi(
    val employer: String? = null,
    val extra: List<MapItemCISApi>? = null,
    val income: String? = null,
    val siret: String? = null
)
