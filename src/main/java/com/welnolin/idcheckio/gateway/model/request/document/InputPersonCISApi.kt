package com.welnolin.idcheckio.gateway.model.request.document

/**
 * Describe data of one person to register.
 * @param identityData: Personal identity data.
 * @param addressData: Personal address data.
 * @param financeData: Personal finance data. Can be null.
 * @param jobData: Professional data.
 * @param legalEntityData: Personal legal information. Can be null.
 * @param role: Person's role in the Customer Interaction Session.
 * @param pluginConfiguration: plugin configuration. Can be null.
 */
data class InputPersonCISApi(
        val addressData: InputAddressDataCISApi? = null,
        val financeData: InputFinanceDataCISApi? = null,
        val identityData: InputIdentityDataCISApi? = null,
        val jobData: InputJobDataCISApi? = null,
        val legalEntityData: InputLegalEntityDataCISApi? = null,
        val pluginConfiguration: List<MapItemCISApi>? = null,
        val role: String? = null
)
