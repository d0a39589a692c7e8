package app.di20

import auth.usecase.GetSsoAuthUseCase
import auth.usecase.InvalidateUserSessionUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import auth.usecase.SignOutUseCase
import auth.usecase.SsoLoginUseCase
import auth.usecase.SsoRefreshUseCase
import Ui.SessionManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Provider binding that resolves each dependency of [SignOutAndInvalidateUserSessionUseCase] from the container.
 */
class BookingServicesBinding: (NoArgBindingDI<Any>) -> SignOutAndInvalidateUserSessionUseCase {
    /**
     * Performs six lookups on every call and keeps none of the results in this class.
     */
    override fun invoke(binder: NoArgBindingDI<Any>): SignOutAndInvalidateUserSessionUseCase {
        val binderf = binder.directDI
        // Unchecked cast: erasure means only JVMTypeToken itself is verified, so a type mismatch
        // with SessionManager::class.java is not detected here.
        // Kotlin evaluates arguments left to right, so SessionManager is looked up first and
        // InvalidateUserSessionUseCase last.
        return SignOutAndInvalidateUserSessionUseCase(
            binderf.Instance(org.kodein.type.generic<SessionManager>(), null),
            binder.directDI.Instance(org.kodein.type.generic<SignOutUseCase>(), null),
            binder.directDI.Instance(org.kodein.type.generic<SsoLoginUseCase>(), null),
            binder.directDI.Instance(org.kodein.type.generic<GetSsoAuthUseCase>(), null),
            binder.directDI.Instance(org.kodein.type.generic<SsoRefreshUseCase>(), null),
            binder.directDI.Instance(org.kodein.type.generic<InvalidateUserSessionUseCase>(), null),
        )
    }

    companion object {
        val INSTANCE = BookingServicesBinding()
    }
}
