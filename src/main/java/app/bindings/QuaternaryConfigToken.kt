/*
 * Subclassing captures DateFormatter, so superType feeds QuaternaryBinding's second lookup.
 */
package app.bindings

import app.format.DateFormatter
import org.kodein.type.TypeReference

internal class QuaternaryConfigToken : TypeReference<DateFormatter>()
