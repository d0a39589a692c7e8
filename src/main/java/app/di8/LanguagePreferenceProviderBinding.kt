/*
 * Produces a LanguagePreferenceStore backed by the LanguagePreferenceApi found in the container.
 * The API's token comes from LanguagePreferenceTypeReference's captured supertype, and each call
 * wraps the resolved API in a fresh LanguagePreferenceRepositoryImpl.
 */
package app.di8

import Ee.l_2
import app.store.LanguagePreferenceRepositoryImpl
import app.store.LanguagePreferenceStore
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import seat.code.galnotec.api.languagepreference.LanguagePreferenceApi

internal object LanguagePreferenceProviderBinding : l_2<NoArgBindingDI, LanguagePreferenceStore> {
    override fun invoke(bindProvider: NoArgBindingDI): LanguagePreferenceStore {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(LanguagePreferenceTypeReference().superType) as JVMTypeToken<LanguagePreferenceApi>
        // Untagged lookup; if no LanguagePreferenceApi is bound, Instance throws and no repository
        // is built.
        val api = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, LanguagePreferenceApi::class.java), null) as LanguagePreferenceApi
        return LanguagePreferenceRepositoryImpl(api)
    }
}
