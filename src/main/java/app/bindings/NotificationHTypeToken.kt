/*
 * Subclassing TypeReference keeps the NotificationH type argument readable at runtime.
 */
package app.bindings

import app.notification5.NotificationH
import org.kodein.type.TypeReference

class NotificationHTypeToken : TypeReference<NotificationH>()
