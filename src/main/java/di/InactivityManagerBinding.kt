package di

import auth.usecase.ExistsAuthenticationUseCase
import org.kodein.di.bindings.NoArgBindingDI as d_2
import app.core2.InactivityManager
import app.core2.InactivityManagerImpl
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Resolves the dependency from the container by its generic type token.
internal fun InactivityManagerBinding(): (d_2) -> InactivityManager = { it: d_2 ->
    val current = it.b()
    InactivityManagerImpl(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ExistsAuthenticationTypeReference().superType) as JVMTypeToken<ExistsAuthenticationUseCase>, ExistsAuthenticationUseCase::class.java), null) as ExistsAuthenticationUseCase)
}
