/*
 * Builds ServiceSessionCoordinator for a Kodein no-argument binding from three untagged
 * dependencies resolved in sequence: AuthRepository3, SessionManager, then ProjectRepository. It
 * mirrors ContractProvider, which resolves the same three types for AuthSessionCoordinator. If any
 * one binding cannot be resolved, construction stops at that lookup.
 */
package app.di20

import Ui.AuthRepository3
import Ui.ProjectRepository
import Ui.SessionManager
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken
import auth.usecase.ServiceSessionCoordinator

internal object ReservationProvider : Lambda<ServiceSessionCoordinator>(1), Function1<NoArgBindingDI<Any>, ServiceSessionCoordinator> {
    override fun invoke(builder: NoArgBindingDI<Any>): ServiceSessionCoordinator {
        val token = org.kodein.type.generic<AuthRepository3>()
        val manager = builder.directDI.Instance(token, null) as AuthRepository3
        val token1 = org.kodein.type.generic<SessionManager>()
        val manager1 = builder.directDI.Instance(token1, null) as SessionManager
        var result2 = builder.directDI.Instance(org.kodein.type.generic<ProjectRepository>(), null)
        val result = result2 as ProjectRepository
        return ServiceSessionCoordinator(manager, manager1, result)
    }
}
