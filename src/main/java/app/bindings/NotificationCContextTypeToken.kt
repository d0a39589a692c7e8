/*
 * Captures Context at runtime; notificationCBinding reads its superType for the Context lookup.
 */
package app.bindings

import android.content.Context
import org.kodein.type.TypeReference

class NotificationCContextTypeToken : TypeReference<Context>()
