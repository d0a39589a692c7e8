/*
 * Subclassing captures Context, so superType feeds QuinaryBinding's first lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

internal class QuinaryContextToken : TypeReference<Context>()
