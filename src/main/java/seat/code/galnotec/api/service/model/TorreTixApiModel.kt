/*
 * Carries a list of TorreTix types plus minimum and maximum photo counts, mapped from JSON by
 * Moshi.
 */
package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json

/**
 * Kotlin defaults give an empty type list and zero for both photo bounds.
 */
data class TorreTixApiModel(
    @Json(name = "types")
    val types: List<TorreTixTypesApiModel> = emptyList(),
    @Json(name = "minimumPhotos")
    val minimumPhotos: Int = 0,
    @Json(name = "maximumPhotos")
    val maximumPhotos: Int = 0
)
