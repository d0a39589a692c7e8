package app.bindings

import android.content.Context
import mh.TypeReference

/**
 * Subclassed so Context survives erasure as the superclass type argument.
 */
class NotificationKContextTypeToken : TypeReference<Context>()
