/*
 * Subclassing TypeReference captures NotificationF as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.NotificationF
import org.kodein.type.TypeReference

class TypeTokenN2 : TypeReference<NotificationF>()
