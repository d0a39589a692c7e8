/*
 * Subclassing captures DateFormatter, so superType feeds QuinaryBinding's second lookup.
 */
package app.bindings

import app.format.DateFormatter
import org.kodein.type.TypeReference

internal class QuinaryConfigToken : TypeReference<DateFormatter>()
