package app.di20

import app.data.repository.AuthRepository2
import app.offline.SessionStorage
import Ui.AuthRepositoryImpl2

// Each dependency is looked up in the direct DI by its generic type token.
val SessionProvider: jh.i_2<out Any>.() -> AuthRepositoryImpl2 = {
    AuthRepositoryImpl2(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<AuthRepository2>() {}.superType) as mh.i_2<AuthRepository2>, AuthRepository2::class.java), null) as AuthRepository2,
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<SessionStorage>() {}.superType) as mh.i_2<SessionStorage>, SessionStorage::class.java), null) as SessionStorage
    )
}
