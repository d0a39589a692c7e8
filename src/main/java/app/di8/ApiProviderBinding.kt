package app.di8

import Ee.l_2
import app.offline.AppPreferencesStore
import app.store.AnonymousTokenStore
import app.store.AnonymousTokenStoreImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/**
 * Uses an inline anonymous TypeReference subclass for the AppPreferencesStore lookup; the resolved object
 * must cast to AppPreferencesStore or this throws.
 */
internal object ApiProviderBinding : l_2<NoArgBindingDI<Any>, AnonymousTokenStore> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): AnonymousTokenStore {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(object : TypeReference<AppPreferencesStore>() {}.superType) as JVMTypeToken<AppPreferencesStore>
        val appPreferences = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, AppPreferencesStore::class.java), null) as AppPreferencesStore
        return AnonymousTokenStoreImpl(appPreferences)
    }
}
