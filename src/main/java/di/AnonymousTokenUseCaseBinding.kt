package di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.AnonymousTokenRepository
import app.domain.usecase.AnonymousTokenUseCase

// Resolves the dependency from the container by its generic type token.
internal fun AnonymousTokenUseCaseBinding(): (NoArgBindingDI<Any>) -> AnonymousTokenUseCase = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    AnonymousTokenUseCase(current.Instance(org.kodein.type.generic<AnonymousTokenRepository>(), null) as AnonymousTokenRepository)
}
