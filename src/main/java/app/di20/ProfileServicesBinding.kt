/*
 * Builds a GetUserStateUseCase by resolving six dependencies through the binding's directDI, each
 * keyed by a generic type token with no tag. INSTANCE holds one reusable provider object, so the
 * same function can be handed to the container without creating new instances.
 */
package app.di20

import auth.usecase.AuthStatusCheck
import auth.usecase.ExitsAnyRequestedKycProcessUseCase
import auth.usecase.GetUserStateUseCase
import remoteconfig.GetRemoteProjectConfigurationUseCase
import Ui.ProfileRepository
import Ui.SessionManager
import Ui.UserProvider
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Provider binding that resolves each dependency of [GetUserStateUseCase] from the container;
 * the last constructor parameter keeps its default.
 */
class ProfileServicesBinding : (NoArgBindingDI<Any>) -> GetUserStateUseCase {
    override fun invoke(b: NoArgBindingDI<Any>): GetUserStateUseCase {
        // Each Instance call resolves when invoke runs, in argument order from SessionManager to
        // ExitsAnyRequestedKycProcessUseCase. A missing binding makes its lookup throw, so the use
        // case is never constructed.
        return GetUserStateUseCase(
            b.directDI.Instance(org.kodein.type.generic<SessionManager>(), null),
            b.directDI.Instance(org.kodein.type.generic<ProfileRepository>(), null),
            b.directDI.Instance(org.kodein.type.generic<UserProvider>(), null),
            b.directDI.Instance(org.kodein.type.generic<AuthStatusCheck>(), null),
            b.directDI.Instance(org.kodein.type.generic<GetRemoteProjectConfigurationUseCase>(), null),
            b.directDI.Instance(org.kodein.type.generic<ExitsAnyRequestedKycProcessUseCase>(), null)
        )
    }

    companion object {
        val INSTANCE = ProfileServicesBinding()
    }
}
