/*
 * Registers the password-recovery chain in Kodein: an AuthApi-backed recovery repository, an
 * adapter exposing it as AuthRepository, the set-password and resend-confirmation use cases built
 * on that adapter, and the two view models that use them. Every binding is a provider, so each
 * lookup builds a new object graph and no state is shared between lookups.
 */
package app.di14

import authdata.PassStateRepository as AuthRepository
import app.auth.AuthRepositoryAdapter
import app.auth.ResendConfirmationUseCase
import app.auth.SetPasswordUseCase
import app.domain.usecase.NotifyChangeUseCase
import app.recoverpassword.newpassword.NewPasswordViewModel
import app.recoverpassword.newpassword.RecoverPasswordViewModel
import app.recovery.ApiPasswordRecoveryRepository
import app.recovery.PasswordRecoveryRepository
import auth.usecase.SetAuthCodeIfSignedInUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.auth.AuthApi

val recoverPasswordModule =
    DI.Module("recoverPasswordModule") {
        bind<PasswordRecoveryRepository>() with
            provider {
                ApiPasswordRecoveryRepository(instance<AuthApi>())
            }
        // AuthRepository is the import alias for authdata.PassStateRepository; the adapter wraps
        // the PasswordRecoveryRepository bound above.
        bind<AuthRepository>() with
            provider {
                AuthRepositoryAdapter(instance<PasswordRecoveryRepository>())
            }
        bindProvider {
            SetPasswordUseCase(instance<AuthRepository>())
        }
        bindProvider {
            ResendConfirmationUseCase(instance<AuthRepository>())
        }
        bindProvider {
            RecoverPasswordViewModel(instance<ResendConfirmationUseCase>())
        }
        bindProvider {
            // NotifyChangeUseCase and SetAuthCodeIfSignedInUseCase are not bound here, so Kodein
            // fails at retrieval unless a module in the same container binds them.
            NewPasswordViewModel(
                instance<SetPasswordUseCase>(),
                instance<ResendConfirmationUseCase>(),
                instance<NotifyChangeUseCase>(),
                instance<SetAuthCodeIfSignedInUseCase>(),
            )
        }
    }
