/*
 * Registers provider bindings for the sign-up and account repositories, the email code use cases,
 * Loading and the phone verification presenter, filled in by type.
 */
package di.modules5

import app.account2.AccountRepository
import app.account2.AccountRepositoryImpl
import app.auth3.SignUpRepository
import app.auth3.SignUpRepositoryImpl
import app.email.ConfirmEmailUseCase
import app.email.RequestCodeUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.with
import phoneverification.presentation.PhoneVerificationPresenter
import seat.code.emobility.core.view.loading.Loading

/**
 * Each provider builds a new object on every retrieval, and each instance() call looks up its
 * constructor argument by the expected type, failing at retrieval if nothing matches.
 */
val featureModule = DI.Module(
    name = "featureModule",
    init = {
        bind<SignUpRepository>() with provider { SignUpRepositoryImpl(instance()) }
        bind<AccountRepository>() with provider { AccountRepositoryImpl(instance()) }
        bind<ConfirmEmailUseCase>() with provider { ConfirmEmailUseCase(instance()) }
        bind<RequestCodeUseCase>() with provider { RequestCodeUseCase(instance()) }
        bind<Loading>() with provider { Loading() }
        bind<PhoneVerificationPresenter>() with provider {
            // All four arguments are resolved by parameter type, so each needs a binding in appDi.
            PhoneVerificationPresenter(
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }
)
