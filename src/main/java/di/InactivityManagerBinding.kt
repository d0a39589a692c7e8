package di

import auth.usecase.ExistsAuthenticationUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.core2.InactivityManager
import app.core2.InactivityManagerImpl
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Resolves the dependency from the container by its generic type token.
internal fun InactivityManagerBinding(): (NoArgBindingDI<Any>) -> InactivityManager = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    InactivityManagerImpl(current.Instance(org.kodein.type.generic<ExistsAuthenticationUseCase>(), null) as ExistsAuthenticationUseCase)
}
