/*
 * Records LanguagePreferenceApi, the supertype LanguagePreferenceProviderBinding turns into a
 * lookup token.
 */
package app.di8

import org.kodein.type.TypeReference
import seat.code.galnotec.api.languagepreference.LanguagePreferenceApi

class LanguagePreferenceTypeReference : TypeReference<LanguagePreferenceApi>() {}
