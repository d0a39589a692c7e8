package app.di20

import app.data.repository.UserRepository
import Ui.UserProviderImpl

// The repository is looked up in the direct DI by its generic type token.
val VehicleProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> UserProviderImpl = {
    UserProviderImpl(
        b().E(org.kodein.type.GenericJVMTypeTokenDelegate(mh.r_2.d(object : org.kodein.type.TypeReference<UserRepository>() {}.superType) as org.kodein.type.JVMTypeToken<UserRepository>, UserRepository::class.java), null) as UserRepository
    )
}
