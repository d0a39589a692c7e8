package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.AnonymousTokenRepository
import app.domain.usecase.AnonymousTokenUseCase2

// Resolves the dependency from the container by its generic type token.
internal fun AnonymousTokenUseCase2Binding(): (d_2) -> AnonymousTokenUseCase2 = { it: d_2 ->
    val current = it.b()
    AnonymousTokenUseCase2(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AnonymousTokenUseCase2RepositoryTypeReference().superType) as JVMTypeToken<AnonymousTokenRepository>, AnonymousTokenRepository::class.java), null) as AnonymousTokenRepository)
}
