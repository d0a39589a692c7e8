package app.di20

import app.data.repository.AuthRepository2
import app.offline.SessionStorage
import Ui.AuthRepositoryImpl2

// Each dependency is looked up in the direct DI by its generic type token.
val SessionProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> AuthRepositoryImpl2 = {
    AuthRepositoryImpl2(
        directDI.Instance(org.kodein.type.generic<AuthRepository2>(), null) as AuthRepository2,
        directDI.Instance(org.kodein.type.generic<SessionStorage>(), null) as SessionStorage
    )
}
