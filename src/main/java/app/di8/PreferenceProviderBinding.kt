package app.di8

import Ee.l_2
import app.domain.usecase.ObserveSettingsStateUseCase
import app.repository.StatusRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * Resolves the same StatusRepository type as SettingsProviderBinding, but builds a new
 * ObserveSettingsStateUseCase per call.
 */
internal object PreferenceProviderBinding : l_2<d_2, ObserveSettingsStateUseCase> {
    override fun invoke(bindProvider: d_2): ObserveSettingsStateUseCase {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(PreferenceTypeReference().superType) as i_2<StatusRepository>
        val repository = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, StatusRepository::class.java), null) as StatusRepository
        return ObserveSettingsStateUseCase(repository)
    }
}
