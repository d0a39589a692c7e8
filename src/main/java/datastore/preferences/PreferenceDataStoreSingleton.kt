/*
 * Builds one preferences DataStore per delegate and hands it to every Context that reads the
 * property. getValue checks the cached store without locking, then checks again under the lock and
 * creates it from the constructor's name, handler, migrations and scope.
 */
package datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferenceDataStoreSingleton(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Volatile so a store published under the lock is seen by threads that only take the unlocked
     * fast path.
     */
    @Volatile
    private var INSTANCE: DataStore<Preferences>? = null
    private val lock = Any()

    override operator fun getValue(thisRef: Context, property: KProperty<*>) =
        INSTANCE ?: synchronized(lock) {
            // The second check stops two threads that both missed the first check from each
            // creating a store for the same file.
            INSTANCE ?: run {
                // Using the application context means the cached store is not bound to the
                // lifetime of whichever Context read it first.
                val applicationContext = thisRef.applicationContext
                PreferenceDataStoreFactory.create(
                    produceFile = { applicationContext.preferencesDataStoreFile(name) },
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ).also { INSTANCE = it }
            }
        }
}
