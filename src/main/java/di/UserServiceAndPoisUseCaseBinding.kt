package di

import auth.usecase.ObserveSessionUseCase
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.domain.usecase.GetPoisUseCase
import app.domain.usecase.UserServiceAndPoisUseCase

// Resolves each dependency from the container by its generic type token.
internal fun UserServiceAndPoisUseCaseBinding(): (d_2) -> UserServiceAndPoisUseCase = { it: d_2 ->
    val current = it.b()
    UserServiceAndPoisUseCase(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ObserveSessionTypeReference().superType) as JVMTypeToken<ObserveSessionUseCase>, ObserveSessionUseCase::class.java), null) as ObserveSessionUseCase, it.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(UserServicePoisTypeReference().superType) as JVMTypeToken<GetPoisUseCase>, GetPoisUseCase::class.java), null) as GetPoisUseCase)
}
