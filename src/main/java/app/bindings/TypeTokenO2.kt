/*
 * Subclassing TypeReference captures NotificationC as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.NotificationC
import org.kodein.type.TypeReference

class TypeTokenO2 : TypeReference<NotificationC>()
