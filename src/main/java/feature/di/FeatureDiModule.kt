/*
 * Declares a Kodein module that builds the re-authentication view model from two use cases
 * resolved from the container; the app container imports it.
 */
package feature.di

import auth.usecase.CompareReAuthCodesUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import reauthentication.ReAuthenticationViewModel

private val featureModule = DI.Module("reAuthenticationFeatureModule") {
    // bindProvider creates a new view model on every lookup, so no instance is shared between
    // callers.
    bindProvider<ReAuthenticationViewModel> {
        ReAuthenticationViewModel(
                compareReAuthCodeUseCase = instance<CompareReAuthCodesUseCase>(),
                signOutAndInvalidateUserSessionUseCase = instance<SignOutAndInvalidateUserSessionUseCase>()
        )
    }
}

fun getFeatureModule(): DI.Module {
    return featureModule
}
