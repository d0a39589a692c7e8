/*
 * Subclassing TypeReference captures NotificationE as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.NotificationE
import org.kodein.type.TypeReference

class TypeTokenM2 : TypeReference<NotificationE>()
