package app.di20

import app.data.repository.UserDataSource
import Ui.UserRepositoryImpl

// The data source is looked up in the direct DI by its generic type token.
val SettingsProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> UserRepositoryImpl = {
    UserRepositoryImpl(
        b().E(org.kodein.type.GenericJVMTypeTokenDelegate(mh.r_2.d(object : org.kodein.type.TypeReference<UserDataSource>() {}.superType) as org.kodein.type.JVMTypeToken<UserDataSource>, UserDataSource::class.java), null) as UserDataSource
    )
}
