package app.di20

import app.data.repository.BOAuthRepositoryImpl
import seat.code.galnotec.api.bo.auth.BOAuthApi

// The API is looked up in the direct DI by its generic type token.
val AuthProvider: jh.i_2<out Any>.() -> BOAuthRepositoryImpl = {
    BOAuthRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<BOAuthApi>() {}.superType) as mh.i_2<BOAuthApi>, BOAuthApi::class.java), null) as BOAuthApi
    )
}
