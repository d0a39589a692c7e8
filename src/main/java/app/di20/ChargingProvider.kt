package app.di20

import app.data.repository.SsoRepository
import app.offline.SessionStorage
import app.repository.SsoRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
val ChargingProvider: jh.i_2<out Any>.() -> SsoRepositoryImpl = {
    SsoRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<SsoRepository>() {}.superType) as mh.i_2<SsoRepository>, SsoRepository::class.java), null) as SsoRepository,
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<SessionStorage>() {}.superType) as mh.i_2<SessionStorage>, SessionStorage::class.java), null) as SessionStorage
    )
}
