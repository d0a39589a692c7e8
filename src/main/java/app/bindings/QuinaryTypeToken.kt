/*
 * Subclassing captures NotificationA, so superType reports that type for lookups.
 */
package app.bindings

import app.notification5.NotificationA
import org.kodein.type.TypeReference

internal class QuinaryTypeToken : TypeReference<NotificationA>()
