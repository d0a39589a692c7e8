package model.mapper

import app.country.CountryCodePresentation
import app.ui.util.normalizeText
import country.code.CountryCode

/**
 * Extension function to map CountryCode to CountryCodePresentation.
 */
fun CountryCode.toModel(): CountryCodePresentation {
    // cleanEnglishName holds a normalized copy, while englishName is passed through unchanged.
    return CountryCodePresentation(
        countryAlphaCode = countryAlphaCode,
        englishName = englishName,
        cleanEnglishName = normalizeText(englishName),
        flag = flag
    )
}
