package app.di20

import app.data.repository.UserDataSource
import Ui.UserRepositoryImpl

// The data source is looked up in the direct DI by its generic type token.
val SettingsProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> UserRepositoryImpl = {
    UserRepositoryImpl(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<UserDataSource>() {}.superType) as org.kodein.type.JVMTypeToken<UserDataSource>, UserDataSource::class.java), null) as UserDataSource
    )
}
