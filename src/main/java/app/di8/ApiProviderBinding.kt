package app.di8

import Ee.l_2
import app.offline.AppPreferencesStore
import app.store.AnonymousTokenStore
import app.store.AnonymousTokenStoreImpl
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.TypeReference as o_2
import org.kodein.type.typeToken

/**
 * Uses an inline anonymous o_2 subclass for the AppPreferencesStore lookup; the resolved object
 * must cast to AppPreferencesStore or this throws.
 */
internal object ApiProviderBinding : l_2<d_2<Any>, AnonymousTokenStore> {
    override fun invoke(bindProvider: d_2<Any>): AnonymousTokenStore {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(object : o_2<AppPreferencesStore>() {}.superType) as i_2<AppPreferencesStore>
        val appPreferences = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, AppPreferencesStore::class.java), null) as AppPreferencesStore
        return AnonymousTokenStoreImpl(appPreferences)
    }
}
