package app.di20

import app.data.repository.SsoRepositoryImpl
import seat.code.galnotec.api.sso.SSOAuthApi

// The API is looked up in the direct DI by its generic type token.
val SsoAuthProvider: jh.i_2<out Any>.() -> SsoRepositoryImpl = {
    SsoRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<SSOAuthApi>() {}.superType) as mh.i_2<SSOAuthApi>, SSOAuthApi::class.java), null) as SSOAuthApi
    )
}
