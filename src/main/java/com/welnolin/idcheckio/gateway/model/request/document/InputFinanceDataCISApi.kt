package com.welnolin.idcheckio.gateway.model.request.document

/**
 * Un ensemble de données financières à vérifier.
 */
data class InputFinanceDataCISApi(
    /**
     * Le champ représentant la clé du compte(Financedata)
     */
    val accountKey: String? = null,
    /**
     * Le champ représentant le numéro du compte(Financedata)
     */
    val accountNumber: String? = null,
    /**
     * Le champ représentant le nom du propriétaire du compte(Financedata)
     */
    val accountOwner: String? = null,
    /**
     * Le champ représentant l'addresse du propriétaire du compte(Financedata)
     */
    val accountOwnerAddress: String? = null,
    /**
     * Le champ représentant les lignes d'adresse de la banque(Financedata)
     */
    val bankAddressLines: String? = null,
    /**
     * Le champ représentant le code de la banque(Financedata)
     */
    val bankCode: String? = null,
    /**
     * Le champ représentant le nom de la banque(Financedata)
     */
    val bankName: String? = null,
    /**
     * Le champ représentant le BIC(Financedata)
     */
    val bic: String? = null,
    /**
     * Le champ représentant le code guichet(Financedata)
     */
    val branchCode: String? = null,
    /**
     * Permet de rajouter des données qui ne sont pas documentées dans la cartographie.
     */
    val extra: List<MapItemCISApi>? = null,
    /**
     * Le champ représentant l'iban(Financedata)
     */
    val iban: String? = null,
    /**
     * Le champ représentant le code du pays de l'IBAN(Financedata)
     */
    val ibanCountry: String? = null
)
