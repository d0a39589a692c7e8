package app.di20

import Ee.l_2
import Ui.AuthRepository3
import Ui.ProjectRepository
import Ui.SessionManager
import org.kodein.di.bindings.NoArgBindingDI as d_2
import kotlin.jvm.internal.Lambda
import org.kodein.type.TypeReference as o_2
import org.kodein.type.typeToken
import auth.usecase.AuthSessionCoordinator

internal object ContractProvider : Lambda<AuthSessionCoordinator>(1), l_2<d_2, AuthSessionCoordinator> {
    override fun invoke(builder: d_2): AuthSessionCoordinator {
        // Resolves AuthRepository3, SessionManager and ProjectRepository, and passes them to
        // AuthSessionCoordinator in exactly that order.
        val token = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContractAuthRepositoryToken().superType), AuthRepository3::class.java)
        val manager = builder.directDI.Instance(token, null) as AuthRepository3
        val token1 = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContractSessionManagerToken().superType), SessionManager::class.java)
        val manager1 = builder.directDI.Instance(token1, null) as SessionManager
        // The cast on the next line throws if this lookup returns null or a non-ProjectRepository.
        var result2 = builder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContractProjectRepositoryToken().superType), ProjectRepository::class.java), null)
        val result = result2 as ProjectRepository
        return AuthSessionCoordinator(manager, manager1, result)
    }
}

class ContractAuthRepositoryToken : o_2<AuthRepository3>()

class ContractSessionManagerToken : o_2<SessionManager>()

class ContractProjectRepositoryToken : o_2<ProjectRepository>()
