/*
 * TypeReference subclass capturing LanguagePreferenceStore as its runtime superType.
 */
package app.di8

import app.store.LanguagePreferenceStore
import org.kodein.type.TypeReference

class TokenM0: TypeReference<LanguagePreferenceStore>()
