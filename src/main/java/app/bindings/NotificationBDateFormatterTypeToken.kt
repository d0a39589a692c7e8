package app.bindings

import app.format.DateFormatter
import mh.TypeReference

/**
 * Subclassed so DateFormatter survives erasure as the superclass type argument.
 */
class NotificationBDateFormatterTypeToken : TypeReference<DateFormatter>()
