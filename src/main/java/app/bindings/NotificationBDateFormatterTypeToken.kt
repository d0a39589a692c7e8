/*
 * Captures DateFormatter at runtime; notificationBBinding reads its superType for the formatter
 * lookup.
 */
package app.bindings

import app.format.DateFormatter
import org.kodein.type.TypeReference

class NotificationBDateFormatterTypeToken : TypeReference<DateFormatter>()
