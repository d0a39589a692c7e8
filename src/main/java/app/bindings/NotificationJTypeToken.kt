package app.bindings

import app.notification5.NotificationJ
import mh.TypeReference

/**
 * Subclassed so NotificationJ survives erasure as the superclass type argument.
 */
class NotificationJTypeToken : TypeReference<NotificationJ>()
