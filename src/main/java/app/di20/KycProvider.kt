package app.di20

import app.data.repository.KycRepositoryImpl
import seat.code.galnotec.api.kyc.KycApi

// The API is looked up in the direct DI by its generic type token.
internal val KycProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> KycRepositoryImpl = {
    KycRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<KycApi>(), null) as KycApi
    )
}
