package app.di8

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.languagepreference.LanguagePreferenceApi

/**
 * Lookup type for the LanguagePreferenceApi that LanguagePreferenceProviderBinding resolves.
 */
class LanguagePreferenceTypeReference : o_2<LanguagePreferenceApi>() {}
