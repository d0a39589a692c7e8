/*
 * Builds a NotifyChangeUseCase on each call from the untagged NotifierSource binding, resolved
 * with a reified generic token; UseCaseProviderBinding2 resolves the same type. Instance throws if
 * unbound.
 */
package app.di8

import app.domain.usecase.NotifyChangeUseCase
import app.repository.NotifierSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object UseCaseProviderBinding : Function1<NoArgBindingDI<Any>, NotifyChangeUseCase> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): NotifyChangeUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val notifierSource = directDI.Instance(org.kodein.type.generic<NotifierSource>(), null) as NotifierSource
        return NotifyChangeUseCase(notifierSource)
    }
}
