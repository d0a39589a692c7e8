package app.di20

import app.data.repository.UserRepository
import Ui.UserProviderImpl

// The repository is looked up in the direct DI by its generic type token.
val VehicleProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> UserProviderImpl = {
    UserProviderImpl(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<UserRepository>() {}.superType) as org.kodein.type.JVMTypeToken<UserRepository>, UserRepository::class.java), null) as UserRepository
    )
}
