/*
 * Registers providers for the DraleBex view model and for the SSO use cases and view model in a
 * Kodein module that rejects silent overrides. Each bindProvider makes a new instance on every
 * request and resolves its constructor arguments by type from the container.
 */
package app.di34

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import dralebex.DraleBexViewModel
import app.sso3.CydaZaUseCase
import app.sso3.GetSSOAuthorizationIntentUseCase
import app.sso3.GetSSOUseCase
import app.sso3.SetSelectedSSOConfigurationUseCase
import sso.viewmodel.CydaZaViewModel
import app.domain.usecase.AnonymousTokenUseCase2 as AnonymousTokenUseCase

val draleBexModule =
    DI.Module(name = "draleBexModule", allowSilentOverride = false, init = {
        bindProvider {
            // Resolved by the aliased AnonymousTokenUseCase2 type, so a binding for that type must
            // exist in the container.
            val anonymousTokenUseCase = instance<AnonymousTokenUseCase>()
            DraleBexViewModel(
                anonymousTokenUseCase,
            )
        }
        // The chooser's single sign-on button, over the app's SSO repository (authFeatureModule).
        bindProvider { GetSSOUseCase(instance()) }
        bindProvider { SetSelectedSSOConfigurationUseCase(instance()) }
        bindProvider { GetSSOAuthorizationIntentUseCase(instance()) }
        bindProvider { CydaZaUseCase(instance(), instance(), instance()) }
        bindProvider { CydaZaViewModel(instance(), instance(), instance(), instance(), instance()) }
    })
