package app.di20

import app.data.repository.UserRepository
import Ui.UserProviderImpl

// The repository is looked up in the direct DI by its generic type token.
val VehicleProvider: jh.i_2<out Any>.() -> UserProviderImpl = {
    UserProviderImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<UserRepository>() {}.superType) as mh.i_2<UserRepository>, UserRepository::class.java), null) as UserRepository
    )
}
