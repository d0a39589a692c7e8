/*
 * Subclassing TypeReference captures NotificationG as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.NotificationG
import org.kodein.type.TypeReference

class TypeTokenP2 : TypeReference<NotificationG>()
