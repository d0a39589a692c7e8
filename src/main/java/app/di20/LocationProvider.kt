package app.di20

import app.data.repository.ProfileRepository
import Ui.ProfileRepositoryImpl

// The repository is looked up in the direct DI by its generic type token.
val LocationProvider: jh.i_2<out Any>.() -> ProfileRepositoryImpl = {
    ProfileRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<ProfileRepository>() {}.superType) as mh.i_2<ProfileRepository>, ProfileRepository::class.java), null) as ProfileRepository
    )
}
