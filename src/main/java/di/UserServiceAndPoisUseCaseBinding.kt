package di

import auth.usecase.ObserveSessionUseCase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.domain.usecase.GetPoisUseCase
import app.domain.usecase.UserServiceAndPoisUseCase

// Resolves each dependency from the container by its generic type token.
internal fun UserServiceAndPoisUseCaseBinding(): (NoArgBindingDI<Any>) -> UserServiceAndPoisUseCase = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    UserServiceAndPoisUseCase(current.Instance(org.kodein.type.generic<ObserveSessionUseCase>(), null) as ObserveSessionUseCase, it.directDI.Instance(org.kodein.type.generic<GetPoisUseCase>(), null) as GetPoisUseCase)
}
