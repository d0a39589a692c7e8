package app.di20

import app.data.repository.UserRepository as UserDataSource
import Ui.UserRepositoryImpl

// The data source is looked up in the direct DI by its generic type token.
val SettingsProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> UserRepositoryImpl = {
    UserRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<UserDataSource>(), null) as UserDataSource
    )
}
