/*
 * Subclassing captures Context, so superType feeds NonaryBinding's only lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

internal class NonaryContextToken : TypeReference<Context>()
