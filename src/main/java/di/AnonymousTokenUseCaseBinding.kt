package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.AnonymousTokenRepository
import app.domain.usecase.AnonymousTokenUseCase

// Resolves the dependency from the container by its generic type token.
internal fun AnonymousTokenUseCaseBinding(): (d_2) -> AnonymousTokenUseCase = { it: d_2 ->
    val current = it.b()
    AnonymousTokenUseCase(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AnonymousTokenUseCaseRepositoryTypeReference().superType) as JVMTypeToken<AnonymousTokenRepository>, AnonymousTokenRepository::class.java), null) as AnonymousTokenRepository)
}
