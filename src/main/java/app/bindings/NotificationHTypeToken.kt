package app.bindings

import app.notification5.NotificationH
import mh.TypeReference

/**
 * Subclassed so NotificationH survives erasure as the superclass type argument.
 */
class NotificationHTypeToken : TypeReference<NotificationH>()
