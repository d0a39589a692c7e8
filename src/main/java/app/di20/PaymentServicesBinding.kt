package app.di20

import auth.usecase.InvalidateUserSessionUseCase
import Ui.SessionManager
import Ui.UserServiceRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import mh.r_2

/**
 * Provider binding that resolves each dependency of [InvalidateUserSessionUseCase] from the container.
 */
class PaymentServicesBinding: (d_2) -> InvalidateUserSessionUseCase {
    /**
     * Two lookups per call, in argument order: SessionManager, then UserServiceRepository. No
     * result is kept here.
     */
    override fun invoke(binder: d_2): InvalidateUserSessionUseCase {
        return InvalidateUserSessionUseCase(
            binder.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(PaymentTypeTokenA().superType) as JVMTypeToken<SessionManager>, SessionManager::class.java), null),
            binder.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(PaymentTypeTokenB().superType) as JVMTypeToken<UserServiceRepository>, UserServiceRepository::class.java), null)
        )
    }

    companion object {
        /**
         * Holds no fields, so this one instance can be shared.
         */
        val INSTANCE = PaymentServicesBinding()
    }
}
