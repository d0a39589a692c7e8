package app.di20

import app.data.repository.KycRepositoryImpl
import seat.code.galnotec.api.kyc.KycApi

// The API is looked up in the direct DI by its generic type token.
val KycProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> KycRepositoryImpl = {
    KycRepositoryImpl(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<KycApi>() {}.superType) as org.kodein.type.JVMTypeToken<KycApi>, KycApi::class.java), null) as KycApi
    )
}
