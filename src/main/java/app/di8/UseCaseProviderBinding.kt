package app.di8

import Ee.l_2
import app.domain.usecase.NotifyChangeUseCase
import app.repository.NotifierSource
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * Builds a new NotifyChangeUseCase per call from the NotifierSource resolved through
 * UseCaseTypeReference2.
 */
internal object UseCaseProviderBinding : l_2<d_2, NotifyChangeUseCase> {
    override fun invoke(bindProvider: d_2): NotifyChangeUseCase {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(UseCaseTypeReference2().superType) as i_2<NotifierSource>
        val notifierSource = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, NotifierSource::class.java), null) as NotifierSource
        return NotifyChangeUseCase(notifierSource)
    }
}
