package com.welnolin.idcheckio.gateway.model.request.document

/**
 * CIS API gateway, identity object.
 *
 * @property birthDay birth day
 * @property birthMonth birth month
 * @property birthYear birth year
 * @property birthDepartment birth department
 * @property birthPlace birth place
 * @property firstNames first names
 * @property fullName full name
 * @property gender gender
 * @property lastName last name
 * @property nationality nationality
 * @property ssn social security number
 * @property usageName usage name
 * @property extra free fields
 */
data class InputIdentityDataCISApi(
    val birthDay: String? = null,
    val birthDepartment: String? = null,
    val birthMonth: String? = null,
    val birthPlace: String? = null,
    val birthYear: String? = null,
    val extra: List<MapItemCISApi>? = null,
    val firstNames: List<String>? = null,
    val fullName: String? = null,
    val gender: String? = null,
    val lastName: String? = null,
    val nationality: String? = null,
    val ssn: String? = null,
    val usageName: String? = null
)
