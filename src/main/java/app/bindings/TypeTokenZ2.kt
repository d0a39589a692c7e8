/*
 * Subclassing TypeReference captures NotificationB as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.NotificationB
import org.kodein.type.TypeReference

class TypeTokenZ2 : TypeReference<NotificationB>()
