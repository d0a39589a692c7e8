/*
 * Forwards a locale to the language preference API. If the call throws, the error is logged and
 * Idle is returned as the left value.
 */
package app.store

import logging.Logger as Logger2
import app.state2.Idle
import arrow.core.Either
import seat.code.galnotec.api.languagepreference.LanguagePreferenceApi

class LanguagePreferenceRepositoryImpl(
    private val languagePreferenceApi: LanguagePreferenceApi,
) : LanguagePreferenceStore {
    override fun setLanguagePreference(locale: String): Either<Any, Unit> =
        Either.catch { languagePreferenceApi.setLanguagePreference(locale) }
            .mapLeft {
                // The error is logged at this point because the Idle value that replaces it
                // carries no detail.
                Logger2.error("Error set language preference: $it")
                Idle
            }
}
