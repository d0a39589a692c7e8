package di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.AnonymousTokenRepository
import app.domain.usecase.AnonymousTokenUseCase2

// Resolves the dependency from the container by its generic type token.
internal fun AnonymousTokenUseCase2Binding(): (NoArgBindingDI<Any>) -> AnonymousTokenUseCase2 = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    AnonymousTokenUseCase2(current.Instance(org.kodein.type.generic<AnonymousTokenRepository>(), null) as AnonymousTokenRepository)
}
