package app.di20

import app.data.repository.SsoRepositoryImpl
import seat.code.galnotec.api.sso.SSOAuthApi

// The API is looked up in the direct DI by its generic type token.
internal val SsoAuthProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> SsoRepositoryImpl = {
    SsoRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<SSOAuthApi>(), null) as SSOAuthApi
    )
}
