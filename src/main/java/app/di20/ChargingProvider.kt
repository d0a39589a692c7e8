package app.di20

import app.data.repository.SsoRepository
import app.offline.SessionStorage
import app.repository.SsoRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
val ChargingProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> SsoRepositoryImpl = {
    SsoRepositoryImpl(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<SsoRepository>() {}.superType) as org.kodein.type.JVMTypeToken<SsoRepository>, SsoRepository::class.java), null) as SsoRepository,
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<SessionStorage>() {}.superType) as org.kodein.type.JVMTypeToken<SessionStorage>, SessionStorage::class.java), null) as SessionStorage
    )
}
