package app.di20

import app.data.repository.BOOperatorsRepositoryImpl
import seat.code.galnotec.api.bo.operator.BOOperatorsApi

// The API is looked up in the direct DI by its generic type token.
internal val OperatorsApiProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> BOOperatorsRepositoryImpl = {
    BOOperatorsRepositoryImpl(
        directDI.Instance(org.kodein.type.generic<BOOperatorsApi>(), null) as BOOperatorsApi
    )
}
