/*
 * Subclassing TypeReference keeps the NotificationJ type argument readable at runtime.
 */
package app.bindings

import app.notification5.NotificationJ
import org.kodein.type.TypeReference

class NotificationJTypeToken : TypeReference<NotificationJ>()
