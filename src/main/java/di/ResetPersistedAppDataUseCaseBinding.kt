package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.AnonymousTokenRepository
import app.repository.SignOutUseCase
import app.domain.usecase.ResetPersistedAppDataUseCase

// Resolves each dependency from the container by its generic type token.
internal fun ResetPersistedAppDataUseCaseBinding(): (d_2<Any>) -> ResetPersistedAppDataUseCase = { it: d_2<Any> ->
    val current = it.directDI
    ResetPersistedAppDataUseCase(current.Instance(org.kodein.type.generic<SignOutUseCase>(), null) as SignOutUseCase, it.directDI.Instance(org.kodein.type.generic<AnonymousTokenRepository>(), null) as AnonymousTokenRepository)
}
