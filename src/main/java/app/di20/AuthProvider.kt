package app.di20

import app.data.repository.BOAuthRepositoryImpl
import seat.code.galnotec.api.bo.auth.BOAuthApi

// The API is looked up in the direct DI by its generic type token.
internal val AuthProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> BOAuthRepositoryImpl = {
    BOAuthRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<BOAuthApi>(), null) as BOAuthApi
    )
}
