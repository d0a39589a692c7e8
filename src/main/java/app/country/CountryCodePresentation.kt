package app.country

/**
 * Presentation representation of a country code
 * with normalized name and optional flag.
 */
data class CountryCodePresentation(
    val code: String,
    val countryName: String,
    val countryNameNormalized: String,
    val flag: String?
)
