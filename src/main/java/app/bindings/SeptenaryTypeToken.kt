/*
 * Subclassing captures NotificationD, so superType reports that type for lookups.
 */
package app.bindings

import app.notification5.NotificationD
import org.kodein.type.TypeReference

internal class SeptenaryTypeToken : TypeReference<NotificationD>()
