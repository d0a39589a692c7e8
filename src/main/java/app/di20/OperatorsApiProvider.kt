package app.di20

import app.data.repository.BOOperatorsRepositoryImpl
import seat.code.galnotec.api.bo.operator.BOOperatorsApi

// The API is looked up in the direct DI by its generic type token.
val OperatorsApiProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> BOOperatorsRepositoryImpl = {
    BOOperatorsRepositoryImpl(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<BOOperatorsApi>() {}.superType) as org.kodein.type.JVMTypeToken<BOOperatorsApi>, BOOperatorsApi::class.java), null) as BOOperatorsApi
    )
}
