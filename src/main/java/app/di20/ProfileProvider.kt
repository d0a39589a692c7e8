package app.di20

import app.data.repository.AuthServicesRepository
import app.data.repository.ServiceRepository
import app.offline.SessionStorage
import Ui.UserServiceRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
val ProfileProvider: jh.i_2<out Any>.() -> UserServiceRepositoryImpl = {
    UserServiceRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<AuthServicesRepository>() {}.superType) as mh.i_2<AuthServicesRepository>, AuthServicesRepository::class.java), null) as AuthServicesRepository,
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<ServiceRepository>() {}.superType) as mh.i_2<ServiceRepository>, ServiceRepository::class.java), null) as ServiceRepository,
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<SessionStorage>() {}.superType) as mh.i_2<SessionStorage>, SessionStorage::class.java), null) as SessionStorage
    )
}
