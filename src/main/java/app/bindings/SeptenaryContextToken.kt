/*
 * Subclassing captures Context, so superType feeds SeptenaryBinding's first lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

internal class SeptenaryContextToken : TypeReference<Context>()
