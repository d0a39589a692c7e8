/*
 * Saves the locale captured at construction as the language preference, but only when the session
 * is valid, as a no-params use case on a dispatcher that defaults to Dispatchers.Default.
 */
package app.domain.usecase

import app.repository.LanguagePreferenceRepository
import app.state2.Cancelled
import app.state2.Outcome
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import auth.usecase.ValidateSessionUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Locale
import usecase.NoResultNoParamsUseCase
import usecase.Chargeable
import result.Result2
import result.failure
import result.success

public class SetLanguagePreferenceUseCase(
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val languageRepository: LanguagePreferenceRepository,
    private val defaultLocale: Locale = Locale.getDefault(),
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : NoResultNoParamsUseCase<Chargeable>(defaultDispatcher) {
    /**
     * This is re-evaluated on every read, so each execute checks the session again.
     */
    private val isLoggedIn: Boolean
        get() = imLoggedInUseCase.validateSession().isRight()

    public override suspend fun execute(): Result2<Chargeable, Unit> =
        either<Any, Unit> {
            // Without a valid session the block stops here with Cancelled, before the repository
            // is called.
            ensure(isLoggedIn) { Cancelled }

            // Locale.toString gives strings such as en_US, and any Left from the repository ends
            // the block through bind.
            languageRepository.setLanguagePreference(
                defaultLocale.toString(),
            ).bind()
        }.fold({ failure(it as Chargeable) }, { success(it) })
}
