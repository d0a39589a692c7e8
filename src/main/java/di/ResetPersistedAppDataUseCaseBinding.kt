package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.AnonymousTokenRepository
import app.repository.SignOutUseCase
import app.domain.usecase.ResetPersistedAppDataUseCase

// Resolves each dependency from the container by its generic type token.
internal fun ResetPersistedAppDataUseCaseBinding(): (d_2) -> ResetPersistedAppDataUseCase = { it: d_2 ->
    val current = it.b()
    ResetPersistedAppDataUseCase(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SignOutTypeReference().superType) as JVMTypeToken<SignOutUseCase>, SignOutUseCase::class.java), null) as SignOutUseCase, it.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ResetAnonymousTokenRepositoryTypeReference().superType) as JVMTypeToken<AnonymousTokenRepository>, AnonymousTokenRepository::class.java), null) as AnonymousTokenRepository)
}
