/*
 * Builds an UpdateStatusUseCase on each call over the untagged StatusRepository binding, resolved
 * via a reified generic token, the same lookup PreferenceProviderBinding makes; Instance throws
 * when it is unbound.
 */
package app.di8

import app.domain.usecase.UpdateStatusUseCase
import app.repository.StatusRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object SettingsProviderBinding : Function1<NoArgBindingDI<Any>, UpdateStatusUseCase> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): UpdateStatusUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val repository = directDI.Instance(org.kodein.type.generic<StatusRepository>(), null) as StatusRepository
        return UpdateStatusUseCase(repository)
    }
}
