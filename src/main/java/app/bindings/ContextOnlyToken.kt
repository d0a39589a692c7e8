/*
 * Subclassing captures Context, so superType feeds ContextOnlyBinding's only lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

internal class ContextOnlyToken : TypeReference<Context>()
