package app.di20

import auth.usecase.GetSsoAuthUseCase
import auth.usecase.InvalidateUserSessionUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import auth.usecase.SignOutUseCase
import auth.usecase.SsoLoginUseCase
import auth.usecase.SsoRefreshUseCase
import Ui.SessionManager
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Provider binding that resolves each dependency of [SignOutAndInvalidateUserSessionUseCase] from the container.
 */
class BookingServicesBinding: (d_2) -> SignOutAndInvalidateUserSessionUseCase {
    /**
     * Performs six lookups on every call and keeps none of the results in this class.
     */
    override fun invoke(binder: d_2): SignOutAndInvalidateUserSessionUseCase {
        val binderf = binder.b()
        // Unchecked cast: erasure means only JVMTypeToken itself is verified, so a type mismatch
        // with SessionManager::class.java is not detected here.
        val typeToken = typeToken(BindingTokenA().superType) as JVMTypeToken<SessionManager>
        // Kotlin evaluates arguments left to right, so SessionManager is looked up first and
        // InvalidateUserSessionUseCase last.
        return SignOutAndInvalidateUserSessionUseCase(
            binderf.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, SessionManager::class.java), null),
            binder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(BindingTokenB().superType) as JVMTypeToken<SignOutUseCase>, SignOutUseCase::class.java), null),
            binder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(BindingTokenC().superType) as JVMTypeToken<SsoLoginUseCase>, SsoLoginUseCase::class.java), null),
            binder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(BindingTokenD().superType) as JVMTypeToken<GetSsoAuthUseCase>, GetSsoAuthUseCase::class.java), null),
            binder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(BindingTokenE().superType) as JVMTypeToken<SsoRefreshUseCase>, SsoRefreshUseCase::class.java), null),
            binder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(BindingTokenF().superType) as JVMTypeToken<InvalidateUserSessionUseCase>, InvalidateUserSessionUseCase::class.java), null),
        )
    }

    companion object {
        val INSTANCE = BookingServicesBinding()
    }
}
