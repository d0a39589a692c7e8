package app.di20

import app.data.repository.AuthRepository2
import app.offline.SessionStorage
import Ui.AuthRepositoryImpl2

// Each dependency is looked up in the direct DI by its generic type token.
val SessionProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> AuthRepositoryImpl2 = {
    AuthRepositoryImpl2(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<AuthRepository2>() {}.superType) as org.kodein.type.JVMTypeToken<AuthRepository2>, AuthRepository2::class.java), null) as AuthRepository2,
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<SessionStorage>() {}.superType) as org.kodein.type.JVMTypeToken<SessionStorage>, SessionStorage::class.java), null) as SessionStorage
    )
}
