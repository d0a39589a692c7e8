package app.di8

import Ee.l_2
import app.domain.usecase.NotifierChangeFlowUseCase
import app.repository.NotifierSource
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * Resolves the same NotifierSource type as UseCaseProviderBinding, but returns a new
 * NotifierChangeFlowUseCase per call.
 */
internal object UseCaseProviderBinding2 : l_2<d_2, NotifierChangeFlowUseCase> {
    override fun invoke(bindProvider: d_2): NotifierChangeFlowUseCase {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(UseCaseTypeReference3().superType) as i_2<NotifierSource>
        val notifierSource = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, NotifierSource::class.java), null) as NotifierSource
        return NotifierChangeFlowUseCase(notifierSource)
    }
}
