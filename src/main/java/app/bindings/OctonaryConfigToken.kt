/*
 * Subclassing captures DateFormatter, so superType feeds OctonaryBinding's second lookup.
 */
package app.bindings

import app.format.DateFormatter
import org.kodein.type.TypeReference

internal class OctonaryConfigToken : TypeReference<DateFormatter>()
