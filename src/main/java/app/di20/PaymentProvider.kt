package app.di20

import app.data.repository.BOOperatorsRepository
import app.offline.SessionStorage
import Ui.ProjectRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
val PaymentProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> ProjectRepositoryImpl = {
    ProjectRepositoryImpl(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<BOOperatorsRepository>() {}.superType) as org.kodein.type.JVMTypeToken<BOOperatorsRepository>, BOOperatorsRepository::class.java), null) as BOOperatorsRepository,
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<SessionStorage>() {}.superType) as org.kodein.type.JVMTypeToken<SessionStorage>, SessionStorage::class.java), null) as SessionStorage
    )
}
