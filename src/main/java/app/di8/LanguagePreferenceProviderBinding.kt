package app.di8

import Ee.l_2
import app.store.LanguagePreferenceRepositoryImpl
import app.store.LanguagePreferenceStore
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken
import seat.code.galnotec.api.languagepreference.LanguagePreferenceApi

/**
 * The LanguagePreferenceStore handed out is a LanguagePreferenceRepositoryImpl, built anew per
 * call over the resolved LanguagePreferenceApi; a wrong bound type fails the cast.
 */
internal object LanguagePreferenceProviderBinding : l_2<d_2, LanguagePreferenceStore> {
    override fun invoke(bindProvider: d_2): LanguagePreferenceStore {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(LanguagePreferenceTypeReference().superType) as i_2<LanguagePreferenceApi>
        val api = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, LanguagePreferenceApi::class.java), null) as LanguagePreferenceApi
        return LanguagePreferenceRepositoryImpl(api)
    }
}
