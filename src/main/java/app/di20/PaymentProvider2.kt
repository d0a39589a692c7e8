/*
 * Builds BoAuthSessionCoordinator for a Kodein no-argument binding from an untagged
 * AuthRepository3 and an InvalidateUserSessionUseCase, both resolved through directDI. The second
 * dependency is itself a use case, so its own binding, and everything it needs, must be resolvable
 * from the same container when this runs.
 */
package app.di20

import Ui.AuthRepository3
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken
import auth.usecase.BoAuthSessionCoordinator
import auth.usecase.InvalidateUserSessionUseCase

internal object PaymentProvider2 : Lambda<BoAuthSessionCoordinator>(1), Function1<NoArgBindingDI<Any>, BoAuthSessionCoordinator> {
    override fun invoke(builder: NoArgBindingDI<Any>): BoAuthSessionCoordinator {
        val token = org.kodein.type.generic<AuthRepository3>()
        val manager = builder.directDI.Instance(token, null) as AuthRepository3
        val token1 = org.kodein.type.generic<InvalidateUserSessionUseCase>()
        val manager1 = builder.directDI.Instance(token1, null) as InvalidateUserSessionUseCase
        return BoAuthSessionCoordinator(manager, manager1)
    }
}
