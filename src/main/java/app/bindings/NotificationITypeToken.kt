package app.bindings

import app.notification5.NotificationI
import mh.TypeReference

/**
 * Subclassed so NotificationI survives erasure as the superclass type argument.
 */
class NotificationITypeToken : TypeReference<NotificationI>()
