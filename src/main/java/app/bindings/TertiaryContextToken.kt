/*
 * Subclassing captures Context, so superType feeds TertiaryContextBinding's only lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

internal class TertiaryContextToken : TypeReference<Context>()
