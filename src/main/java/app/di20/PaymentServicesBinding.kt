/*
 * Builds an InvalidateUserSessionUseCase by resolving a SessionManager and a UserServiceRepository
 * from the Kodein container. Each is looked up by a type token made from a TypeReference
 * subclass's superType and paired with its raw class, and INSTANCE holds one reusable provider.
 */
package app.di20

import auth.usecase.InvalidateUserSessionUseCase
import Ui.SessionManager
import Ui.UserServiceRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Provider binding that resolves each dependency of [InvalidateUserSessionUseCase] from the container.
 */
class PaymentServicesBinding: (NoArgBindingDI<Any>) -> InvalidateUserSessionUseCase {
    override fun invoke(binder: NoArgBindingDI<Any>): InvalidateUserSessionUseCase {
        // Arguments are evaluated left to right, so SessionManager is resolved first, and the null
        // tag selects the untagged binding.
        return InvalidateUserSessionUseCase(
            binder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(PaymentTypeTokenA().superType) as JVMTypeToken<SessionManager>, SessionManager::class.java), null),
            binder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(PaymentTypeTokenB().superType) as JVMTypeToken<UserServiceRepository>, UserServiceRepository::class.java), null)
        )
    }

    companion object {
        val INSTANCE = PaymentServicesBinding()
    }
}
