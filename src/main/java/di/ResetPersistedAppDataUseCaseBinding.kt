package di

import hh.d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.AnonymousTokenRepository
import app.repository.SignOutUseCase
import app.domain.usecase.ResetPersistedAppDataUseCase

// Resolves each dependency from the container by its generic type token.
internal fun ResetPersistedAppDataUseCaseBinding(): (d_2) -> ResetPersistedAppDataUseCase = { it: d_2 ->
    val current = it.b()
    ResetPersistedAppDataUseCase(current.E(mh.d_2(typeToken(SignOutTypeReference().superType) as JVMTypeToken<SignOutUseCase>, SignOutUseCase::class.java), null) as SignOutUseCase, it.b().E(mh.d_2(typeToken(ResetAnonymousTokenRepositoryTypeReference().superType) as JVMTypeToken<AnonymousTokenRepository>, AnonymousTokenRepository::class.java), null) as AnonymousTokenRepository)
}
