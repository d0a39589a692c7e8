package app.di20

import app.data.repository.SsoRepository
import app.offline.SessionStorage
import Ui.SSORepositoryImpl as SsoRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
internal val ChargingProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> SsoRepositoryImpl = {
    SsoRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<SsoRepository>(), null) as SsoRepository,
        directDI.Instance(org.kodein.type.generic<SessionStorage>(), null) as SessionStorage
    )
}
