package app.di20

import app.data.repository.BOAuthRepositoryImpl
import seat.code.galnotec.api.bo.auth.BOAuthApi

// The API is looked up in the direct DI by its generic type token.
val AuthProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> BOAuthRepositoryImpl = {
    BOAuthRepositoryImpl(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<BOAuthApi>() {}.superType) as org.kodein.type.JVMTypeToken<BOAuthApi>, BOAuthApi::class.java), null) as BOAuthApi
    )
}
