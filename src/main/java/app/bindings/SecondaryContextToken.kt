/*
 * Subclassing captures Context, so superType feeds SecondaryContextBinding's only lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

internal class SecondaryContextToken : TypeReference<Context>()
