package app.di20

import app.data.repository.ProfileRepository
import Ui.ProfileRepositoryImpl

// The repository is looked up in the direct DI by its generic type token.
val LocationProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> ProfileRepositoryImpl = {
    ProfileRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<ProfileRepository>(), null) as ProfileRepository
    )
}
