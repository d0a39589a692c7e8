/*
 * Subclassing captures DateFormatter, so superType feeds CacheStoreBinding's second lookup.
 */
package app.bindings

import app.format.DateFormatter
import org.kodein.type.TypeReference

internal class CacheStoreConfigToken : TypeReference<DateFormatter>()
