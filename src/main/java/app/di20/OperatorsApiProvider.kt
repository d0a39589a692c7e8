package app.di20

import app.data.repository.BOOperatorsRepositoryImpl
import seat.code.galnotec.api.bo.operator.BOOperatorsApi

// The API is looked up in the direct DI by its generic type token.
val OperatorsApiProvider: jh.i_2<out Any>.() -> BOOperatorsRepositoryImpl = {
    BOOperatorsRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<BOOperatorsApi>() {}.superType) as mh.i_2<BOOperatorsApi>, BOOperatorsApi::class.java), null) as BOOperatorsApi
    )
}
