package model.mapper

import app.country.CountryCodePresentation
import app.ui.util.normalizeText
import country.code.CountryCode

/**
 * Extension function to map CountryCode to CountryCodePresentation.
 */
fun CountryCode.toModel(): CountryCodePresentation {
    // countryNameNormalized holds a normalized copy, while name is passed through unchanged.
    return CountryCodePresentation(
        code = phoneCode,
        countryName = name,
        countryNameNormalized = name.normalizeText(),
        flag = flag
    )
}
