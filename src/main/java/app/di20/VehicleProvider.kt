package app.di20

import app.data.repository.UserRepository
import Ui.UserProviderImpl

// The repository is looked up in the direct DI by its generic type token.
internal val VehicleProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> UserProviderImpl = {
    UserProviderImpl(
        directDI.Instance(org.kodein.type.generic<UserRepository>(), null) as UserRepository
    )
}
