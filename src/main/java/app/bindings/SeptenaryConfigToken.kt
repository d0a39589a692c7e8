/*
 * Subclassing captures DateFormatter, so superType feeds SeptenaryBinding's second lookup.
 */
package app.bindings

import app.format.DateFormatter
import org.kodein.type.TypeReference

internal class SeptenaryConfigToken : TypeReference<DateFormatter>()
