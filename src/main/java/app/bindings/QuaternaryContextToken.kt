/*
 * Subclassing captures Context, so superType feeds QuaternaryBinding's first lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

internal class QuaternaryContextToken : TypeReference<Context>()
