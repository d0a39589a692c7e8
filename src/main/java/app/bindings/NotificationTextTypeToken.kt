/*
 * Subclassing TypeReference keeps the NotificationText type argument readable at runtime.
 */
package app.bindings

import app.notification5.NotificationText
import org.kodein.type.TypeReference

class NotificationTextTypeToken : TypeReference<NotificationText>()
