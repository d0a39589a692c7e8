package di

import auth.usecase.ObserveSessionUseCase
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.domain.usecase.GetPoisUseCase
import app.domain.usecase.UserServiceAndPoisUseCase

// Resolves each dependency from the container by its generic type token.
internal fun UserServiceAndPoisUseCaseBinding(): (d_2<Any>) -> UserServiceAndPoisUseCase = { it: d_2<Any> ->
    val current = it.directDI
    UserServiceAndPoisUseCase(current.Instance(org.kodein.type.generic<ObserveSessionUseCase>(), null) as ObserveSessionUseCase, it.directDI.Instance(org.kodein.type.generic<GetPoisUseCase>(), null) as GetPoisUseCase)
}
