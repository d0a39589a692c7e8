/*
 * Subclassing captures NoDataAltNotice, so superType reports that type for lookups.
 */
package app.bindings

import app.notification5.NoDataAltNotice
import org.kodein.type.TypeReference

internal class QuaternaryTypeToken : TypeReference<NoDataAltNotice>()
