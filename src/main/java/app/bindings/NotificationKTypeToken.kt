/*
 * Subclassing TypeReference keeps the NotificationK type argument readable at runtime.
 */
package app.bindings

import app.notification5.NotificationK
import org.kodein.type.TypeReference

class NotificationKTypeToken : TypeReference<NotificationK>()
