/*
 * Builds a NotifierChangeFlowUseCase on each call around the untagged NotifierSource binding,
 * found through a reified generic token, the same lookup UseCaseProviderBinding makes. A missing
 * binding makes Instance throw before construction.
 */
package app.di8

import app.domain.usecase.NotifierChangeFlowUseCase
import app.repository.NotifierSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object UseCaseProviderBinding2 : Function1<NoArgBindingDI<Any>, NotifierChangeFlowUseCase> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): NotifierChangeFlowUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val notifierSource = directDI.Instance(org.kodein.type.generic<NotifierSource>(), null) as NotifierSource
        return NotifierChangeFlowUseCase(notifierSource)
    }
}
