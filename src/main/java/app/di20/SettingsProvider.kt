package app.di20

import app.data.repository.UserDataSource
import Ui.UserRepositoryImpl

// The data source is looked up in the direct DI by its generic type token.
val SettingsProvider: jh.i_2<out Any>.() -> UserRepositoryImpl = {
    UserRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<UserDataSource>() {}.superType) as mh.i_2<UserDataSource>, UserDataSource::class.java), null) as UserDataSource
    )
}
