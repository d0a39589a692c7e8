/*
 * Subclassing TypeReference keeps the NotificationI type argument readable at runtime.
 */
package app.bindings

import app.notification5.NotificationI
import org.kodein.type.TypeReference

class NotificationITypeToken : TypeReference<NotificationI>()
