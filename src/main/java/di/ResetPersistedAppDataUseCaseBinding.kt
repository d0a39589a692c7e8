package di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.AnonymousTokenRepository
import app.repository.SignOutUseCase
import app.domain.usecase.ResetPersistedAppDataUseCase

// Resolves each dependency from the container by its generic type token.
internal fun ResetPersistedAppDataUseCaseBinding(): (NoArgBindingDI<Any>) -> ResetPersistedAppDataUseCase = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    ResetPersistedAppDataUseCase(current.Instance(org.kodein.type.generic<SignOutUseCase>(), null) as SignOutUseCase, it.directDI.Instance(org.kodein.type.generic<AnonymousTokenRepository>(), null) as AnonymousTokenRepository)
}
