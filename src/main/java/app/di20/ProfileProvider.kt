package app.di20

import app.data.repository.AuthServicesRepository
import app.data.repository.ServiceRepository
import app.offline.SessionStorage
import Ui.UserServiceRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
internal val ProfileProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> UserServiceRepositoryImpl = {
    UserServiceRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<AuthServicesRepository>(), null) as AuthServicesRepository,
        directDI.Instance(org.kodein.type.generic<ServiceRepository>(), null) as ServiceRepository,
        directDI.Instance(org.kodein.type.generic<SessionStorage>(), null) as SessionStorage
    )
}
