/*
 * Subclassing captures Context, so superType feeds OctonaryBinding's first lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

internal class OctonaryContextToken : TypeReference<Context>()
