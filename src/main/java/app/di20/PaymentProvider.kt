package app.di20

import app.data.repository.BOOperatorsRepository
import app.offline.SessionStorage
import Ui.ProjectRepositoryImpl

// Each dependency is looked up in the direct DI by its generic type token.
val PaymentProvider: jh.i_2<out Any>.() -> ProjectRepositoryImpl = {
    ProjectRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<BOOperatorsRepository>() {}.superType) as mh.i_2<BOOperatorsRepository>, BOOperatorsRepository::class.java), null) as BOOperatorsRepository,
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<SessionStorage>() {}.superType) as mh.i_2<SessionStorage>, SessionStorage::class.java), null) as SessionStorage
    )
}
