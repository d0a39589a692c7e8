package app.di20

import app.data.repository.BOOperatorsRepository
import app.offline.SessionStorage
import Ui.ProjectRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
val PaymentProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> ProjectRepositoryImpl = {
    ProjectRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<BOOperatorsRepository>(), null) as BOOperatorsRepository,
        directDI.Instance(org.kodein.type.generic<SessionStorage>(), null) as SessionStorage
    )
}
