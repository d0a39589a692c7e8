package com.welnolin.idcheckio.gateway.model.request.document

/**
 * Un ensemble de données à vérifier provenant de la cartographie ProofOfAddress.
 */
data class InputAddressDataCISApi(
    /**
     *  Le champ représentant la ville(AddressData)
     */
    val city: String? = null,
    /**
     *  Permet de rajouter des données qui ne sont pas documentées dans la cartographie.
     */
    val extra: List<MapItemCISApi>? = null,
    /**
     *  Le champ représentant la description de l'adresse(AddressData)
     */
    val lines: List<String>? = null,
    /**
     *  Le champ représentant le code postal(AddressData)
     */
    val zipCode: String? = null
)
