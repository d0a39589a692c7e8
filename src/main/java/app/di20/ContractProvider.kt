/*
 * Builds an AuthSessionCoordinator for a Kodein no-argument binding. It resolves three untagged
 * dependencies from the builder's directDI in order: AuthRepository3, then SessionManager, then
 * ProjectRepository. It passes them positionally to the constructor in that same order.
 */
package app.di20

import Ui.AuthRepository3
import Ui.ProjectRepository
import Ui.SessionManager
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken
import auth.usecase.AuthSessionCoordinator

internal object ContractProvider : Lambda<AuthSessionCoordinator>(1), Function1<NoArgBindingDI<Any>, AuthSessionCoordinator> {
    override fun invoke(builder: NoArgBindingDI<Any>): AuthSessionCoordinator {
        val token = org.kodein.type.generic<AuthRepository3>()
        val manager = builder.directDI.Instance(token, null) as AuthRepository3
        val token1 = org.kodein.type.generic<SessionManager>()
        val manager1 = builder.directDI.Instance(token1, null) as SessionManager
        // This lookup keeps the raw result first and casts it on the next line.
        var result2 = builder.directDI.Instance(org.kodein.type.generic<ProjectRepository>(), null)
        val result = result2 as ProjectRepository
        return AuthSessionCoordinator(manager, manager1, result)
    }
}
