package app.di20

import app.data.repository.AuthServicesRepository
import app.data.repository.ServiceRepository
import app.offline.SessionStorage
import Ui.UserServiceRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
val ProfileProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> UserServiceRepositoryImpl = {
    UserServiceRepositoryImpl(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<AuthServicesRepository>() {}.superType) as org.kodein.type.JVMTypeToken<AuthServicesRepository>, AuthServicesRepository::class.java), null) as AuthServicesRepository,
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<ServiceRepository>() {}.superType) as org.kodein.type.JVMTypeToken<ServiceRepository>, ServiceRepository::class.java), null) as ServiceRepository,
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<SessionStorage>() {}.superType) as org.kodein.type.JVMTypeToken<SessionStorage>, SessionStorage::class.java), null) as SessionStorage
    )
}
