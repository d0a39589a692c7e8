/*
 * Maps a store name to its DataStore file; for example, "settings" gives
 * "settings.preferences_pb".
 */
package datastore.preferences

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

fun Context.preferencesDataStoreFile(name: String): File = this.dataStoreFile("$name.preferences_pb")
