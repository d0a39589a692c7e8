package app.di20

import app.data.repository.KycRepositoryImpl
import seat.code.galnotec.api.kyc.KycApi

// The API is looked up in the direct DI by its generic type token.
val KycProvider: jh.i_2<out Any>.() -> KycRepositoryImpl = {
    KycRepositoryImpl(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<KycApi>() {}.superType) as mh.i_2<KycApi>, KycApi::class.java), null) as KycApi
    )
}
