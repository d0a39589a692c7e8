package app.di20

import Ee.l_2
import Ui.AuthRepository3
import Ui.ProjectRepository
import Ui.SessionManager
import org.kodein.di.bindings.NoArgBindingDI as d_2
import kotlin.jvm.internal.Lambda
import org.kodein.type.TypeReference as o_2
import org.kodein.type.typeToken
import auth.usecase.ServiceSessionCoordinator

internal object ReservationProvider : Lambda<ServiceSessionCoordinator>(1), l_2<d_2, ServiceSessionCoordinator> {
    /**
     * Same three dependency types as ContractProvider, but with Reservation-prefixed token
     * classes, passed in the same order.
     */
    override fun invoke(builder: d_2): ServiceSessionCoordinator {
        val token = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ReservationAuthRepositoryToken().superType), AuthRepository3::class.java)
        val manager = builder.directDI.Instance(token, null) as AuthRepository3
        val token1 = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ReservationSessionManagerToken().superType), SessionManager::class.java)
        val manager1 = builder.directDI.Instance(token1, null) as SessionManager
        // If this lookup yields null or another type, the cast below throws rather than the
        // constructor.
        var result2 = builder.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ReservationProjectRepositoryToken().superType), ProjectRepository::class.java), null)
        val result = result2 as ProjectRepository
        return ServiceSessionCoordinator(manager, manager1, result)
    }
}

class ReservationAuthRepositoryToken : o_2<AuthRepository3>()

class ReservationSessionManagerToken : o_2<SessionManager>()

class ReservationProjectRepositoryToken : o_2<ProjectRepository>()
