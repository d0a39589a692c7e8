/*
 * Builds an ObserveSettingsStateUseCase on each call around the untagged StatusRepository binding,
 * resolved with a reified generic token; SettingsProviderBinding resolves the same type for
 * UpdateStatusUseCase. A missing binding makes Instance throw first.
 */
package app.di8

import app.domain.usecase.ObserveSettingsStateUseCase
import app.repository.StatusRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object PreferenceProviderBinding : Function1<NoArgBindingDI<Any>, ObserveSettingsStateUseCase> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): ObserveSettingsStateUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val repository = directDI.Instance(org.kodein.type.generic<StatusRepository>(), null) as StatusRepository
        return ObserveSettingsStateUseCase(repository)
    }
}
